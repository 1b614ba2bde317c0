/*
 * Abstract base for drawable game items that routes raw touch events to onDown, onUp, onDrag and
 * onDefault. Items draw only when visible and remove themselves from the root object map when
 * eaten.
 */
package com.ralrezo.fish.obj;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.common.DrawCommon;
import cn.elromex.gamEngine.event.Event_Button;
import cn.elromex.gamEngine.obj.Obj_Draw_mobileFeatures;
import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 游戏物件，用于游戏中的Item显示、触控、碰撞等处理。
 */
public abstract class Obj_Item extends Obj_Draw_mobileFeatures implements
		View.OnTouchListener, Event_Button {
	/** 碰撞标识（是否碰撞） **/
	protected boolean eatAim = false;
	protected boolean moveAim = false;

	@Override
	public void draw(Canvas canvas) {
		synchronized (this) {
			if (isVisible()) {
				super.draw(canvas);
			}
		}
	}

	/**
	 * 碰撞响应。
	 */
	public void EatItemAim() {
		synchronized (this) {
			// The entry is saved before removal; if re-sorting throws, it is put back under the
			// same id and eatAim stays false.
			Obj_Item objItem = (Obj_Item) getRootObj().getObjs().get(getId());
			getRootObj().getObjs().remove(getId());
			try {
				getRootObj().sort();
				setEatAim(true);
			} catch (Exception e) {
				getRootObj().getObjs().put(getId(), objItem);
			}
		}
	}

	/*
	 * ==============================================================================
	 * 触屏、拖动相互配合操作
	 * ===========================================
	 * ===================================
	 */
	public double Distance(MotionEvent event, Obj_Model aim) {
		// The touch point is truncated to ints and measured against the centre of aim's sense
		// rect.
		return DrawCommon.distance((int) event.getX(), (int) event.getY(), aim
				.getSenseRect().centerX(), aim.getSenseRect().centerY());
	}

	public double Distance(Obj_Model aim01, Obj_Model aim02) {
		return DrawCommon.distance(aim01.getSenseRect().centerX(), aim01
				.getSenseRect().centerY(), aim02.getSenseRect().centerX(), aim02
				.getSenseRect().centerY());
	}

	public boolean isEatAim() {
		return eatAim;
	}

	public void setEatAim(boolean eatAim) {
		this.eatAim = eatAim;
	}

	public void setMoveAim(boolean moveAim) {
		this.moveAim = moveAim;
	}

	public boolean getMoveAim() {
		return this.moveAim;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			boolean ok;
			// Any action other than down, up and move, including cancel and extra pointers, goes
			// to onDefault.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ok = onDown(event);
				break;
			case MotionEvent.ACTION_UP:
				ok = onUp(event);
				break;
			case MotionEvent.ACTION_MOVE:
				ok = onDrag(event);
				break;
			default:
				ok = onDefault();
				break;
			}
			return ok;
		}
	}
}
