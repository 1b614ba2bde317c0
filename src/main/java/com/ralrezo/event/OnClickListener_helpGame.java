package com.ralrezo.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ralrezo.fish_new.HelpActivity;

/**
 * Help button: opens the help screen, which returns to a new start screen when left.
 */
public class OnClickListener_helpGame extends OnClickListener_StartActivityBase {

	public OnClickListener_helpGame(Activity activity, Handler mHandler) {
		super(activity, mHandler);
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
		// Finished after the start, so going back from help does not land on this screen.
		activity.finish();
	}

}
