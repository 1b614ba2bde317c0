/*
 * Animated object that draws only once a feature hook is attached, and calls the hook's beforeDraw
 * first.
 */
package cn.elromex.gamEngine.obj;

import android.graphics.Canvas;

import cn.elromex.gamEngine.obj.mobileFeatures.IMobileFeatures;

public abstract class Obj_Draw_mobileFeatures extends Obj_Draw_Ani {

	// 功能接口
	public IMobileFeatures iMobileFeatures = null;

	public Obj_Draw_mobileFeatures() {
		super();
	}

	public Obj_Draw_mobileFeatures(String _id, boolean _visible, boolean _ctrlable, int _level) {
		super(_id, _visible, _ctrlable, _level);
	}

	public void draw(Canvas canvas) {
		// Locking on this object keeps other code that synchronizes on it from running between the
		// hook and the frame.
		synchronized (this) { // like as lock
			if (iMobileFeatures != null) {
				iMobileFeatures.beforeDraw();	//画图之前的动作
				super.draw(canvas);
			}//if
		}//synchronized
	}//draw
}// Obj_Draw_mobileFeatures
