/*
 * Confirms buying a goods item with seashells, mirroring the gold variant but calling the seashell
 * listener type. Construction only stores its arguments. setDisplay must then be called to request
 * a title-less window, inflate the shared buydialog layout, show it and wire the buttons, with any
 * exception printed and swallowed. The confirm image hands the main view, goods type id, position
 * and shop item to setYes and dismisses; the decline image only dismisses.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elromex.common.R;

import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Goods_Seashells;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.shopsale.StopItem;

public class Buygoods_seashell_Dialog extends Dialog{
	
	private ImageView iv_buy = null;
	private ImageView iv_nobuy = null;
	private float x_number = 0;
	private float y_number = 0;
	private StopItem sItem = null;
	private Obj_Shop_ItemListenter_Goods_Seashells obj = null;
	private MainView mView = null;
	private String goods_typeId = null;
	public Buygoods_seashell_Dialog(MainView mainView,String goods_typeid,Context context,Obj_Shop_ItemListenter_Goods_Seashells obj_goods,float x,float y,StopItem stopitem) {
		super(context);
		x_number = x;
		y_number = y;
		sItem = stopitem;
		obj = obj_goods;
		mView = mainView;
		goods_typeId = goods_typeid;
	}
	
	public void setDisplay() {
		try {
			
			// Must precede setContentView; otherwise the platform throws and the catch below ends
			// setup early.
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
