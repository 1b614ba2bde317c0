/*
 * Handles the shop button: it logs a click event, then, depending on network and login state,
 * opens BuyGoodsMain with the current user's id and name, asks the user to log in, or shows an
 * offline notice. The constructor casts the activity to StartGame, so any other Activity makes
 * construction throw ClassCastException. Any exception raised during the click is caught and
 * printed rather than thrown.
 */
package com.ralrezo.event;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.elromex.common.R;

import com.solleno.fish.buyGoods_Main.BuyGoodsMain;
import com.ralrezo.fish_new.StartGame;
import com.mobclick.android.MobclickAgent;
import com.openfeint.api.Notification;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;
import com.openfeint.internal.OpenFeintInternal;
import com.openfeint.internal.notifications.TwoLineNotification;

/**
 * 描述： 商城按钮监听类
 */
public class OnClickListener_buyGoods extends OnClickListener_StartActivityBase {
	private StartGame startGame=null;
	public OnClickListener_buyGoods(Activity activity, Handler mHandler) {
		super(activity, mHandler);
		this.startGame=(StartGame)activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// The event name is this class's simple name, OnClickListener_buyGoods.
			MobclickAgent.onEvent(startGame, getClass().getSimpleName());
			if (OpenFeint.isNetworkConnected()) {
				if (OpenFeint.isUserLoggedIn()) {
					Intent intent = new Intent(startGame, BuyGoodsMain.class);
					// 把用户名和ID传进增值模块中
					Bundle bun = new Bundle();
					// Both values come from the OpenFeint user whose login was just checked.
					bun.putString("userId", OpenFeint.getCurrentUser().userID());
					bun.putString("userName", OpenFeint.getCurrentUser().name);
					intent.putExtras(bun);
					startGame.startActivity(intent);
					// Finishing the menu activity removes it from the back stack, so going back
					// from the shop does not return to it.
					startGame.finish();
				} else {
					// Not logged in: Login opens the OpenFeint dashboard, and Cancel has an empty
					// handler, so the dialog just closes.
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
				// Offline: the notice text comes from the OpenFeint context's resources, not this
				// activity's.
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
	
}
