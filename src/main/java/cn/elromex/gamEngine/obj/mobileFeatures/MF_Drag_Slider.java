/*
 * Drags a model sideways and brings it home when released: the touch setters record the drag flag,
 * the touch point and, on the first touch-down, a base point, and beforeDraw moves the model to
 * the touch while dragging and to the base point on every other frame.
 */
package cn.elromex.gamEngine.obj.mobileFeatures;

import android.graphics.PointF;

import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 移动特性类。<br>
 * 此类用于实现滑块可拖动移动。<br>
 * 其中属性均需要在线程中赋初值。在绘图函数{@link #beforeDraw()}中生效。
 */
public class MF_Drag_Slider implements IMobileFeatures{

	/** 要使用此类特性的对象*/
	protected Obj_Model objModel = null;
	/** 移动目标点*/
	protected PointF newP = new PointF(0, 0);
	/** 基础坐标*/
	protected PointF baseP = null;
	/** true 为拖动状态*/
	protected boolean isDrag = false;
	
	/**
	 * 移动特性类。<br>
	 * 此类用于实现滑块可拖动移动。<br>
	 * 其中属性均需要在线程中赋初值。在绘图函数{@link #beforeDraw()}中生效。
	 * @param objModel	要使用此类特性的对象
	 */
	public MF_Drag_Slider(Obj_Model objModel){
		this.objModel = objModel;
	}
	
	@Override
	public void beforeDraw(){
		
		if(this.objModel == null) return;
		
		// 拖动
		if(isDrag){
			// Only x is centred; the touch y becomes the top edge, so a model 30 wide touched at
			// (200,80) gets top-left (185,80).
			objModel.moveTo(
					newP.x - objModel.getBounds().width()/2, 
					newP.y);
		}else if(objModel != null && baseP != null){
			objModel.moveTo(baseP.x, baseP.y);
		}

	}
	
	public void setTouchDownCoor(float x, float y){
		synchronized (objModel) {
			isDrag = true;
			// baseP is set once and never cleared, so every later release returns to the first
			// touch-down point.
			if(baseP == null) baseP = new PointF(x, y);
			setTouchDragCoor(x, y);
		}
	}
	
	public void setTouchDragCoor(float x, float y){
		synchronized (objModel) {
			newP.x = x;
			newP.y = y;
		}
	}
	
	public void setTouchUpCoor(float x, float y){
		synchronized (objModel) {
			isDrag = false;
		}
	}
	
	public boolean isDrag() {
		return isDrag;
	}

	public void setDrag(boolean isDrag) {
		this.isDrag = isDrag;
	}

}
