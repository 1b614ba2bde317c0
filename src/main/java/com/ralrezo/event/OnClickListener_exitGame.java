/*
 * Ends the whole process with exit status 0 on click, bypassing the activity's normal finish.
 */
package com.ralrezo.event;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public class OnClickListener_exitGame extends OnClickListener_StartActivityBase {
	public OnClickListener_exitGame(Activity activity, Handler mHandler) {
		super(activity, mHandler);
	}
	@Override
	public void onClick(View v) {
		System.exit(0);
	}
}
