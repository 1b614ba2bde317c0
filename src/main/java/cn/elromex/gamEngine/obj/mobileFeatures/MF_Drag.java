/*
 * Makes a model follow a touch: the touch setters record whether a drag is active and the latest
 * touch point, and beforeDraw, run before each draw, applies them by moving the model.
 */
package cn.elromex.gamEngine.obj.mobileFeatures;

import android.graphics.PointF;

import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 移动特性类。<br>
 * 此类用于实现物体可拖动移动。<br>
 * 其中属性均需要在线程中赋初值。在绘图函数{@link #beforeDraw()}中生效。
 */
public class MF_Drag implements IMobileFeatures{

	/** 要使用此类特性的对象*/
	protected Obj_Model objModel = null;
	/** 移动目标点*/
	protected PointF newP = new PointF(0, 0);
	/** true 为拖动状态*/
	protected boolean isDrag = false;
	
	/**
	 * 移动特性类。<br>
	 * 此类用于实现物体可拖动移动。<br>
	 * 其中属性均需要在线程中赋初值。在绘图函数{@link #beforeDraw()}中生效。
	 * @param objModel	要使用此类特性的对象
	 */
	public MF_Drag(Obj_Model objModel){
		this.objModel = objModel;
	}
	
	@Override
	public void beforeDraw(){
		
		if(this.objModel == null) return;
		// 拖动
		if(isDrag){
			// Half the bounds size is subtracted so the model is centred on the touch; e.g. a
			// 40x20 model touched at (100,50) gets top-left (80,40).
			objModel.moveTo(
					newP.x - objModel.getBounds().width()/2, 
					newP.y - objModel.getBounds().height()/2);
		}

	}
	
	public void setTouchDownCoor(float x, float y){
		isDrag = true;	
		setTouchDragCoor(x, y);
	}
	
	public void setTouchDragCoor(float x, float y){
		newP.x = x;
		newP.y = y;
	}
	
	public void setTouchUpCoor(float x, float y){
		isDrag = false;	
	}
	
	public boolean isDrag() {
		return isDrag;
	}

	public void setDrag(boolean isDrag) {
		this.isDrag = isDrag;
	}

}
