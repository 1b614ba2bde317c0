/*
 * Moves one fish each frame. mainloop first runs FlishEventsListener. If the fish is alive and
 * items exist, ScanItem picks the nearest item it needs and HuntingItem steers straight at it.
 * Otherwise it wanders: random intervals kept in seconds, compared in milliseconds, trigger turns,
 * short speed boosts and vertical drifts that also shift Z and level. Position lives in the x and
 * y fields, wraps across the screen width and reaches the model through moveTo.
 */
package com.ralrezo.flish.entity;

import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item;
import com.ralrezo.fish.obj.Obj_Item_Food;
import com.ralrezo.fish.obj.Obj_Item_Medicine;
import com.ralrezo.fish_new.Consts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Flish extends OperationEvents {
	private int AccelerationTime;
	private int AccelerationTimeRandom;
	private int upAndDown;
	private int upDir;
	private int upAndDownRandom;
	
	private boolean oneself =  true;
	
	public Flish(int dir, int upDir, Obj_Fish objFish) {
		super(objFish);
		initializeFish(dir, upDir);
		
		
	}
	
	
	/**
	 * Each value is rint of a random range, in seconds: turn 10 to 15, boost 3 to 5, boost gap 10
	 * to 15, drift 5 to 7, drift gap 10 to 15. Math.rint rounds halves to even, so 12.5 becomes
	 * 12.
	 */
	public void initializeFish(int dir, int upDir) {
		this.dir = dir;
		directionTime = (int)Math.rint((Math.random()*5+10));
		AccelerationTime = (int)Math.rint((Math.random()*2+3));
		AccelerationTimeRandom = (int)Math.rint((Math.random()*5+10));
		this.upDir = upDir;
		upAndDown = (int)Math.rint((Math.random()*2+5));
		upAndDownRandom = (int)Math.rint((Math.random()*5+10));
	}
	
	
	
	
	private int directionTime=0;
	private int dir = 0;
	
	private double vo = 3.2;
	
	/**
	 * Distance to the target when the hunt began; -1 means no target, which findTheTargetd tests.
	 */
	private double s = -1;
	
	
	public void mainloop(List<Obj> items)  {             
		
		FlishEventsListener();
		
		if(!isDeath() && items!=null &&items.size()!=0) {
				
			ScanItem(items);
			if(findTheTargetd()) {
				HuntingItem();
				// Makes the wander timers restart from now when hunting ends, so time spent
				// hunting does not fire every wander change at once.
				initializedTime = false;
				return;
			}
			
		}
		
		
		long newTime = System.currentTimeMillis();
		// On the first wander frame, all timers are stamped and the speed sign is set from dir,
		// where 1 means left (negative x). A fish past the shadow threshold or above the top is
		// moved to mid-height.
		if(!initializedTime) {
			directionTime_LR = newTime;
			AccelerationTimeRandom_LR = newTime;
			upAndDownRandom_LR = newTime;
			initializedTime = true;
			
			
			if(getDir() == 1) {
				sx_LR = -Math.abs(sx_LR);
			}else{
				sx_LR = Math.abs(sx_LR);
				objFish.setFam("@+id/act_fam_turnround_r");
			}
			if(objFish.isshadowThreshold(y)||y<0) {
				y = ny/2;
			}
		}
		long directionTime_dis = newTime - directionTime_LR;
		long AccelerationTimeRandom_dis = newTime - AccelerationTimeRandom_LR;
		long upAndDownRandom_dis = newTime - upAndDownRandom_LR;
		
		
		double x = getX();
		double y = getY();
		
		// Example: a directionTime of 12 is read as 12000 ms, so the roll comes 12 s after
		// directionTime_LR. Setting the speed to plus or minus v also cancels a running boost.
		if(directionTime_dis >= getDirectionTime()) {
			int newDirectionTime = (int)Math.rint((Math.random()*5+10));
			// Rounds 1 to 2, so newDir is 1 (left) or 2 (right) roughly equally.
			int newDir = (int)Math.rint((Math.random()*1+1));
			
			
			setDirectionTime(newDirectionTime);
			setDir(newDir);
			if(newDir == 1) {
				sx_LR = -v;
				
				objFish.setFam("@+id/act_fam_turnround_l"); 
						
			}else{
				sx_LR = v;
				
				
				objFish.setFam("@+id/act_fam_turnround_r");
			}
			directionTime_LR = newTime;
		}
		
		// Boost: the speed magnitude grows by 0.8, from 0.5 to 1.3, and after AccelerationTime
		// seconds drops back to 0.5 with the same sign.
		if(AccelerationTimeRandom_dis > getAccelerationTimeRandom()) {
			int newAccelerationTimeRandom = (int)Math.rint((Math.random()*5+10));
			int newAccelerationTime = (int)Math.rint((Math.random()*2+3));
			
			setAccelerationTimeRandom(newAccelerationTimeRandom);
			setAccelerationTime(newAccelerationTime);
			
			AccelerationTimeRandom_LR = newTime;
			AccelerationTime_LR = newTime;
			
			if(sx_LR<0) {
				sx_LR -= 0.8;
			}else{
				sx_LR += 0.8;
			}
			
			ifAccelerat_LR = true;
		}
		
		if(ifAccelerat_LR) {
			long AccelerationTime_dis = newTime - AccelerationTime_LR;
			if(AccelerationTime_dis>getAccelerationTime()) {
				if(sx_LR < 0) {
					sx_LR = -v;
				}else {
					sx_LR = v;
				}
				ifAccelerat_LR = false;
			}
		}
		
		
		
		
		// Drift: upDir 1 moves up (negative y) at 0.5 per frame for upAndDown seconds, after which
		// vertical speed returns to 0.
		if(upAndDownRandom_dis>getUpAndDownRandom()) {
			int newUpAndDownRandom = (int)Math.rint((Math.random()*5+10));
			int newUpAndDown = (int)Math.rint((Math.random()*2+5));
			
			int upDir = (int)Math.rint((Math.random()*1+1));
			
			setUpAndDownRandom(newUpAndDownRandom);
			setUpAndDown(newUpAndDown);
			setUpDir(upDir);
			
			upAndDown_LR = newTime;
			upAndDownRandom_LR = newTime;
			
			if(getUpDir() == 1) {
				sy_LR = -v;
			}else {
				sy_LR = v;
			}
			ifUpAndDown_LR = true;
		}
		
		
		if(ifUpAndDown_LR) {
			long upAndDown_dis = newTime - upAndDown_LR;
			if(upAndDown_dis> getUpAndDown()) {
				ifUpAndDown_LR = false;
				sy_LR = 0;
			
			}else{

				if(y < 0) {
					sy_LR = v;
				}
				if(objFish.isshadowThreshold(y)) {
					sy_LR = -v;
				}
				
				// Moving down lowers level by 1 and Z by 0.01 per frame only while Z is at least
				// 5. Moving up raises them only while Z is at most 7. So drift alone cannot push Z
				// below about 4.99 or above about 7.01.
				if(sy_LR>0) {
					float z = objFish.getZ();
					int level = objFish.getLevel();
					if(z < 5) {
						
					}else {
						objFish.setLevel(--level);
						objFish.setZ(z-0.01f);
					}
				}else{
					float z = objFish.getZ();
					int level = objFish.getLevel();
					if(z > 7) {
						
					}else {
						objFish.setLevel(++level);
						objFish.setZ(z+0.01f);
					}
					
				}
				
				
			}
		}
		
		
		
		
		x = x + sx_LR;
		y = y + sy_LR;
		
		// Example: with a width of 100 and nx of 1080, a fish at x -100 reappears at 1080, and one
		// past 1080 reappears at -100.
		if(x <= -objFish.getBounds().width()) {
			x = nx;
			
		}
		if(x > nx) {
			x = -objFish.getBounds().width();
			
		}
		
		
		setX(x);
		setY(y);
		
		moveTo();
 
		
		
	}
	
	
	private void moveTo() {
		objFish.moveTo((float)x, (float)y);
	}
	
	private Obj_Item findItem = null;
	private double sx = -1;
	private double sy = -1;
	double vx = 0,vy = 0;
	public boolean findTheTargetd() {
		if(s != -1) {
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Runs only without a target, and each item must be an Obj_Item. Distances are keyed by list
	 * index so the nearest can be found in list order.
	 */
	public void ScanItem(List<Obj> items) {
		if(!findTheTargetd()) {
			Map<Integer,Double> foundFoods = new HashMap<Integer,Double>();
			
			for(int i=0;i<items.size();i++){
				Obj_Item food=(Obj_Item) items.get(i);
				// Only what the fish needs counts: food when hungry, medicine when sick.
				if(food.isHitable() && (food instanceof Obj_Item_Food ? isHungryed() : food instanceof Obj_Item_Medicine && isSicked())){
					double distance=food.Distance(objFish, food);
					foundFoods.put(i, distance);
						
					
					
				}
				
				
			}
			
			// Seeded with the first distance found; if none is found, nothing is picked and s
			// stays -1.
			double nearest = 0.0;
			for(int i=0;i<items.size();i++) {
				if(foundFoods.get(i) != null) {
					nearest = foundFoods.get(i);
					break;
				}
			}
			
			for(int i=0;i<items.size();i++) {
				
				
				
				if(foundFoods.get(i) != null) {
					
					double distance = foundFoods.get(i);
					
					// Ties go to the later index: distances 50, 30 and 30 at indexes 0, 2 and 3
					// pick index 3.
					if(nearest >= distance) {
						nearest = distance;
						if(((Obj_Item) items.get(i)).isHitable()) {
							findItem = (Obj_Item) items.get(i);
							// rint of a value from 2.5 up to 3.2 gives 3 unless the draw is
							// exactly 2.5.
							vo = Math.rint((Math.random()*(3.2-2.5)+2.5));
							
							// Only items the fish needs are found above, so the target is
							// committed (s set) here.
							s = distance;
						}
					}
				}
			}
			
			if(findItem != null) {
				
				// Offsets run from the fish's sense-rect center to the item's; for a non-negative
				// item x, both branches give x minus the fish center x.
				double x = findItem.getSenseRect().centerX();
				double y = findItem.getSenseRect().centerY();
				
				if(objFish.getSenseRect().centerX()<0) {
					sx = Math.abs(x)+Math.abs(objFish.getSenseRect().centerX());
					sy = Math.abs(y) - objFish.getSenseRect().centerY();
				}else {
					sx = Math.abs(x)-objFish.getSenseRect().centerX();
					sy = Math.abs(y) - objFish.getSenseRect().centerY();
				}
				
				// Velocity that covers s in t frames: an s of 300 and a vo of 3 give t of 100, so
				// offsets of 240 and -180 become steps of 2.4 and -1.8.
				double t = s/vo;
				
				vx = sx/t;
				vy = sy/t;
				
				
				
			}
			
		}
		
	}
	/**
	 * Faces along vx and clears s once x has passed the item's left edge in that direction, though
	 * this frame's step still applies. Needs findItem, which ScanItem sets together with s.
	 */
	public void HuntingItem() {
		
		if(vx<0) {
			dir = 1;
			objFish.setFam("@+id/act_fam_turnround_l");
			
			if(x>findItem.getBounds().left) {
				s = -1;
				sx = -1;
				sy = -1;
			}
		}else {
			dir = 0;
			objFish.setFam("@+id/act_fam_turnround_r");
			if(x<findItem.getBounds().left) {
				s = -1;
				sx = -1;
				sy = -1;
			}
		}
		
		x += vx;
		y += vy;
		
		if(x <= -objFish.getBounds().width()) {
			x = nx;
			
		}
		if(x > nx) {
			x = -objFish.getBounds().width();
			
		}
		
		// An item marked eaten that is still hitable ends the hunt and picks a random facing.
		if(findItem.isEatAim()&&findItem.isHitable()){
			s = -1;
			sx = -1;
			sy = -1;
			dir = (int)Math.rint(Math.random()*1+1);
			if(dir == 1) {
				objFish.setFam("@+id/act_fam_turnround_l");
			}else {
				objFish.setFam("@+id/act_fam_turnround_r");
			}
			findItem = null;
		}
		// Reaching the top or the shadow threshold ends the hunt; findItem is dropped only if it
		// is still hitable.
		if(y<=0||objFish.isshadowThreshold(y)) {
			s = -1;
			sx = -1;
			sy = -1;
			if(findItem != null && findItem.isHitable())
			findItem = null;
		}
		
		
		
		setX(x);
		setY(y);
		moveTo();
	}
	
	
	
	
	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
	
	

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	/**
	 * Interval getters return stored seconds times 1000, to match millisecond differences.
	 */
	public int getDirectionTime() {
		return directionTime*1000;
	}

	public void setDirectionTime(int directionTime) {
		this.directionTime = directionTime;
	}

	public int getAccelerationTime() {
		return AccelerationTime*1000;
	}

	public void setAccelerationTime(int accelerationTime) {
		AccelerationTime = accelerationTime;
	}

	public int getAccelerationTimeRandom() {
		return AccelerationTimeRandom*1000;
	}

	public void setAccelerationTimeRandom(int accelerationTimeRandom) {
		AccelerationTimeRandom = accelerationTimeRandom;
	}

	public int getUpAndDown() {
		return upAndDown*1000;
	}

	public void setUpAndDown(int upAndDown) {
		this.upAndDown = upAndDown;
	}

	public int getUpDir() {
		return upDir;
	}

	public void setUpDir(int upDir) {
		this.upDir = upDir;
	}

	public int getUpAndDownRandom() {
		return upAndDownRandom*1000;
	}

	public void setUpAndDownRandom(int upAndDownRandom) {
		this.upAndDownRandom = upAndDownRandom;
	}

	public boolean isOneself() {
		return oneself;
	}

	public void setOneself(boolean oneself) {
		this.oneself = oneself;
	}

	
	public Obj_Fish getObjFish() {
		return objFish;
	}

	public void setObjFish(Obj_Fish objFish) {
		this.objFish = objFish;
	}
	
	
	
	
	public double getS() {
		return s;
	}

	public void setS(double s) {
		this.s = s;
	}

	/**
	 * Screen size is read from Consts when the object is built, and the start position is a random
	 * whole-pixel point inside it.
	 */
	private double nx = Consts.dmDisplayMetrics.widthPixels;
	private double ny = Consts.dmDisplayMetrics.heightPixels;
	private double x = (int)(Math.random()*nx);
	private double y = (int)(Math.random()*ny);
	
	
	
	private double v = 0.5;
	
	
	private long directionTime_LR = 0l;

	private boolean initializedTime = false;


	private long AccelerationTimeRandom_LR = 0l;
	private long AccelerationTime_LR = 0l;
	private double sx_LR = 0.5;

	private boolean ifAccelerat_LR = false;
	private long upAndDown_LR = 0l;
	private long upAndDownRandom_LR = 0l;
	private boolean ifUpAndDown_LR = false;

	private double sy_LR= 0;
	
}
