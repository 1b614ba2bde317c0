/*
 * Shows a two-button prompt for a goods item, reusing the fish release button ids in its own
 * layout. setDisplay must be called after construction to request fullscreen and no title,
 * inflate, show, then find and wire the buttons. Release makes the item run its eat-target step
 * and re-sorts the main view's engine before closing; close only dismisses.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish_new.MainView;

public class Goods_Dialog extends Dialog {

	private Button jewelry_releas,jewelry_close;
	private Obj_Item_Goods Obj_jewelry;
	private  static final String ID_GAME_LAYER_GOODS = "@+id/game_layer_goods";
	private Context context;
	private MainView mainView;
	public Goods_Dialog(Context context,Obj_Item_Goods jewelry,
			MainView mainView) {
		super(context);
		Obj_jewelry = jewelry;
		this.context = context;
		this.mainView = mainView;
	}
	
	public void setDisplay() {
		// Window flags go on before the feature request and the layout, both of which must precede
		// show.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_goods_diaog_release);
		show();
		getInstance();
		setListent();
	}
	
	private void getInstance(){
		jewelry_releas = (Button) findViewById(R.id.fish_diaog_release);
		jewelry_close = (Button) findViewById(R.id.fish_diaog_close);
	}
	
	private void setListent(){
		jewelry_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		
		jewelry_releas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Obj_jewelry.EatItemAim();
				
				/***
				 * 刷新控价符合鱼吃东西需求
				 */
				mainView.getEngine().sort();
				dismiss();
			}
		});
	}

}
