/*
 * Player fish button drawn with a shadow and Z-zoom effect, an inner hit rectangle and an optional
 * caption, steered by device tilt through its inner Control. Before setStart_game(true),
 * ControlMove only places the fish at its start point. After that, each call reads
 * SensorFishEvent, picks the animation, moves within the top, floor and side limits and applies
 * the position. Touch down and up install a fresh Assist_Drag, and drag events go to the most
 * recent one.
 */
package com.ralrezo.fish.game.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import cn.elromex.gamEngine.effect.Effect_Z_Shadow;
import cn.elromex.gamEngine.effect.Effect_Z_Zoom;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.game.assist.Assist_Drag;
import com.ralrezo.fish.game.assist.SensorFishEvent;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.flish.entity.Constant_Value;

public class Role_Fish_Obj extends Obj_Button
{
	protected Effect_Z_Shadow mEffectShadow = null; /* 添加阴影效果 */
    protected Effect_Z_Zoom mEffectZZoom = null; /* Z轴 */
    private Control control;
    private Rect rect;
    private String say = null;
    private boolean start_game = false;
    
    public Role_Fish_Obj () 
	{
		init();
	}
    
	public Role_Fish_Obj (String id, boolean visible, boolean ctrlable, int sort) 
	{
		super (id, visible, ctrlable, sort);
		init();
	}

	private void init()
	{
		/* 添加阴影效果 */
	    this.mEffectShadow = new Effect_Z_Shadow
	    (
	    	this, Consts.topHeight, Consts.dmDisplayMetrics.heightPixels - 100, Consts.dmDisplayMetrics.heightPixels + 50, Constant_Value.Z_Min, Constant_Value.Z_Max, 10f
	    );
	    /* Z轴 */
	    this.mEffectZZoom = new Effect_Z_Zoom(this, Constant_Value.Z_Min, Constant_Value.Z_Max);
	    
		this.iMobileFeatures = new Assist_Drag(this);
		// Control reads getBounds in its constructor, so its start y depends on the bounds present
		// when init runs.
		control = new Control();
		rect = new Rect();
	}
    
	@Override
	public void draw(Canvas canvas) 
	{
		//画之前锁定;
		//动画执行;
		//解锁;
		synchronized (this) 
        {
            if (isVisible ())
            {
	            this.mEffectShadow.draw(canvas, this.getBounds());     
	            this.mEffectZZoom.zoomBound();
	            
	            super.draw(canvas);
	            // The inner rect is the sense rect inset by a sixth per side, e.g. a sense rect 0
	            // to 60 tall gives top 10 and bottom 50.
	            rect.left = this.getSenseRect().left + this.getSenseRect().width()/6;
	            rect.top = this.getSenseRect().top + this.getSenseRect().height()/6;
	            rect.right = this.getSenseRect().left + this.getSenseRect().width()/6*5;
	            rect.bottom = this.getSenseRect().top + this.getSenseRect().height()/6*5;
	            
	            Say(canvas);
            }
        }
	}
	private Paint paint = new Paint ();
	public void Say (Canvas canvas) 
	{
		if (say != null) 
		{
			paint.setColor (Color.RED);
			paint.setTextSize (15.0f);
			// The whole caption is drawn just past the lower right corner of the fish.
			canvas.drawText (say ,getBounds ().right + 2, getBounds ().bottom + 2, paint);
		}
	}
	public void setSay (String say)
	{
		this.say = say;
	}

	public boolean isshadowThreshold(double model_y)
	{
	       /* 设置阈值 */ 
	    double fishBottom = model_y + this.getBounds().height();
	    float bottom = this.mEffectShadow.getshadow_Y();
	      
	    return (fishBottom >= bottom);
	}
	
	public double getshadow_Y()
	{
		return this.mEffectShadow.getshadow_Y() - this.getBounds().height()/2;
	}
	
