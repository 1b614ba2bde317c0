/*
 * Shared base for the button click listeners: holds the activity and handler they act on, plus the
 * bundle keys used when launching the game screen.
 */
package com.ralrezo.event;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public abstract class OnClickListener_StartActivityBase implements View.OnClickListener {
	protected Activity activity = null;
	protected Handler mHandler = null;
	protected static final String NEWGAMEFLAG="newGameFlag";
	protected static final String SAVENAME="saveName";
	public OnClickListener_StartActivityBase(Activity activity, Handler mHandler) {
		this.activity = activity;
		this.mHandler = mHandler;
	}

}
