/*
 * Shows a title-less, two-button purchase prompt for seashells. setDisplay inflates the layout and
 * shows the window, then getInstance finds the two image views and setListent wires them, so the
 * lookups must follow setContentView. The decline button simply dismisses.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elromex.common.R;

import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;

public class BuySeashells_Dialog extends Dialog{
	
	private ImageView iv_buySeashells = null;
	private ImageView iv_nobuySeashells = null;
	public BuySeashells_Dialog(Context context,GameActivity gActivity,MainView mainView) {
		super(context);
	}
	public void setDisplay() {
		try {
			
			// Window features must be requested before setContentView. The try block catches that
			// failure and any other, prints it, and leaves the dialog as far as setup got.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.buyseashell_dialog);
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
		iv_buySeashells = (ImageView) findViewById(R.id.imageView_buySeashells);
		iv_nobuySeashells = (ImageView) findViewById(R.id.imageView_noBuySeashells);
	}
	
	private void setListent(){
		iv_buySeashells.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		
		iv_nobuySeashells.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
	}
}