	@Override
	public boolean onDefault (){return true;}
	@Override
	public boolean onDown (MotionEvent event)
	{
		this.iMobileFeatures = new Assist_Drag(this);

		((Assist_Drag) this.iMobileFeatures).setTouchDownCoor
		(
			event.getX(), event.getY()
		);
		return true;
	}
	@Override
	public boolean onDrag (MotionEvent event)
	{
		((Assist_Drag) this.iMobileFeatures).setTouchDragCoor
		(
			event.getX(), event.getY()
		);
		return true;
	}
	@Override
	public boolean onUp (MotionEvent event){

		this.iMobileFeatures = new Assist_Drag(this);

		((Assist_Drag) this.iMobileFeatures).setTouchUpCoor
		(
			event.getX(), event.getY()
		);
		return true;

	}
	
	
	public class Control 
	{
		private float x = 0f;
		private float y = 0f;
		/**
		 * This is added away from zero to every sensor reading, so each step moves at least 5
		 * pixels.
		 */
		private float Acceleration = 5f;//加速度
		public Control()
		{
			this.x = 2;
			// Starts 2 pixels from the left and one fish height plus 2 from the top.
			this.y = Role_Fish_Obj.this.getBounds().height() + this.x;//初始位置
			Role_Fish_Obj.this.setFam("@+id/act_fam_turnround_r");//初始为右
		}
		
		private void setYValue()
		{
			if(SensorFishEvent.getIntantion().getX() < 0){
				// Sensor X drives the vertical position, e.g. a reading of -3 gives a step of -8
				// and a reading of 0 gives +5.
				this.y += SensorFishEvent.getIntantion().getX() - Acceleration;
			}else{
				this.y += SensorFishEvent.getIntantion().getX() + Acceleration;
			}
		}
		
		private void setXValue()
		{
			// Sensor Y drives the horizontal position and the speed-up frame for the side it heads
			// to; this frame replaces the turning frame Discover chose, so that frame stays only
			// when a border blocks this call.
			if(SensorFishEvent.getIntantion().getY() < 0){
				this.x += SensorFishEvent.getIntantion().getY() - Acceleration;
				Role_Fish_Obj.this.setFam("@+id/game_fam_fish_l_speedUp");
			}else{
				this.x += SensorFishEvent.getIntantion().getY() + Acceleration;
				Role_Fish_Obj.this.setFam("@+id/game_fam_fish_r_speedUp");
			}
		}
		
		public void ControlMove()
		{
			if(start_game == false)
			{
				Role_Fish_Obj.this.moveTo(this.x, this.y);
			}else{
				/* 判断 鱼的方向 */
				Discover();
				// At the floor only upward sensor values move it; above y 2 only downward
				// ones; in between, any value moves it.
				if(Role_Fish_Obj.this.isshadowThreshold(this.y)){
					if(SensorFishEvent.getIntantion().getX() < 0){
						setYValue();
					}
				}else if(y <= 2){
					if(SensorFishEvent.getIntantion().getX() > 0){
						setYValue();
					}
				}else{
					setYValue();
				}
				// At the left border only a positive reading moves the fish right, and at the
				// right border only a negative one moves it left; one step can still carry x past
				// a border, and after that only movement back is taken.
				if(Border_Left()){
					if(SensorFishEvent.getIntantion().getY() > 0){
						setXValue();
					}
				}else if(Border_Right()){
					if(SensorFishEvent.getIntantion().getY() < 0){
						setXValue();
					}
				}else{
					setXValue();
				}
				Role_Fish_Obj.this.moveTo(this.x, this.y);
			}
		}
		
		private void Discover()
		{
			// A reading of 0 counts as facing right.
			if(SensorFishEvent.getIntantion().getY() < 0){
				Role_Fish_Obj.this.setFam("@+id/act_fam_turnround_l");
			}else{
				Role_Fish_Obj.this.setFam("@+id/act_fam_turnround_r");
			}
		}

		private boolean Border_Left(){
			if(x <= 2)
				return true;
			else
				return false;
		}
		
		private boolean Border_Right(){
			// The right limit leaves the fish width plus 5 pixels before the display edge.
			if(x >= Consts.dmDisplayMetrics.widthPixels - Role_Fish_Obj.this.getBounds().width() - 5)
				return true;
			else
				return false;
		}
	}

	public Control getControl() {
		return control;
	}

	public void setControl(Control control) {
		this.control = control;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	public boolean isStart_game() {
		return start_game;
	}

	public void setStart_game(boolean start_game) {
		this.start_game = start_game;
	}
}
