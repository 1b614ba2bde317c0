/*
 * Asks the player to confirm buying a fish item, using the same buydialog layout as the other
 * purchase prompts. The constructor stores the main view, position, shop item and fish listener.
 * setDisplay shows the window and wires the buttons, catching and printing any setup exception.
 * Confirm forwards the stored values to the listener's setYes and then dismisses; decline only
 * dismisses.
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

public class Buyfish_Dialog extends Dialog {

	private ImageView iv_buy = null;
	private ImageView iv_nobuy = null;
	private float x_number = 0;
	private float y_number = 0;
	private StopItem sItem = null;
	private Obj_Shop_ItemListenter_Fish obj = null;
	private MainView mView = null;
	public Buyfish_Dialog(MainView mainView,Context context,Obj_Shop_ItemListenter_Fish obj_fish,float x,float y,StopItem stopitem) {
		super(context);
		x_number = x;
		y_number = y;
		sItem = stopitem;
		obj = obj_fish;
		mView = mainView;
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
				// The callback runs before dismiss, so it completes while the dialog is still
				// showing.
				obj.setYes(mView ,x_number, y_number, sItem);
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
