/*
 * Responds to a click by building a new SelectArchived around the held activity and calling its
 * setDisplay, so each click makes a fresh instance.
 */
package com.ralrezo.event;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.ralrezo.fish_new.SelectArchived;

public class OnClickListener_archivedGame extends  OnClickListener_StartActivityBase {

	public OnClickListener_archivedGame(Activity activity, Handler mHandler) {
		super(activity, mHandler);
	}

	@Override
	public void onClick(View v) {
		SelectArchived selectArchived=new SelectArchived(activity);
		selectArchived.setDisplay();
	}

}
