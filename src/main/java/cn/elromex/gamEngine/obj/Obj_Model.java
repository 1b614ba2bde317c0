package cn.elromex.gamEngine.obj;

import android.graphics.Point;
import android.graphics.Rect;

import cn.elromex.common.geo.HitTest;

public abstract class Obj_Model extends Obj {

	/** 碰撞检测用，多边形顶点*/
	private Point[] virtualSenseGeo = null;
	/** 碰撞检测用，矩形*/
	private Rect virtualSenseRect = null;
	/** 碰撞检测用，多边形顶点*/
	private Point[] senseGeo = null;
	/** 碰撞检测用，矩形*/
	private Rect senseRect = null;
	
	public Obj_Model(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);
	}

	/** 碰撞检测开关，是否要检测与其它模型碰撞*/
	private boolean hitable = false;
	
	/**
	 * 模拟移动函数。此函数仅向外提供碰撞检测区域，并不应用到整个碰撞检测运算中
	 * @param sx	移动X方向步距
	 * @param sy	移动y方向步距
	 * @return	感应顶点坐标
	 */
	public Point[] virtualMove(float sx, float sy){
		synchronized (this) {
			// Steps are truncated toward zero, so a step of 0.9 moves nothing and -1.5 moves by
			// -1.
			final int x = (int) sx;
			final int y = (int) sy;

			// The scratch array is sized from senseGeo, again whenever its point count changes,
			// and reused; its points are overwritten and returned, so callers must copy them before
			// the next call.
			if(this.senseGeo != null && (virtualSenseGeo == null || virtualSenseGeo.length != this.senseGeo.length)){
				virtualSenseGeo = new Point[this.getSenseGeo().length];
				for(int i = 0; i < virtualSenseGeo.length; ++i){
					virtualSenseGeo[i] = new Point();
				}
			}
			
			// When senseGeo is null or empty the previous (or zeroed) scratch points, or null, are
			// returned unchanged.
			if(this.senseGeo != null 
					&& this.senseGeo.length > 0){
				for(int i = 0; i < virtualSenseGeo.length; ++i){
					virtualSenseGeo[i].x = this.senseGeo[i].x + x;
					virtualSenseGeo[i].y = this.senseGeo[i].y + y;
				}
			}
			
			return virtualSenseGeo;
		}
	}


	/**
	 * 模拟移动函数。此函数仅向外提供感应区域，并不应用到整个碰撞检测运算中
	 * @param sx	移动X方向步距
	 * @param sy	移动y方向步距
	 * @return	感应矩形
	 */
	public Rect virtualMove_Rect(float sx, float sy){
		
		synchronized (this) {
			
			final int x = (int) sx;
			final int y = (int) sy;

			if(this.getSenseRect() != null){
				if(virtualSenseRect == null) virtualSenseRect = new Rect();
				
				// The scratch rectangle is a copy, so the real senseRect is left where it is; it
				// is reused and overwritten by the next call.
				virtualSenseRect.set(senseRect);
				
				moveBound(virtualSenseRect, x, y);
				
				return virtualSenseRect;
			}else{
				return null;
			}
		}
		
	}

	

	/**
	 * 移动函数。按步距移动边界、感应顶点和感应矩形，只是移动，不做碰撞
	 * @param sx	移动X方向步距
	 * @param sy	移动y方向步距
	 */
	public void move(float sx, float sy){
		
		synchronized (this) {
			
			final int x = (int) sx;
			final int y = (int) sy;

			moveBound(this.getBounds(), x, y);
			
			if(this.senseGeo != null 
					&& this.senseGeo.length > 0){
				for(Point point : this.senseGeo){
					point.x = point.x + x;
					point.y = point.y + y;
				}
			}
			
			if(senseRect != null){
				moveBound(this.senseRect, x, y);
			}
			
		}
		
		
	}

	/**
	 * 移动到目标位置
	 * @param sx
	 * @param sy
	 */
	public void moveTo(float sx, float sy){
		
		synchronized (this) {
			
			final int x = (int) sx;
			final int y = (int) sy;

			// The polygon is shifted by the same offset as the bounds, so it must be updated
			// before move2Bound changes bounds.left and bounds.top. For example, bounds left 100,
			// target 40 and a point at 110 gives 110 - 100 + 40 = 50.
			if(this.senseGeo != null 
					&& this.senseGeo.length > 0){
				for(Point point : this.senseGeo){
					point.x = point.x - this.getBounds().left + x;
					point.y = point.y - this.getBounds().top + y;
				}
			}
			
			// senseRect keeps its offset from the bounds corner too, so it also moves first.
			if(senseRect != null){
				move2Bound(this.senseRect, senseRect.left - this.getBounds().left + x, senseRect.top - this.getBounds().top + y);
			}
			
			move2Bound(this.getBounds(), x, y);
			
		}
		
	}

	
	/**
	 * 按步距移动矩形框
	 * @param rect
	 * @param x		移动X方向
	 * @param y		移动Y方向
	 */
	private void moveBound(Rect rect, float x, float y){

		// Width and height are kept. For example, (10,10,30,20) moved by (5,-3) becomes
		// (15,7,35,17).
		final int w = rect.width();
		final int h = rect.height();
		final int left = (int) (rect.left + x);
		final int right = left + w;
		final int top = (int) (rect.top + y);
		final int bottom = top + h;
		
		rect.set(left, top, right, bottom);
		
	}

	/**
	 * 移动矩形框到新坐标
	 * @param rect
	 * @param x		目标X坐标
	 * @param y		目标Y坐标
	 */
	private void move2Bound(Rect rect, float x, float y){

		final int w = rect.width();
		final int h = rect.height();
		final int left = (int) x;
		final int right = left + w;
		final int top = (int) y;
		final int bottom = top + h;
		
		rect.set(left, top, right, bottom);
		
	}
	
	/**
	 * 是否碰撞
	 * @param aim	被检测目标
	 */
	public boolean isHit(Obj_Model aim){
		// An object is never reported as hitting itself.
		return this == aim ? false : isHit(this, aim);
	}

	/**
	 * 是否碰撞
	 * @param point	被检测点
	 */
	public boolean isHit(Point point){
		boolean ishit = false;
		
		if(this.getSenseRect() != null){
			ishit = this.getSenseRect().contains(point.x, point.y);
		}
		
		// The polygon is only tested when the rectangle misses, so a model with only one of the
		// two shapes still works.
		if(!ishit && this.getSenseGeo() != null){
			ishit = HitTest.isHit(this.getSenseGeo(), point);
		}
		return ishit;
	}


	/**
	 * 先检测矩形碰撞（速度最快），若没碰撞则检测多边形碰撞
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	public static boolean isHit(Obj_Model obj1, Obj_Model obj2) {
		boolean ishit = false;
		if(obj1.getSenseRect() != null && obj2.getSenseRect() != null){
			ishit = Rect.intersects(obj1.getSenseRect(), obj2.getSenseRect());
		}
		
		// When either rectangle is null, the test falls back to the polygons.
		return ishit ? ishit : HitTest.isHit(obj1.senseGeo, obj2.senseGeo);
	}

	/**
	 * 先检测矩形碰撞（速度最快），若没碰撞则检测多边形碰撞
	 * @param rect01
	 * @param rect02
	 * @return
	 */
	public static boolean isHit(Rect rect01, Rect rect02) {
		boolean ishit = false;
		if(rect01 != null && rect02 != null){
			ishit = Rect.intersects(rect01, rect02);
		}
		
		return ishit ? ishit : HitTest.isHit(getSenseGeo(rect01), getSenseGeo(rect02));
	}

	
	/**
	 * 获得感应顶点多边形
	 * @param rect
	 * @return
	 */
	public static Point[] getSenseGeo(Rect rect){

		// The first corner is repeated at the end to close the ring, giving five points for four
		// corners.
		Point[] senseGeo = {
				new Point(rect.left, rect.top),
				new Point(rect.right, rect.top),
				new Point(rect.right, rect.bottom),
				new Point(rect.left, rect.bottom),
				new Point(rect.left, rect.top)
		};
		
		return senseGeo;
	}

	public Point[] getSenseGeo() {
		return senseGeo;
	}
	
	/**
	 * 设置碰撞多边形，senseRect 不会随之变化
	 * @param senseGeo
	 */
	public void setSenseGeo(Point[] senseGeo) {
		this.senseGeo = senseGeo;
	}

	/**
	 * 根据矩形设置碰撞多边形，同时设置碰撞矩形
	 * @param rect
	 */
	public void setSenseGeo(Rect rect) {
		// The points are new objects, so later moves of the polygon do not change the rect passed
		// in. That rect itself becomes senseRect and moves with the model.
		this.senseGeo = new Point[5];

		this.senseGeo[0] = new Point(rect.left, rect.top);
		this.senseGeo[1] = new Point(rect.right, rect.top);
		this.senseGeo[2] = new Point(rect.right, rect.bottom);
		this.senseGeo[3] = new Point(rect.left, rect.bottom);
		this.senseGeo[4] = new Point(rect.left, rect.top);
		
		setSenseRect(rect);
	}

	/** 碰撞检测开关，是否要检测与其它模型碰撞*/
	public void setHitable(boolean hitable) {
		this.hitable = hitable;
	}

	/** 碰撞检测开关，是否要检测与其它模型碰撞*/
	public boolean isHitable() {
		return hitable;
	}


	/**
	 * 设置碰撞矩形，senseGeo 不会随之变化
	 * @param senseRect
	 */
	public void setSenseRect(Rect senseRect) {
		this.senseRect = senseRect;
	}


	public Rect getSenseRect() {
		return senseRect;
	}
	
}
