/*
 * Handles the continue button: when online and logged in, it launches GameActivity with the
 * default save name and the new-game flag set to false; otherwise it shows the same login prompt
 * or offline notice as the other menu buttons. The StartGame game-start flag blocks a second
 * launch, so once it is set, later clicks only log. Exceptions raised in the click are caught and
 * printed.
 */
package com.ralrezo.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class OnClickListener_continueGame extends OnClickListener_StartActivityBase {
	private StartGame startGame;
	public OnClickListener_continueGame(StartGame startGame, Handler mHandler) {
		super(startGame, mHandler);
		this.startGame=startGame;
	}
	@Override
	public void onClick(View v) {
		try {
			if (OpenFeint.isNetworkConnected()) {
				if (OpenFeint.isUserLoggedIn()) {
					showContinueDialog();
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
										public void onClick(DialogInterface dialog,int whichButton) {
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

	 /***
	  * 显示继续游戏
	  */
	private void showContinueDialog(){
		// A launch has already begun from an earlier click, so this one only writes a verbose log.
		if(startGame.isGameStart()){
			Log.v("Starting", "Starting");
		}else{
			// Set before posting, so a second click that arrives before the Runnable runs sees the
			// flag and is ignored.
			startGame.setGameStart(true);
			//添加Runnable进入消息队列
			mHandler.postDelayed(new Runnable(){
				public void run(){
					Bundle sendData=new Bundle();
					sendData.putString(SAVENAME,SaveGame_Manage.DEFAULT_SAVE_NAME);
					sendData.putBoolean(NEWGAMEFLAG, false);
					Intent intent=new Intent(activity,GameActivity.class);
					intent.putExtras(sendData);
					activity.startActivity(intent);
					// The menu is finished so it does not stay underneath the game.
					activity.finish();
				}
			},0);
		}
	}
}
