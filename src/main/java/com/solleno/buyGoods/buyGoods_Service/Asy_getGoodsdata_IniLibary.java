/*
 * Runs PaypalButton's network loading on a background thread and reports its steps on the UI
 * thread. doInBackground gives loadFromnet an Observer that forwards each String[] as progress,
 * and onProgressUpdate writes that into the button's progress dialog. onPostExecute closes the
 * dialog, then builds the checkout button on success or shows the retry dialog on failure.
 */
package com.solleno.buyGoods.buyGoods_Service;

import android.os.AsyncTask;

import com.solleno.fish.buyGoods_Main.PaypalButton;

import java.net.URL;
import java.util.Observable;
import java.util.Observer;

/**
 * <p>
 * Title: Asy_getGoodsdata_IniLibary.java
 * </p>
 * <p>
 * Description: 异步获取商品信息，初始化Paypal处理框架
 * </p>
 */
public class Asy_getGoodsdata_IniLibary extends AsyncTask<URL, String, Boolean>
{
	private PaypalButton palButton = null;

	public Asy_getGoodsdata_IniLibary(PaypalButton paypalButton)
	{
		this.palButton = paypalButton;
	}

	@Override
	protected Boolean doInBackground(URL... params)
	{
		// Stays false if loadFromnet throws, so onPostExecute calls failDeal.
		Boolean flag = false;

		try
		{
			flag = palButton.loadFromnet(new Observer()
			{
				public void update(Observable observable, Object data)
				{
					// publishProgress hands the array to onProgressUpdate on the UI thread. The
					// cast expects the String[] that report2Observer sends.
					publishProgress((String[]) data);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return flag;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);

		if (result)
		{
			dimiss();
			palButton.setupButtons();
		}
		else
		{
			dimiss();
			palButton.failDeal();
		}
	}

	/**
	 * 关闭进度对话框
	 * 
	 */
	private void dimiss()
	{
		try
		{
			palButton.progressDialog.dismiss();
		}
		catch (Exception e)
		{
			palButton.progressDialog.dismiss();
			palButton.progressDialog.cancel();
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
		super.onProgressUpdate(values);

		try
		{
			palButton.progressDialog.setMessage(values[0]);
			// values[0] is the step message and values[1] the step number as text, parsed for the
			// bar.
			palButton.progressDialog.setProgress(Integer.parseInt(values[1]));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
