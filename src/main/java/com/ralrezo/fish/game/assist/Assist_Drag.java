/*
 * Drag behaviour for the role fish: while a finger is down, the fish is centred on the touch
 * point; otherwise its control, if set, moves it. Touch Y values are clamped to the fish's shadow
 * line when its threshold check applies, so a drag cannot go below it.
 */
package com.ralrezo.fish.game.assist;

import android.graphics.PointF;
import android.util.Log;

import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.MF_Drag;

import com.ralrezo.fish.game.obj.Role_Fish_Obj;

public class Assist_Drag extends MF_Drag {
	public static final String R_OBJ_LAYER_ID_FOOD = "@+id/game_layer_food";
	private static PointF new_point = new PointF();

	public Assist_Drag(Obj_Model objModel) {
		super(objModel);
	}

	/**
	 * 在draw之前使用 此方法可以请自行添加手势实现的效果
	 */
	@Override
	public void beforeDraw() {
		if (objModel != null && isDrag) {// 手指移动开始
			// Half the width and half the height are subtracted so the touch point becomes the
			// fish's centre.
			objModel.moveTo(newP.x - objModel.getBounds().width() / 2, newP.y
					- objModel.getBounds().height() / 2);

		} else {
			if (((Role_Fish_Obj) objModel).getControl()!= null) {
				((Role_Fish_Obj) objModel).getControl().ControlMove();
			}
		}

	}

	/**
	 * 设置在Tough移动中的X Y<br>
	 * 如果需要可以在重写该方法
	 * 
	 * @param x
	 *            :touch的X轴
	 * @param y
	 *            :touch的Y轴
	 */
	@Override
	public void setTouchDragCoor(float x, float y) {

		Log.v("obj",objModel.getClass().getName());
		if (((Role_Fish_Obj) objModel).isshadowThreshold(y)) {
			if (y < ((Role_Fish_Obj) objModel).getshadow_Y()) {
				super.setTouchDragCoor(x,y);
			} else {
				// At or below the shadow line, Y is replaced by shadow_Y and X is kept as touched.
				super.setTouchDragCoor(x,(float)((Role_Fish_Obj) objModel).getshadow_Y());
			}
		} else {
			super.setTouchDragCoor(x,y);
		}
	}

	@Override
	public void setTouchDownCoor(float x, float y) {
		new_point.x = x;
		new_point.y = y;
		// The first touch starts the drag and goes through the same clamp as later moves.
		isDrag = true;
		setTouchDragCoor(x, y);
	}

}
