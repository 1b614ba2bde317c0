/*
 * Confirms a shop purchase. The constructor keeps the item, a position and the callback object,
 * and when the confirm image is tapped they are passed unchanged to setYes before the dialog
 * closes. setDisplay must run once to inflate, show and wire the views; unlike its sibling dialogs
 * it has no try block, so a setup failure reaches the caller.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elromex.common.R;

import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Fish;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.shopsale.StopItem;

public class Buy_Dialog extends Dialog {

	
	private ImageView iv_buy = null;
	private ImageView iv_nobuy = null;
	/**
	 * Coordinates handed back to the listener on confirm; the dialog itself never reads them.
	 */
	private float x_number = 0;
	private float y_number = 0;
	private StopItem sItem = null;
	private Obj_Shop_ItemListenter_Fish obj = null;
	private MainView mView = null;
	public Buy_Dialog(MainView mainView,Context context,Obj_Shop_ItemListenter_Fish objFishObj,float x,float y,StopItem stopitem) {
		super(context);
		x_number = x;
		y_number = y;
		sItem = stopitem;
		obj = objFishObj;
		mView = mainView;
	}
	
	public void setDisplay() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buydialog);
		Window popWindow = getWindow();
		popWindow.setBackgroundDrawableResource(R.drawable.dialog_touming);
		show();
		
		getInstance();
		setListent();
	}
	
	private void getInstance(){
		iv_buy = (ImageView) findViewById(R.id.imageView_buy);
		iv_nobuy = (ImageView) findViewById(R.id.imageView_noBuy);
	}
	
	
	private void setListent(){
		
		iv_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				obj.setYes(mView,x_number, y_number, sItem);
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
