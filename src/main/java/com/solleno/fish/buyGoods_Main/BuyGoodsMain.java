/*
 * Shows a full-screen page of four purchase buttons and a back image for the user whose ID and
 * name arrive in the launching intent's extras. Each purchase button logs an analytics event and
 * opens PaypalButton with its own item ID plus the user's ID and name. The back image opens
 * StartGame. Any click finishes this page, and the hardware back key is consumed.
 */
package com.solleno.fish.buyGoods_Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.elromex.common.R;

import com.ralrezo.fish_new.StartGame;
import com.mobclick.android.MobclickAgent;

/**
 * 商品选择页面，选择要购买的商品后进入PayPal付费窗口
 */
public class BuyGoodsMain extends Activity implements View.OnClickListener
{
	/**
	 * Extra key for the chosen item ID. PaypalButton reads it back through this same constant when
	 * asking the server for goods data.
	 */
	public static String ITEM_ID = "item_id";
	// 购买的四种等级充值
	private ImageButton goods1 = null;
	private ImageButton goods2 = null;
	private ImageButton goods3 = null;
	private ImageButton goods4 = null;

	private ImageView imageBack = null;
	private Bundle bundle = null;
	private String userid = null;
	private String username = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both window calls come before setContentView, since requestWindowFeature must run before
		// content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buygoodspage);

		Intent intent = getIntent();
		// The cancel listener of the loading dialog supplies these two keys. An intent with no
		// extras would throw here.
		userid = intent.getExtras().getString("userId");
		username = intent.getExtras().getString("userName");

		// 初始化UI
		goods1 = (ImageButton) findViewById(R.id.shop_goods1);
		goods2 = (ImageButton) findViewById(R.id.shop_goods2);
		goods2 = (ImageButton) findViewById(R.id.shop_goods2);
		goods3 = (ImageButton) findViewById(R.id.shop_goods3);
		goods4 = (ImageButton) findViewById(R.id.shop_goods4);
		imageBack = (ImageView) findViewById(R.id.buygoodspage_imageView_back);

		// OnClick事件绑定
		goods1.setOnClickListener(this);
		goods2.setOnClickListener(this);
		goods3.setOnClickListener(this);
		goods4.setOnClickListener(this);
		imageBack.setOnClickListener(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Session tracking needs onPause paired with onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onClick(View v)
	{
		if (v == goods1)
		{// 第一种充值方式
			MobclickAgent.onEvent(this, "goods1");
			bundle = new Bundle();
			bundle.putString(ITEM_ID, "55555");
			// PaypalButton reads USERID through its USERID field and USERNAME by literal key when
			// it builds the payment's custom ID.
			bundle.putString("USERID", userid);
			bundle.putString("USERNAME", username);

			Intent intent = new Intent(this, PaypalButton.class);
			intent.putExtras(bundle);
			// No result is handled here, because this activity finishes at the end of onClick.
			startActivityForResult(intent, 0);
		}
		else if (v == goods2)
		{// 第二种充值方式
			MobclickAgent.onEvent(this, "goods2");
			bundle = new Bundle();
			bundle.putString(ITEM_ID, "66666");
			bundle.putString("USERID", userid);
			bundle.putString("USERNAME", username);

			Intent intent = new Intent(this, PaypalButton.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
		else if (v == goods3)
		{// 第三种充值方式
			MobclickAgent.onEvent(this, "goods3");
			bundle = new Bundle();
			bundle.putString(ITEM_ID, "77777");
			bundle.putString("USERID", userid);
			bundle.putString("USERNAME", username);

			Intent intent = new Intent(this, PaypalButton.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
		else if (v == goods4)
		{// 第四种充值方式
			MobclickAgent.onEvent(this, "goods4");
			bundle = new Bundle();
			bundle.putString(ITEM_ID, "88888");
			bundle.putString("USERID", userid);
			bundle.putString("USERNAME", username);

			Intent intent = new Intent(this, PaypalButton.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
		else if (v == imageBack)
		{
			Intent intent = new Intent(this, StartGame.class);
			startActivity(intent);
		}

		// Runs after any click, including one on a view that matches no branch.
		finish();
	}
}
