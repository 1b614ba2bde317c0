/*
 * Handles buying a goods item from the shop. PutInToPond only opens a Buygoods_gold_Dialog
 * carrying the goods type id, the drop point and the shop item. setYes does the purchase: it
 * charges the protagonist through the goods' buy, clones the template stored in the goods layer
 * under the type id, and registers, places and freezes the clone where the player dropped it.
 * Unlike the fish listener, it makes no capacity check.
 */
package com.ralrezo.fish.event;

import android.view.View;
import android.widget.Toast;

import cn.elromex.common.Generic;
import cn.elromex.gamEngine.Layer;

import com.ralrezo.fish.dialog.Buygoods_gold_Dialog;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl_Goods;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.species.StopsGoods;

public class Obj_Shop_ItemListenter_Goods implements Obj_Shop_ItemListenter {
	private MainView mainView = null;
	private GameActivity gameActivity = null;
	

	private static final String ID_GAME_OBJ_PROTAGONIST = "@+id/game_layer_main_role";
	private static final String ID_GAME_LAYER_GOODS = "@+id/game_layer_goods";
	private static final String ID_GAME_OBJ_PROTAGONIST_ROLE = "@+id/game_obj_role";

	/**
	 * Key of the goods template in the goods layer, handed on to the purchase dialog.
	 */
	private String goods_Type_id;


	
	public Obj_Shop_ItemListenter_Goods() {
		
	}
	
	public Obj_Shop_ItemListenter_Goods(MainView mainView,String goods_Type_id,GameActivity gameActivity) {
		this.mainView = mainView;
		this.goods_Type_id = goods_Type_id;
		this.gameActivity = gameActivity;
	}
	
	// 买商品
	@Override
	public void PutInToPond(float x, float y, StopItem sItem) {
		try {
			Buygoods_gold_Dialog mDialog;
			// A blank listener goes to the dialog; setYes takes MainView and the type id as
			// parameters and does not read the instance fields.
			Obj_Shop_ItemListenter_Goods obj_Shop_ItemListenter_Goods = new Obj_Shop_ItemListenter_Goods();
			mDialog = new Buygoods_gold_Dialog(mainView,goods_Type_id,gameActivity,obj_Shop_ItemListenter_Goods,x,y,sItem);
			mDialog.setDisplay();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setYes(MainView mainView, String goods_type_id, float x, float y,
			StopItem sItem) {

		if (!mainView.isPlayer()) {
			return;
		}

		Layer layer_goods;
		Obj_Item_Goods mOj;
		Layer LayerPlayer;

		LayerPlayer = (Layer) mainView.getEngine().getObjs().get(
				ID_GAME_OBJ_PROTAGONIST);		
		Obj_Protagonist mObj_Protagonist = (Obj_Protagonist) LayerPlayer
				.getObjs().get(ID_GAME_OBJ_PROTAGONIST_ROLE);
		
		StopsGoods stopsGoods = (StopsGoods) sItem;
		
		// The toast text on both failure and success is stopsGoods.getMessage(), read after buy
		// returns.
		boolean bool = stopsGoods.buy(mObj_Protagonist);
		if (!bool) {
			//商品
			Toast.makeText(mainView.getContext(), stopsGoods.getMessage(),
					Toast.LENGTH_LONG).show();
		} else {

			// 获取商品所在Layer
			layer_goods = (Layer) mainView.getEngine().getObjs().get(ID_GAME_LAYER_GOODS);
			mOj = (Obj_Item_Goods) layer_goods.getObjs().get(goods_type_id);
			try {
				mOj = mOj.newObj_Goods(mainView.getContext(),
						mainView, goods_type_id);
				// Only the clone is configured and placed. A CloneNotSupportedException from
				// newObj_Goods is thrown before anything is put into the layer.
				mOj.setLevel(10);

				//将商品加入商品Layer中
				layer_goods.getObjs().put(mOj.getId(), mOj);
				// 设置商品移动Layer
				mOj.setRootObj(layer_goods);

				// 将商品通过接口加入触碰事件中
				if (Generic.hasInterface(mOj, View.OnTouchListener.class)) {
					mainView.getEngine().getTouchAbleObj().add(mOj);
				}
				
				// Centers the item on the drop point: a 60 by 60 item at (200, 300) is placed at
				// (170, 270). Its motion is then stopped and mPhysicaling is cleared so the item
				// stays where it was dropped.
				mOj.moveTo(x - (mOj.getBounds().width() / 2), y
						- (mOj.getBounds().height() / 2));
				((MF_PhysicalImpl_Goods) mOj.iMobileFeatures).stop();
				//设置商品不掉落
				((MF_PhysicalImpl_Goods) mOj.iMobileFeatures).mPhysicaling = false;

				layer_goods.sort();
				
				//商品
				Toast.makeText(mainView.getContext(), stopsGoods.getMessage(),
						Toast.LENGTH_LONG).show();

			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

	}
}
