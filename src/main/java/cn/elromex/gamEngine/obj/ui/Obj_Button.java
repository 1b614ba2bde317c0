/*
 * Turns Android touch events into button callbacks: onTouch, under the button's own lock, records
 * a state name for down, move or up through setFam, then calls the matching onDown, onDrag or onUp
 * handler defined by a subclass and returns its result, where true tells Android the event was
 * consumed.
 */
package cn.elromex.gamEngine.obj.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.event.Event_Button;
import cn.elromex.gamEngine.obj.Obj_Draw_mobileFeatures;

public abstract class Obj_Button extends Obj_Draw_mobileFeatures implements View.OnTouchListener,Event_Button{

	public final static String MOTION_EVENT_ACTION_DOWN = "MotionEvent.ACTION_DOWN";
	public final static String MOTION_EVENT_ACTION_MOVE = "MotionEvent.ACTION_MOVE";
	public final static String MOTION_EVENT_ACTION_UP = "MotionEvent.ACTION_UP";
	public final static String MOTION_EVENT_ACTION_NORMAL = "MotionEvent.ACTION_NORMAL";

	public Obj_Button() {
		super();
	}
	

	public Obj_Button(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);
	}

	@Override
	public boolean onTouch(View v, MotionEvent evt) {
		
		synchronized (this) {
			boolean handled = false;
			switch(evt.getAction()){
			case MotionEvent.ACTION_DOWN:
				setFam(MOTION_EVENT_ACTION_DOWN);
				handled = onDown(evt);
				break;
			case MotionEvent.ACTION_MOVE:
				setFam(MOTION_EVENT_ACTION_MOVE);
				handled =  onDrag(evt);
				break;
			case MotionEvent.ACTION_UP:
				setFam(MOTION_EVENT_ACTION_UP);
				handled =  onUp(evt);
				break;
			// Other actions, such as ACTION_CANCEL, go to onDefault without calling setFam.
			default:
				handled =  onDefault();
				break;
			}
			return handled;
		}
	}

}
