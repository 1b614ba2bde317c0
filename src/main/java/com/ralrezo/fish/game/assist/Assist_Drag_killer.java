/*
 * Drag behaviour for the killer fish: a held finger centres it on the touch point, with the
 * shadow-line clamp on Y. Without a drag, the killer's move object, if set, advances it each frame
 * through the no-argument KillerMove.
 */
package com.ralrezo.fish.game.assist;

import android.graphics.PointF;

import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.MF_Drag;

import com.ralrezo.fish.game.obj.Killer_Fish_Obj;

public class Assist_Drag_killer extends MF_Drag {
	public static final String R_OBJ_LAYER_ID_FOOD = "@+id/game_layer_food";
	private static PointF new_point = new PointF();

	public Assist_Drag_killer(Obj_Model objModel) {
		super(objModel);
	}

	/**
	 * 在draw之前使用 此方法可以请自行添加手势实现的效果
	 */
	@Override
	public void beforeDraw() {
		// A null objModel skips both the drag step and the move step.
		if (objModel != null) {
			if (isDrag) {// 手指移动开始
				objModel.moveTo(newP.x - objModel.getBounds().width() / 2, newP.y
						- objModel.getBounds().height() / 2);
			}else{
				if (((Killer_Fish_Obj) objModel).getMove()!= null) {
					((Killer_Fish_Obj) objModel).getMove().KillerMove();
				}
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

		if (((Killer_Fish_Obj) objModel).isshadowThreshold(y)) {
			if (y < ((Killer_Fish_Obj) objModel).getshadow_Y()) {
				super.setTouchDragCoor(x,y);
			} else {
				// Y at or below the shadow line is held at shadow_Y.
				super.setTouchDragCoor(x,(float) ((Killer_Fish_Obj) objModel).getshadow_Y());
			}
		} else {
			super.setTouchDragCoor(x,y);
		}
	}

	@Override
	public void setTouchDownCoor(float x, float y) {
		new_point.x = x;
		new_point.y = y;
		// Touch-down marks the drag and runs the clamp at once.
		isDrag = true;
		setTouchDragCoor(x,y);
	}

}
