/*
 * Handles buying a pollution item from the shop. After checking that the view has a player, it
 * finds the protagonist through its layer and role ids. It then calls buy on the PollutionSpecies
 * item with that protagonist. The item's message is shown as a long toast whether the purchase
 * succeeds or fails. Nothing is placed in the pond here.
 */
package com.ralrezo.fish.event;

import android.widget.Toast;

import cn.elromex.gamEngine.Layer;

import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.species.PollutionSpecies;

public class Obj_Shop_ItemListenter_Pollution implements
		Obj_Shop_ItemListenter {
	private MainView mainView = null;

	private static final String ID_GAME_OBJ_PROTAGONIST_ROLE = "@+id/game_obj_role";
	private static final String ID_GAME_OBJ_PROTAGONIST = "@+id/game_layer_main_role";

	public Obj_Shop_ItemListenter_Pollution(MainView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void PutInToPond(float x, float y , StopItem stopsBase) {
		if (!mainView.isPlayer()) {
			return;
		}
		// stopsBase must be a PollutionSpecies, otherwise the cast throws before any lookup.
		PollutionSpecies pollution_species = (PollutionSpecies) stopsBase;
		// 该对象所在图层
		Layer role_layer = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST);
		Obj_Protagonist protagonist = (Obj_Protagonist) role_layer.getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST_ROLE);

		if (!pollution_species.buy(protagonist)) {
			Toast.makeText(mainView.getContext(), pollution_species.getMessage(),
					Toast.LENGTH_LONG).show();
			return;
		}else{
			Toast.makeText(mainView.getContext(), pollution_species.getMessage(),
					Toast.LENGTH_LONG).show();
		}

	}

}
