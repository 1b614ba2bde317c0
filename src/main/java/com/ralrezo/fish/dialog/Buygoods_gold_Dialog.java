/*
 * Confirms buying a goods item paid in gold. The constructor keeps a goods type id alongside the
 * usual main view, position, shop item and goods listener. setDisplay inflates the shared
 * buydialog layout, shows it, then finds and wires the two image views inside a try block that
 * prints and swallows exceptions. Confirm passes the type id first, then the position and item, to
 * setYes and closes; decline just closes.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elromex.common.R;

import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Goods;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.shopsale.StopItem;

public class Buygoods_gold_Dialog extends Dialog{
	
	private ImageView iv_buy = null;
	private ImageView iv_nobuy = null;
	private float x_number = 0;
	private float y_number = 0;
	private StopItem sItem = null;
	private Obj_Shop_ItemListenter_Goods obj = null;
	private MainView mView = null;
	/**
	 * Kept only to pass through to setYes; nothing here checks it, so a null from the caller is
	 * forwarded as null.
	 */
	private String goods_typeId = null;
	public Buygoods_gold_Dialog(MainView mainView,String goods_typeid,Context context,Obj_Shop_ItemListenter_Goods obj_fish,float x,float y,StopItem stopitem) {
		super(context);
		x_number = x;
		y_number = y;
		sItem = stopitem;
		obj = obj_fish;                
		mView = mainView;
		goods_typeId  = goods_typeid;
	}
	
	public void setDisplay() {
		try {
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.buydialog);
			Window popWindow = getWindow();
			popWindow.setBackgroundDrawableResource(R.drawable.dialog_touming);
			show();
			
			getInstance();
			setListent();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getInstance(){
		iv_buy = (ImageView) findViewById(R.id.imageView_buy);
		iv_nobuy = (ImageView) findViewById(R.id.imageView_noBuy);
	}
	
	
	private void setListent(){
		
		iv_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				obj.setYes(mView,goods_typeId,x_number, y_number, sItem);
				dismiss();	
			}
		});
		
		iv_nobuy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				dismiss();
			}
		});
		
	}
}
