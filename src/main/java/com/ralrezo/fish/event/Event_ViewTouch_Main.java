/*
 * Touch listener for the main engine view; it keeps the inherited dispatch and ignores touches
 * that hit no object by leaving onNothing empty.
 */
package com.ralrezo.fish.event;

import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.EngineView;
import cn.elromex.gamEngine.event.Event_ViewTouch;

/*
 * 主视图触碰Touch监听
 */
public class Event_ViewTouch_Main extends Event_ViewTouch {

	public Event_ViewTouch_Main(EngineView engineView) {
		super(engineView);
	}

	// 未触碰到任何对象时不做处理
	@Override
	protected void onNothing(View arg0, MotionEvent event) {
	}
}
