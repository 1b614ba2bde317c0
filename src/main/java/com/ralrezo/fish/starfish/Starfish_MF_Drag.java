/*
 * Drag feature that lets a starfish move by itself except while it is held: beforeDraw calls
 * StarFishMove only when not dragging, a down touch records the point in the shared new_point and
 * sets isDrag, and an up touch clears it.
 */
package com.ralrezo.fish.starfish;

import android.graphics.PointF;

import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.MF_Drag;

public class Starfish_MF_Drag extends MF_Drag {
	/**
	 * 最近一次按下的坐标，所有实例共用
	 */
	private static PointF new_point = new PointF();

	public Starfish_MF_Drag(Obj_Model obj_modol) {
		super(obj_modol);
	}

	public void beforeDraw() {

		super.beforeDraw();
		if (objModel != null && !isDrag()) {

			if (objModel instanceof Obj_Starfish) {
				((Obj_Starfish) objModel).StarFishMove();
			}

		}

	}

	@Override
	public void setTouchDragCoor(float x, float y) {
		super.setTouchDragCoor(x, y);

	}

	@Override
	public void setTouchDownCoor(float x, float y) {
		new_point.x = x;
		new_point.y = y;
		isDrag = true;
		setTouchDragCoor(x, y);
	}

	@Override
	public void setTouchUpCoor(float screenX, float screenY) {
		isDrag = false;
	}

}
