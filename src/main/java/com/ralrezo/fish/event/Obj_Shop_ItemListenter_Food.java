/*
 * Handles buying fish food from the shop and dropping it into the tank. PutInToPond first scans
 * the main layer for a hungry fish and refuses without charging if none is found. Otherwise it
 * charges the protagonist, clones the template food into the food layer, gives every fish the food
 * layer's draw list and places the food at the touch point.
 */
package com.ralrezo.fish.event;

import android.widget.Toast;

import cn.elromex.common.R;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Food;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.species.StopsFood;

import java.util.List;

public class Obj_Shop_ItemListenter_Food implements Obj_Shop_ItemListenter {
	private MainView mainView = null;

	private static final String ID_GAME_LAYER_MAIN = "@+id/game_layer_main";
	private static final String ID_GAME_OBJ_PROTAGONIST = "@+id/game_layer_main_role";
	private static final String ID_GAME_LAYER_FOOD = "@+id/game_layer_item";

	private static final String ID_GAME_OBJ_PROTAGONIST_ROLE = "@+id/game_obj_role";
	private static final String ID_GAME_OBJ_FOOD = "@+id/game_obj_food";

	public Obj_Shop_ItemListenter_Food(MainView mainView) {
		this.mainView = mainView;

	}

	/*
	 * 买鱼食
	 */
	@Override
	public void PutInToPond(float x, float y, StopItem sItem) {
		if (!mainView.isPlayer()) {
			return;
		}
		boolean _hungry_flag = false;
		Obj_Fish mOj;
		Obj_Item_Food food;
		Layer layer_food;
		Layer LayerPlayer;
		
		int i;
		Layer layerMain = (Layer) mainView.getEngine().getObjs().get(ID_GAME_LAYER_MAIN);
		List<Obj> objlist = layerMain.getObjDrawLists();
		// Every draw object in the main layer is cast to Obj_Fish, so that layer must hold only
		// fish; the scan stops at the first hungry one.
		for (i = 0; i < objlist.size(); i++) {
			mOj = (Obj_Fish) objlist.get(i);
			if (mOj.getMFlish().isHungryed()) {
				_hungry_flag = true;
				break;
			}
		}
		if (!_hungry_flag) { // 都不饿哦 不要给他们喂
			Toast.makeText(
					mainView.getContext(),
					mainView.getContext().getResources().getString(R.string.give_food_no),
					Toast.LENGTH_LONG).show();
			return;
		}
		LayerPlayer = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST);
		Obj_Protagonist mObj_Protagonist = (Obj_Protagonist) LayerPlayer
				.getObjs().get(ID_GAME_OBJ_PROTAGONIST_ROLE);
		StopsFood fishSpecies = (StopsFood) sItem;
		// On failure the species' own message is shown and no food is created.
		boolean bool = fishSpecies.buy(mObj_Protagonist);
		if (!bool) {
			Toast.makeText(mainView.getContext(),fishSpecies.getMessage(),
					Toast.LENGTH_LONG).show();
		} else {
			layer_food = (Layer) mainView.getEngine().getObjs()
					.get(ID_GAME_LAYER_FOOD);
			food = (Obj_Item_Food) layer_food.getObjs().get(ID_GAME_OBJ_FOOD);
			try {
				food = food.newObj_Food(mainView.getContext());
				food.setLevel(10);
				layer_food.getObjs().put(food.getId(), food);
				// Each fish is handed the food layer's draw list after the new food has been put
				// into the layer map.
				for (i = 0; i < objlist.size(); i++) {
					mOj = (Obj_Fish) objlist.get(i);
					mOj.setFoods(layer_food.getObjDrawLists());
				}
				food.setRootObj(layer_food);
				// Centers the food on the touch point: a 40-pixel-wide food dropped at x = 100
				// gets its left edge at 100 - 20 = 80. Its motion is then stopped and mPhysicaling
				// is set true, the opposite of what the goods listener does to keep goods from
				// falling.
				food.moveTo(x - (food.getBounds().width() / 2), y
						- (food.getBounds().height() / 2));
				((MF_PhysicalImpl) food.iMobileFeatures).stop();
				((MF_PhysicalImpl) food.iMobileFeatures).mPhysicaling = true;
				layer_food.sort();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
	}

}
