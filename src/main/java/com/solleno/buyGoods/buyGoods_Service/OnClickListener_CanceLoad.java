/*
 * Handles the Cancel button of the loading dialog. It cancels the background load if it is not
 * already cancelled, reopens BuyGoodsMain with the current user's ID and name, and finishes the
 * PayPal activity.
 */
package com.solleno.buyGoods.buyGoods_Service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.solleno.fish.buyGoods_Main.BuyGoodsMain;
import com.solleno.fish.buyGoods_Main.PaypalButton;
import com.openfeint.api.OpenFeint;

import java.net.URL;

/**
 * <p>
 * Title: OnClickListener_CanceLoad.java
 * </p>
 * <p>
 * Description: 进度对话框取消按钮的监听器
 * </p>
 */
public class OnClickListener_CanceLoad implements DialogInterface.OnClickListener
{
	private PaypalButton pButton = null;
	private AsyncTask<URL, String, Boolean> asyncTask = null;

	public OnClickListener_CanceLoad(AsyncTask<URL, String, Boolean> asyTask, PaypalButton paypalButton)
	{
		this.pButton = paypalButton;
		this.asyncTask = asyTask;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		if (!asyncTask.isCancelled())
		{
			asyncTask.cancel(true);
		}

		Intent intent = new Intent(pButton, BuyGoodsMain.class);

		Bundle bun = new Bundle();
		// These keys match what BuyGoodsMain.onCreate reads, so the goods page can start again
		// from here.
		bun.putString("userId", OpenFeint.getCurrentUser().userID());
		bun.putString("userName", OpenFeint.getCurrentUser().name);

		intent.putExtras(bun);
		pButton.startActivity(intent);
		pButton.finish();
	}
}
