/*
 * Button callbacks for up, drag and down touch events plus a default action, each returning a
 * boolean.
 */
package cn.elromex.gamEngine.event;

import android.view.MotionEvent;

public interface Event_Button {
	public abstract boolean onUp(MotionEvent event);
	public abstract boolean onDrag(MotionEvent event);
	public abstract boolean onDown(MotionEvent event);
	public abstract boolean onDefault();
}
