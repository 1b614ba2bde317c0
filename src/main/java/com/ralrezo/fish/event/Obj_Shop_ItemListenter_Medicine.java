/*
 * Handles buying medicine from the shop and dropping it into the pond at a given point.
 * PutInToPond first checks the main layer for a fish that is sick and still alive. If there is
 * none, it refuses with a toast. Otherwise it charges the protagonist through the Medicine shop
 * item. On success it copies the medicine template from the item layer and stores the copy there.
 * It then gives every fish the item layer's draw list as its food list. Finally it centers the
 * copy on the drop point, with physics stopped but mPhysicaling set. Unlike the seashell path,
 * there is no confirmation dialog and no toast on success.
 */
package com.ralrezo.fish.event;

import android.widget.Toast;

import cn.elromex.common.R;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Medicine;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.species.Medicine;

import java.util.List;

/**
 * 添加药品事件到池边
 */
public class Obj_Shop_ItemListenter_Medicine implements Obj_Shop_ItemListenter {
	private MainView mainView = null;

	private static final String ID_GAME_OBJ_PROTAGONIST_ROLE = "@+id/game_obj_role";
	private static final String ID_GAME_LAYER_MAIN = "@+id/game_layer_main";
	private static final String ID_GAME_OBJ_PROTAGONIST = "@+id/game_layer_main_role";
	private static final String ID_GAME_OBJ_MEDICINE = "@+id/game_obj_medicine";
	private static final String ID_GAME_LAYER_MEDICINE = "@+id/game_layer_item";
	
	public Obj_Shop_ItemListenter_Medicine(MainView mainView) {
		this.mainView = mainView;
	}
	
	@Override
	public void PutInToPond(float x, float y ,StopItem stopsBase) {
		if(!mainView.isPlayer()){
			return;
		}
		Layer layer_fish = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_LAYER_MAIN);
		// Every object drawn on the main layer is cast to Obj_Fish. The scan stops at the first
		// sick, living fish, and an empty layer counts as having none.
		List<Obj> objs_fish = layer_fish.getObjDrawLists();	
		boolean _medicine = false;
		for (int i = 0; i < objs_fish.size(); i++) {
			Obj_Fish obFish = (Obj_Fish) objs_fish.get(i);
			if (obFish.getMFlish().isSicked() && !obFish.getMFlish().isDeath()) {
				_medicine = true;
				break;
			}
		}
		if (!_medicine) {
			Toast.makeText(
					mainView.getContext(),
					mainView.getContext().getResources()
							.getString(R.string.give_medicine_no),
					Toast.LENGTH_LONG).show();
			return;
		}
		// 该对象所在图层
		Layer role_layer = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST);
		Obj_Protagonist protagonist = (Obj_Protagonist) role_layer.getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST_ROLE);
		
		// stopsBase must be a Medicine or the cast throws. When buy returns false, the item's
		// message is shown and nothing is placed.
		Medicine medicine_species = (Medicine)stopsBase;

		if(!medicine_species.buy(protagonist)){
			Toast.makeText(
					mainView.getContext(),
					medicine_species.getMessage(),
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// 执行添加该药品，之后刷新层：
		final Layer layer_medicine = (Layer) mainView.getEngine()
				.getObjs().get(ID_GAME_LAYER_MEDICINE);
		// The object under ID_GAME_OBJ_MEDICINE is the template, and newObj_Medicine returns the
		// copy that is placed. The copy is stored under its own id.
		Obj_Item_Medicine medicine = (Obj_Item_Medicine) layer_medicine
				.getObjs().get(ID_GAME_OBJ_MEDICINE);
		try {
			medicine = medicine.newObj_Medicine(mainView
					.getContext());
			medicine.setLevel(10);
			layer_medicine.getObjs()
					.put(medicine.getId(), medicine);
			// Every fish, sick or not, is given the item layer's draw list through setFoods.
			for (int i = 0; i < objs_fish.size(); i++) {
				Obj_Fish obFish = (Obj_Fish) objs_fish.get(i);
				obFish.setFoods(layer_medicine
						.getObjDrawLists());
			}
			medicine.setRootObj(layer_medicine);
			// The copy is centered on the drop point: bounds of 30 by 30 dropped at (60, 90) put
			// its corner at (45, 75).
			medicine.moveTo(x- medicine.getBounds()
					.width()/ 2, y - medicine.getBounds()
							.height() / 2);
			((MF_PhysicalImpl) medicine.iMobileFeatures).stop();
			((MF_PhysicalImpl) medicine.iMobileFeatures).mPhysicaling = true;
			layer_medicine.sort();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}
	

}
