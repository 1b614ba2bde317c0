package com.ralrezo.event;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.openfeint.api.ui.Dashboard;

/**
 * Leaderboard button: opens the dashboard, where the leaderboards are.
 */
public class OnClickListener_Leaderboard extends OnClickListener_StartActivityBase {

	public OnClickListener_Leaderboard(Activity activity, Handler mHandler) {
		super(activity, mHandler);
	}

	@Override
	public void onClick(View v) {
		// Opens the whole dashboard rather than a single leaderboard; this activity stays open.
		Dashboard.open();
	}

}
