/*
 * On each click, opens the MobclickAgent feedback screen for the held activity; the clicked view
 * and the handler play no part.
 */
package com.ralrezo.event;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.mobclick.android.MobclickAgent;

public class OnClickListener_bugs extends OnClickListener_StartActivityBase{

	public OnClickListener_bugs(Activity activity, Handler mHandler) {
		super(activity, mHandler);
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.openFeedbackActivity(activity);
	}

}
