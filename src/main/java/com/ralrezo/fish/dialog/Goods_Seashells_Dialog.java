/*
 * Shows a full-screen, untitled confirmation dialog for one seashell goods item. Calling
 * setDisplay sets up the window, shows it, then finds the two buttons and wires them. Release
 * calls EatItemAim on the item, re-sorts the engine and closes; close only dismisses.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish_new.MainView;

public class Goods_Seashells_Dialog extends Dialog {
	/**
	 * 对话框初始化变量
	 */
	private Context context;
	private MainView mainView;
	private Button jewelry_releas;
	private Button jewelry_close;

	/**
	 * 控制变量
	 */
	private Obj_Item_Goods_Seashells Obj_jewelry;
	/**
	 * 静态参数
	 */
	private static final String ID_GAME_LAYER_GOODS = "@+id/game_layer_goods";

	public Goods_Seashells_Dialog(Context context, Obj_Item_Goods_Seashells Obj_jewelry,
			MainView mainView) {
		super(context);
		this.Obj_jewelry = Obj_jewelry;
		this.context = context;
		this.mainView = mainView;
	}

	/**
	 * 使用dialog look and feel
	 */
	public void setDisplay() {
		// set full view
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* 请求无标题栏 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* 设置Dialog要显示的布 */
		this.setContentView(R.layout.act_goods_diaog_release);
		this.show();

		// getInstance must run before setListent because the listeners are attached to the button
		// fields it fills; in the reverse order those fields would still be null and setListent
		// would throw a NullPointerException.
		getInstance();
		setListent();
	}

	/**
	 * 初始化
	 */
	private void getInstance() {
		jewelry_releas = (Button) findViewById(R.id.fish_diaog_release);
		jewelry_close = (Button) findViewById(R.id.fish_diaog_close);
	}

	/**
	 * 监听事件
	 */
	private void setListent() {
		jewelry_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		jewelry_releas.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Obj_jewelry.EatItemAim();
				// The engine is re-sorted after the item has acted, so its ordering reflects the
				// item's new state before the dialog closes.
				mainView.getEngine().sort();
				dismiss();
			}
		});
	}

}
