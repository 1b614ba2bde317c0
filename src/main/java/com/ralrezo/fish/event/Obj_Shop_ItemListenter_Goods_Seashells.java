/*
 * Handles a shop purchase of a seashell-type good that is dropped at a point in the pond.
 * PutInToPond only opens a purchase dialog. It hands the dialog the drop point, the shop item and
 * a fresh instance built with the no-argument constructor. setYes does the purchase: it charges
 * the protagonist through the shop item. On success it copies the template object stored under the
 * goods type id on the seashell layer and registers the copy on that layer. If the copy handles
 * touches, it is also registered with the engine. The copy is then centered on the drop point with
 * its physics stopped. Either outcome shows the shop item's message as a toast.
 */
package com.ralrezo.fish.event;

import android.view.View;
import android.widget.Toast;

import cn.elromex.common.Generic;
import cn.elromex.gamEngine.Layer;

import com.ralrezo.fish.dialog.Buygoods_seashell_Dialog;
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl_Goods;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.species.StopsGoods;

/**
 * 添加物品事件到池边
 */
public class Obj_Shop_ItemListenter_Goods_Seashells implements
		Obj_Shop_ItemListenter {
	private MainView mainView = null;

	private GameActivity gameActivity;

	/**
	 * The protagonist is found in two steps: ID_GAME_OBJ_PROTAGONIST names its layer in the
	 * engine, and this id names the role object inside that layer.
	 */
	private static final String ID_GAME_OBJ_PROTAGONIST_ROLE = "@+id/game_obj_role";

	private static final String ID_GAME_OBJ_PROTAGONIST = "@+id/game_layer_main_role";
	private static final String ID_GAME_LAYER_GOODS_SEASHELLS = "@+id/game_layer_goods_Seashells";
	private String goods_Type_id = null;

	public Obj_Shop_ItemListenter_Goods_Seashells(MainView mainView,
			String goods_Type_id, GameActivity gameActivity) {
		this.mainView = mainView;
		this.goods_Type_id = goods_Type_id;
		this.gameActivity = gameActivity;
	}

	/**
	 * Leaves every field null, so an instance made this way can only usefully call setYes, which
	 * takes its view and ids as arguments.
	 */
	public Obj_Shop_ItemListenter_Goods_Seashells() {
	}

	@Override
	public void PutInToPond(final float x,final  float y, StopItem stopsBase) {
		try {
			Obj_Shop_ItemListenter_Goods_Seashells obj_goods = new Obj_Shop_ItemListenter_Goods_Seashells();
			Buygoods_seashell_Dialog dialog = new Buygoods_seashell_Dialog(
					mainView, goods_Type_id, gameActivity, obj_goods, x, y,
					stopsBase);
			dialog.setDisplay();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads no instance field, so it works on an instance from the no-argument constructor.
	 * Nothing happens when the view reports no player. stopsBase must be a StopsGoods or the cast
	 * throws.
	 */
	public void setYes(MainView mainView, String goods_type_id,
			float x, float y, StopItem stopsBase) {
		// 该对象所在图层
		if (!mainView.isPlayer()) {
			return;
		}
		Layer role_layer = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST);
		Obj_Protagonist protagonist = (Obj_Protagonist) role_layer.getObjs()
				.get(ID_GAME_OBJ_PROTAGONIST_ROLE);

		StopsGoods stopsbase = (StopsGoods) stopsBase;
		
		if (!stopsbase.buy(protagonist)) {
			Toast.makeText(mainView.getContext(), stopsbase.getMessage(),
					Toast.LENGTH_LONG).show();
		} else {
			// 执行添加该物品，之后刷新层：
			final Layer layer_goods = (Layer) mainView.getEngine()
					.getObjs().get(ID_GAME_LAYER_GOODS_SEASHELLS);
			Obj_Item_Goods_Seashells goods = (Obj_Item_Goods_Seashells) layer_goods
					.getObjs().get(goods_type_id);
			try {
				// The object stored under goods_type_id serves as a template, and newObj_Goods
				// returns the copy that is placed. The copy gets level 10 and is stored in the
				// layer under its own id.
				goods = goods.newObj_Goods(mainView
						.getContext(), mainView, goods_type_id);
				goods.setLevel(10);
				layer_goods.getObjs()
						.put(goods.getId(), goods);
				goods.setRootObj(layer_goods);
				if (Generic.hasInterface(goods, View.OnTouchListener.class)) {
					mainView.getEngine().getTouchAbleObj()
							.add(goods);
				}

				// Centers the bounds on the drop point: a 40 by 20 item dropped at (100, 50) is
				// moved to (80, 40).
				goods.moveTo(x - goods.getBounds().width() / 2,
						y - goods.getBounds().height() / 2);

				((MF_PhysicalImpl_Goods) goods.iMobileFeatures).stop();
				((MF_PhysicalImpl_Goods) goods.iMobileFeatures).mPhysicaling = false;
				
				// With the copy's physics stopped and its mPhysicaling flag cleared, the layer is
				// sorted again now that it holds the new item.
				layer_goods.sort();
				Toast.makeText(mainView.getContext(), stopsbase.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

		}
	}
}
