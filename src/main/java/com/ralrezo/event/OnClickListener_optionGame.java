/*
 * Listener for the option button whose click handler is empty, so a click leaves the screen and
 * state unchanged.
 */
package com.ralrezo.event;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

public class OnClickListener_optionGame extends OnClickListener_StartActivityBase {

	public OnClickListener_optionGame(Activity activity, Handler mHandler) {
		super(activity, mHandler);
	}

	@Override
	public void onClick(View v) {
	}

}
