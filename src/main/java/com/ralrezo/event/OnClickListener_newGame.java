/*
 * Handles the new-game button: when online and logged in, it asks the user to confirm, and on Yes
 * launches GameActivity with the default save name and the new-game flag true; when offline or
 * logged out, it shows the same notice or login prompt as the continue button. The continue
 * listener checks and sets the same game-start flag on StartGame, so once either has begun a
 * launch on that instance, this click shows no dialog. Exceptions in the click are caught and
 * printed.
 */
package com.ralrezo.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.elromex.common.R;

import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.StartGame;
import com.ralrezo.save.SaveGame_Manage;
import com.openfeint.api.Notification;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;
import com.openfeint.internal.OpenFeintInternal;
import com.openfeint.internal.notifications.TwoLineNotification;

public class OnClickListener_newGame extends OnClickListener_StartActivityBase {
	StartGame startGame;
	public OnClickListener_newGame(StartGame startGame, Handler mHandler) {
		super(startGame, mHandler);
		this.startGame=startGame;
	}
	@Override
	public void onClick(View v) {
		try {
			if (OpenFeint.isNetworkConnected()) {
				if (OpenFeint.isUserLoggedIn()) {
					showNewDialog();
				} else {
					new AlertDialog.Builder(startGame).setIcon(
							startGame.getResources().getDrawable(R.drawable.tipicon))
							.setTitle("Tip").setMessage("No login.").setPositiveButton("Login",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int whichButton) {
											Dashboard.open();
										}
									}).setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {
										}
									}).show();
				}
			} else {
				Resources r = OpenFeintInternal.getInstance().getContext().getResources();
				TwoLineNotification.show(
						r.getString(R.string.of_offline_notification),
						r.getString(R.string.of_offline_notification_line2),Notification.Category.Foreground,
						Notification.Type.NetworkOffline);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * 新游戏，显示提示对话框
	 */
	private void showNewDialog() {
		// The dialog appears only while no launch has begun; otherwise the click does nothing.
		if(!startGame.isGameStart()){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.AlertDialog_newGame_title);
			builder.setMessage(R.string.AlertDialog_newGame_context);
			builder.setPositiveButton(R.string.AlertDialog_newGame_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The flag is set only on Yes, so choosing Cancel leaves later clicks free to
					// open the dialog again.
					startGame.setGameStart(true);
					mHandler.postDelayed(new Runnable() {
						public void run() {
							Bundle sendData = new Bundle();
							sendData.putString(SAVENAME, SaveGame_Manage.DEFAULT_SAVE_NAME);
							// True here, where the continue listener passes false under the same
							// key with the same save name.
							sendData.putBoolean(NEWGAMEFLAG, true);
							Intent intent = new Intent(activity, GameActivity.class);
							intent.putExtras(sendData);
							activity.startActivity(intent);
							activity.finish();
						}

					}, 0);
				}
			});
			// Cancel only dismisses the dialog, and no state changes.
			builder.setNegativeButton(R.string.AlertDialog_newGame_cannel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}

}
