/*
 * Handles buying a fish from the shop. PutInToPond only opens a Buyfish_Dialog, passing the drop
 * point and the shop item. setYes performs the purchase: it checks the tank's capacity, charges
 * the protagonist through the species' buy, clones the species' template fish from the main layer,
 * registers the clone for touches and drops it at the given point.
 */
package com.ralrezo.fish.event;

import android.view.View;
import android.widget.Toast;

import cn.elromex.common.Generic;
import cn.elromex.common.R;
import cn.elromex.gamEngine.Layer;

import com.ralrezo.fish.dialog.Buyfish_Dialog;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.species.FishSpecies;

public class Obj_Shop_ItemListenter_Fish implements Obj_Shop_ItemListenter {
	private MainView mainView = null;
	private GameActivity gameActivity;

	private int fish_count_max;
	private static final String ID_GAME_LAYER_MAIN = "@+id/game_layer_main";
	private static final String ID_GAME_OBJ_PROTAGONIST = "@+id/game_layer_main_role";

	private static final String ID_GAME_OBJ_PROTAGONIST_ROLE = "@+id/game_obj_role";
	private static final String ID_GAME_OBJ_PROTAGONIST_3 = "@+id/game_obj_protagonist_";
	
	/**
	 * Number of draw objects in the main layer that are not bought fish; it is subtracted from the
	 * draw list size to get the live fish count.
	 */
	private static final int _MotherObjCount = 13;
	
	
	public Obj_Shop_ItemListenter_Fish() {
		
	}

	public Obj_Shop_ItemListenter_Fish(MainView mainView, GameActivity gameActivity) {
		this.mainView = mainView;
		this.gameActivity = gameActivity;
		fish_count_max = 0;
	}

	/*
	 * 买鱼
	 */
	@Override
	public void PutInToPond(float x, float y, StopItem sItem) {
		try {
			Buyfish_Dialog mDialog;
			// The listener given to the dialog is made with the no-argument constructor, so its
			// fields stay null; setYes takes MainView as a parameter and reads only that.
			Obj_Shop_ItemListenter_Fish obj_Shop_ItemListenter_Fish =new Obj_Shop_ItemListenter_Fish();
			mDialog = new Buyfish_Dialog(mainView,gameActivity,obj_Shop_ItemListenter_Fish,x, y,sItem);
			mDialog.setDisplay();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void setYes(MainView mainView, float x, float y,
			StopItem sItem) {

		if (!mainView.isPlayer()) {
			return;
		}
		
		Obj_Fish mOj;
		Layer LayerPlayer = (Layer) mainView.getEngine().getObjs()
		.get(ID_GAME_OBJ_PROTAGONIST);
		Obj_Protagonist mObj_Protagonist = (Obj_Protagonist) LayerPlayer
				.getObjs().get(ID_GAME_OBJ_PROTAGONIST_ROLE);
		
		FishSpecies fishSpecies = (FishSpecies) sItem;
		
		Layer layerMain = (Layer) mainView.getEngine().getObjs()
		.get(ID_GAME_LAYER_MAIN);
		// The limit comes from a string resource and must parse as an integer, or parseInt throws
		// NumberFormatException.
		fish_count_max = Integer.parseInt(mainView.getContext().getResources().getString(
				R.string.fish_count));
		
		
		// 鱼缸鱼活鱼的数量
		int fish_count=layerMain.getObjDrawLists().size()-_MotherObjCount;
		// With 18 draw objects the count is 18 - 13 = 5. If the limit is 5, the tank is full: the
		// limit is shown in a toast and nothing is bought or charged.
		if (fish_count >= fish_count_max) {
			//鱼缸满鱼提示
			Toast.makeText(
					mainView.getContext(),
					mainView.getContext().getResources().getString(
							R.string.fish_size)
							+ fish_count_max, Toast.LENGTH_LONG).show();
		} else {
			
			boolean bool = fishSpecies.buy(mObj_Protagonist);
			if (!bool) {
				//买鱼失败提示
				Toast.makeText(mainView.getContext(),
						mainView.getContext().getResources().getString(R.string.buy_no),
						Toast.LENGTH_LONG).show();
				
			} else {
				String ID_GAME_OBJ_PROTAGONIST_FLISH = ID_GAME_OBJ_PROTAGONIST_3
						+ ((FishSpecies) sItem).getCode();
				// The template fish is keyed by the fixed prefix plus the species code and must
				// exist in the main layer. The clone, not the template, is what goes into the
				// tank.
				mOj = (Obj_Fish) layerMain.getObjs().get(
						ID_GAME_OBJ_PROTAGONIST_FLISH); 
				
				try {
					mOj = mOj.newObj_Fish(mainView.getContext());
					
					// 将鱼通过接口加入触碰事件中
					if (Generic.hasInterface(mOj, View.OnTouchListener.class)) {
						mainView.getEngine().getTouchAbleObj().add(mOj);
					}
					
					layerMain.getObjs().put(mOj.getId(), mOj);
					mOj.setRootObj(layerMain);
					
					mOj.MotionEventToFlish(x, y);
					layerMain.sort();

					// 买鱼成功提示
					Toast.makeText(mainView.getContext(),
							mainView.getContext().getResources().getString(R.string.buy_yes),
							Toast.LENGTH_LONG).show();

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		}
		
	}
}
