/*
 * A slider button: its touch handlers feed an MF_Drag_Slider that drags it along a fixed
 * horizontal line and snaps it home on release, while a listener receives how far it is pulled
 * from home.
 */
package cn.elromex.gamEngine.obj.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.mobileFeatures.MF_Drag_Slider;

public class Obj_Slider extends Obj_Button {
	
	private OnSliderDragListener onSliderDragListener = null;
	private PointF point_down = null;
	
	public Obj_Slider(){
		init();
	}
	
	public Obj_Slider(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);
		
		init();
	}

	/**
	 * 初始化
	 */
	private void init(){
		iMobileFeatures = new MF_Drag_Slider(this);
	}
	
	@Override
	public boolean onDefault() {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent evt) {
		// point_down is taken once, from the top-left at the first touch, and is the home
		// MF_Drag_Slider returns to; onDrag and onUp read it, so onDown must come first.
		if(point_down == null){
			point_down = new PointF(this.getBounds().left, this.getBounds().top);
		}
		((MF_Drag_Slider)iMobileFeatures).setTouchDownCoor(point_down.x, point_down.y);
		return true;
	}

	@Override
	public boolean onDrag(MotionEvent evt) {
		((MF_Drag_Slider)iMobileFeatures).setTouchDragCoor(evt.getX(), point_down.y);

		// Reports the x offset from home and 0 for y; e.g. home x 100 and touch x 160 gives
		// (60,0).
		if(onSliderDragListener != null){
			onSliderDragListener.drag(evt.getX() - point_down.x, 0);
		}
		
		return true;
	}

	@Override
	public boolean onUp(MotionEvent evt) {
		((MF_Drag_Slider)iMobileFeatures).setTouchUpCoor(point_down.x, point_down.y);
		
		return true;
	}

	public OnSliderDragListener getOnSliderDragListener() {
		return onSliderDragListener;
	}

	public void setOnSliderDragListener(OnSliderDragListener onSliderDragListener) {
		this.onSliderDragListener = onSliderDragListener;
	}

	public static interface OnSliderDragListener{
		public void drag(float x, float y);
	}
}
