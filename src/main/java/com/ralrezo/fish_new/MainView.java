/*
 * Builds the game's main view and fills its in-engine scrolling panels: the friends list, the
 * food/medicine/pollution panel, and the sea-creature and goods shop panel. Each panel builder
 * fetches the shared layer "@+id/game_layer_panl" from the engine, binds the panel's background,
 * thumbnail and slider from that layer, and moves prebuilt shop or friend objects into the panel
 * with purchase listeners attached. It then sizes the panel to its thumbnail and registers it back
 * in the layer. Friend rows arrive asynchronously: GetFriends asks OpenFeint for the current
 * user's friends, and the callback feeds UpdatePanlFriends, which rebuilds the friends panel.
 */
package com.ralrezo.fish_new;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.Toast;

import cn.elromex.gamEngine.Arbitration;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.ui.Obj_Slider;
import cn.elromex.gamEngine.obj.ui.Obj_UI_Panl;

import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Fish;
import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Food;
import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Goods;
import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Goods_Seashells;
import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Medicine;
import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Pollution;
import com.ralrezo.fish.obj.Obj_Clean_Pollution;
import com.ralrezo.fish.obj.Obj_Friends;
import com.ralrezo.fish.obj.Obj_Shop_Fish;
import com.ralrezo.fish.obj.Obj_Shop_Food;
import com.ralrezo.fish.obj.Obj_Shop_Goods;
import com.ralrezo.fish.obj.Obj_Shop_Goods_Seashells;
import com.ralrezo.fish.obj.Obj_Shop_Medicine;
import com.ralrezo.fish.obj.Obj_UI_Panl_Friends;
import com.ralrezo.fish.openfeint.FriendsCB;
import com.ralrezo.fish.openfeint.Player;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.User;

import java.util.ArrayList;
import java.util.List;

public class MainView extends MainView_Template {

	private static final long serialVersionUID = -2219520315150466072L;

	public MainView(Context context) {
		// Every constructor stores this instance in the static reference, so getMainView returns
		// whichever MainView was constructed most recently.
		super(context);
		mainView = this;
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainView = this;
	}

	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mainView = this;
	}

	/* **
	 * @静态类保存的引用
	 */
	public static MainView getMainView() {
		return mainView;
	}

	/* **
	 * @set参数
	 */
	public void setConfiguration(String savePath, boolean isNewGame) {
		// initArbitration reads these two fields when it builds AimHitArbitration, so this must
		// run before the engine asks for arbitrations, or the arbitration gets whatever values
		// were set earlier.
		this.savePath = savePath;
		this.isNewGame = isNewGame;
	}

	/* **
	 * @播放音效
	 */
	public void getSound(int sound) {
		// Sound 1 plays sound1 and sound 2 plays sound2, both once (loop 0) at normal rate; any
		// other number plays nothing.
		switch (sound) {
		case 1:
			soundPool.play(sound1, 2.0f, 1.0f, 0, 0, 1.0f);
			break;
		case 2:
			soundPool.play(sound2, 2.0f, 1.0f, 0, 0, 1.0f);
			break;
		default:
			break;
		}
	}

	/* **
	 * @列表仲裁实现
	 */
	@Override
	protected List<Arbitration> initArbitration(Engine engine) {
		List<Arbitration> list = new ArrayList<Arbitration>();
		// The engine receives exactly one arbitration, built from the save path and new-game flag
		// as they stand at this call.
		list.add(new AimHitArbitration(this, savePath, isNewGame));
		return list;
	}

	/* **
	 * @更新好友列表
	 */
	public void UpdatePanlFriends(List<Player> players) {
		// Rebuilds the friends panel in place from the given players; the ids name the panel
		// background, thumbnail and slider objects in the panel layer.
		getNewPanlFriends(getPanl_friends(), "@+id/game_obj_panlBG_friends",
				"@+id/game_obj_thumbnail_friends",
				"@+id/game_obj_slider_friends", getEngine(), players);
	}

	/* **
	 * 更新OpenFeint 好友
	 */
	@Override
	public void GetFriends() {
		// Any exception from the OpenFeint calls is caught and printed, so a failed friend fetch
		// leaves the panel unchanged.
		try {
			User user = OpenFeint.getCurrentUser();

			if (user != null) {

				// 获取好友
				user.getFriends(new FriendsCB() {
					@Override
					public void UpdatePanlFriends(List<Player> players) {

						// The friends callback calls back into this view, so the panel update
						// happens whenever OpenFeint delivers the list.
						MainView.this.UpdatePanlFriends(players);
					}
				});

			} else {
				// With no logged-in user, a short toast is the only result, and the friends panel
				// is not touched.
				Toast
						.makeText(GameActivity.getInstant(),
								"No user currently logged in.",
								Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	/* **
	 * 获得新好友滚动列表 
	 */
	protected Obj_UI_Panl_Friends getNewPanlFriends(Obj_UI_Panl_Friends panl,
			String panlID, String thumID, String sliderID, Engine engine,
			List<Player> players) {
		int i;
		Obj_Friends obj_Friends = null;
		//引擎上层生成列表
		Layer layer = (Layer) engine.getObjs().get("@+id/game_layer_panl");

		// Panel, thumbnail and slider are looked up by id in the panel layer; the slider gets 40
		// and the screen height in pixels.
		panl._obj_panl = (Obj_Model) layer.getObjs().get(panlID);
		panl._obj_thumbnailIcon = (Obj_Model) layer.getObjs().get(thumID);
		panl.set_obj_slider((Obj_Slider) layer.getObjs().get(sliderID), 40,
				Consts.dmDisplayMetrics.heightPixels);

		// When a local player with a user exists, it is appended to the caller's own list unless a
		// player with the same user ID is already present, so the list passed in is changed.
		// Example: friends [A, B] and local player C give [A, B, C].
		boolean NotAdd = true;
		if (gameActivity.getPlayer() != null
				&& gameActivity.getPlayer().getUser() != null) {
			for (i = 0; i < players.size(); i++) {
				Player _pPlayer = players.get(i);
				if (_pPlayer.getUser().userID().equals(
						gameActivity.getPlayer().getUser().userID()) == true) {
					{
						NotAdd = false;
					}
				}
			}
			if (NotAdd) {
				players.add(gameActivity.getPlayer());
			}
		}
		if (players != null && players.size() != 0) {
			for (i = 0; i < players.size(); i++) {
				// Each row starts as a clone of the template object "@+id/game_obj_menu_friends",
				// so the template itself stays in the layer unchanged.
				obj_Friends = (Obj_Friends) layer.getObjs().get(
						"@+id/game_obj_menu_friends");
				//获得好友
				Player _player = players.get(i);
				obj_Friends = obj_Friends.clone();
				obj_Friends.setPlayer(_player);

				// Row ids are "friendsID_" plus the user ID, and rows whose id is already in the
				// layer are skipped. Calling this again with the same players therefore adds no
				// duplicates; only new friends get rows.
				obj_Friends.setId("friendsID_" + _player.getUser().userID());
				if (layer.getObjs().get(obj_Friends.getId()) == null) {
					if (_player.getUser() != null) {
						// The local player's row, when there is a current player, is drawn blue at
						// text size 20.
						if (gameActivity.getPlayer() != null
								&& gameActivity.getPlayer().getUser() != null
								&& _player.getUser().userID().equals(
								gameActivity.getPlayer().getUser().userID()) == true) {
							obj_Friends.PAINT.setColor(Color.BLUE);
							obj_Friends.PAINT.setTextSize(20);
						}
						// A player icon bitmap, when present, becomes the row image; otherwise the
						// bundled friend drawable is used.
						if (_player.getIcon() != null) {
							obj_Friends.setBitmapDrawable(new BitmapDrawable(
									_player.getIcon()));
						} else {
							obj_Friends
									.setBitmapDrawable((BitmapDrawable) getContext()
											.getResources().getDrawable(
													R.drawable.friend));
						}

						// Each new row goes into both the layer and the panel under the same id,
						// and the engine re-sorts after every insertion.
						layer.getObjs().put(obj_Friends.getId(), obj_Friends);

						panl.getObjs().put(obj_Friends.getId(), obj_Friends);

						engine.sort();

					}
				}

			}
		}

		// Panel bounds and touch area both copy the thumbnail bounds; reSetButtons(10) then lays
		// out the rows, and the panel is stored in the layer under its own id, replacing any
		// earlier entry.
		panl.setBounds(panl._obj_thumbnailIcon.getBounds());
		panl.setSenseRect(panl._obj_thumbnailIcon.getBounds());
		panl.reSetButtons(10);
		panl.sort();

		layer.getObjs().put(panl.getId(), panl);
		layer.sort();
		return panl;

	}

	@Override
	/* **
	 * 获得新食物滚动列表 
	 */
	protected Obj_UI_Panl getNewPanlFood(Obj_UI_Panl panl, String panlID,
			String thumID, String sliderID, Engine engine) {

		Layer layer = (Layer) engine.getObjs().get("@+id/game_layer_panl");

		panl._obj_panl = (Obj_Model) layer.getObjs().get(panlID);
		panl._obj_thumbnailIcon = (Obj_Model) layer.getObjs().get(
				thumID);
		panl.set_obj_slider((Obj_Slider) layer.getObjs().get(sliderID),
				40, Consts.dmDisplayMetrics.heightPixels);

		/* **
		 * 食物
		 */
		for (int i = 1; i < 2; i++) {
			((Obj_Shop_Food) layer.getObjs()
					.get("@+id/game_obj_food_menu" + i))
					.addListenter(new Obj_Shop_ItemListenter_Food(this));
			// The same object now sits in both the layer and the panel, keyed by the same id.
			panl.getObjs().put(
					"@+id/game_obj_food_menu" + i,
					layer.getObjs().get(
							"@+id/game_obj_food_menu" + i));
		}

		/* **
		 * 药品
		 */
		for (int i = 1; i < 2; i++) {
			((Obj_Shop_Medicine) layer.getObjs().get(
					"@+id/game_obj_medicine_menu" + i))
					.addListenter(new Obj_Shop_ItemListenter_Medicine(this));
			panl.getObjs().put(
					"@+id/game_obj_medicine_menu" + i,
					layer.getObjs().get(
							"@+id/game_obj_medicine_menu" + i));
		}

		/* **
		 * 污染清者
		 */
		for (int i = 1; i < 2; i++) {
			((Obj_Clean_Pollution) layer.getObjs().get(
					"@+id/game_obj_pollution_menu" + i))
					.addListenter(new Obj_Shop_ItemListenter_Pollution(this));
			panl.getObjs().put(
					"@+id/game_obj_pollution_menu" + i,
					layer.getObjs().get(
							"@+id/game_obj_pollution_menu" + i));
		}

		// Same finishing steps as the other panels: size the panel and its touch area to the
		// thumbnail, lay out buttons with 10, sort, and register the panel in the layer.
		panl.setBounds(panl._obj_thumbnailIcon.getBounds());
		panl.setSenseRect(panl._obj_thumbnailIcon.getBounds());
		panl.reSetButtons(10);
		panl.sort();

		layer.getObjs().put(panl.getId(), panl);
		layer.sort();
		return panl;
	}

	@Override
	/* **
	 * 获得新海洋生物滚动列表 
	 */
	protected Obj_UI_Panl getNewPanl(Obj_UI_Panl panl, String panlID,
			String thumID, String sliderID, Engine engine) {

		Layer layer = (Layer) engine.getObjs().get("@+id/game_layer_panl");

		panl._obj_panl = (Obj_Model) layer.getObjs().get(panlID);
		panl._obj_thumbnailIcon = (Obj_Model) layer.getObjs().get(
				thumID);
		panl.set_obj_slider((Obj_Slider) layer.getObjs().get(sliderID),
				40, Consts.dmDisplayMetrics.heightPixels);

		/*
		 * 海洋生物
		 */
		for (int i = 1; i < 2; i++) {
			((Obj_Shop_Fish) layer.getObjs()
					.get("@+id/game_obj_menu_a11"))
					.addListenter(new Obj_Shop_ItemListenter_Fish(this,
							gameActivity));
			panl.getObjs().put(
					"@+id/game_obj_menu_a11",
					layer.getObjs().get("@+id/game_obj_menu_a11"));
		}

		/* **
		 * 商品集中水箱
		 */
		for (int i = 1; i < 2; i++)
			setGoods(panl, layer, i, "@+id/game_obj_goods_menu",
					"@+id/game_obj_goods", gameActivity.getResources()
							.getString(R.string.g_goods1),
					Integer.parseInt(gameActivity.getResources().getString(
							R.string.g_goods1)));
		for (int i = 1; i < 2; i++)
			setGoods(panl, layer, i, "@+id/game_obj_goods2_menu",
					"@+id/game_obj_goods2", gameActivity.getResources()
							.getString(R.string.g_goods2),
					Integer.parseInt(gameActivity.getResources().getString(
							R.string.g_goods2)));
		for (int i = 1; i < 2; i++)
			setGoods(panl, layer, i, "@+id/game_obj_goods3_menu",
					"@+id/game_obj_goods3", gameActivity.getResources()
							.getString(R.string.g_goods3),
					Integer.parseInt(gameActivity.getResources().getString(
							R.string.g_goods3)));
		for (int i = 1; i < 2; i++)
			setGoods(panl, layer, i, "@+id/game_obj_goods4_menu",
					"@+id/game_obj_goods4", gameActivity.getResources()
							.getString(R.string.g_goods4),
					Integer.parseInt(gameActivity.getResources().getString(
							R.string.g_goods4)));
		for (int i = 1; i < 2; i++)
			setGoods(panl, layer, i, "@+id/game_obj_goods5_menu",
					"@+id/game_obj_goods5", gameActivity.getResources()
							.getString(R.string.g_goods5),
					Integer.parseInt(gameActivity.getResources().getString(
							R.string.g_goods5)));

		/* **
		 * 贝壳道具
		 */
		for (int i = 1; i < 2; i++)
			setGoods_Seashells(panl, layer, i,
					"@+id/game_obj_s_goods_menu", "@+id/game_obj_s_goods",
					gameActivity.getResources().getString(R.string.s_goods1),
					Integer.parseInt(gameActivity.getResources().getString(
							R.string.s_goods1)));
		for (int i = 1; i < 2; i++)
			setGoods_Seashells(panl, layer, i,
					"@+id/game_obj_s_goods2_menu",
					"@+id/game_obj_s_goods2", gameActivity.getResources()
							.getString(R.string.s_goods2), Integer
							.parseInt(gameActivity.getResources().getString(
									R.string.s_goods2)));
		for (int i = 1; i < 2; i++)
			setGoods_Seashells(panl, layer, i,
					"@+id/game_obj_s_goods3_menu",
					"@+id/game_obj_s_goods3", gameActivity.getResources()
							.getString(R.string.s_goods3), Integer
							.parseInt(gameActivity.getResources().getString(
									R.string.s_goods3)));
		for (int i = 1; i < 2; i++)
			setGoods_Seashells(panl, layer, i,
					"@+id/game_obj_s_goods4_menu",
					"@+id/game_obj_s_goods4", gameActivity.getResources()
							.getString(R.string.s_goods4), Integer
							.parseInt(gameActivity.getResources().getString(
									R.string.s_goods4)));
		for (int i = 1; i < 2; i++)
			setGoods_Seashells(panl, layer, i,
					"@+id/game_obj_s_goods5_menu",
					"@+id/game_obj_s_goods5", gameActivity.getResources()
							.getString(R.string.s_goods5), Integer
							.parseInt(gameActivity.getResources().getString(
									R.string.s_goods5)));
		for (int i = 1; i < 2; i++)
			setGoods_Seashells(panl, layer, i,
					"@+id/game_obj_s_goods6_menu",
					"@+id/game_obj_s_goods6", gameActivity.getResources()
							.getString(R.string.s_goods6), Integer
							.parseInt(gameActivity.getResources().getString(
									R.string.s_goods6)));

		panl.setBounds(panl._obj_thumbnailIcon.getBounds());
		panl.setSenseRect(panl._obj_thumbnailIcon.getBounds());
		panl.reSetButtons(10);
		// This shop panel alone is given level 8 (5 + 3) before sorting.
		panl.setLevel(5 + 3);
		panl.sort();

		layer.getObjs().put(panl.getId(), panl);
		layer.sort();
		return panl;
	}

	/**
	 * 道具设置
	 * 
	 * @param panl
	 * @param layer
	 * @param i
	 * @param panl_goods
	 * @param item_goods
	 * @param price1
	 * @param price2
	 */
	public void setGoods(Obj_UI_Panl panl, Layer layer, int i,
			String panl_goods, String item_goods, String price1, int price2) {
		((Obj_Shop_Goods) layer.getObjs().get(panl_goods + i))
				.setPrice(price1);
		((Obj_Shop_Goods) layer.getObjs().get(panl_goods + i))
				.get_stops().set_gold(price2);
		((Obj_Shop_Goods) layer.getObjs().get(panl_goods + i))
				.addListenter(new Obj_Shop_ItemListenter_Goods(this,
						item_goods, gameActivity));
		// The configured object is added to the panel under the same key it has in the layer.
		panl.getObjs().put(panl_goods + i,
				layer.getObjs().get(panl_goods + i));
	}

	/**
	 * 贝壳道具设置
	 * 
	 * @param panl
	 * @param layer
	 * @param i
	 * @param panl_goods
	 * @param item_goods
	 * @param price1
	 * @param price2
	 */
	public void setGoods_Seashells(Obj_UI_Panl panl, Layer layer, int i,
			String panl_goods, String item_goods, String price1, int price2) {
		((Obj_Shop_Goods_Seashells) layer.getObjs().get(panl_goods
				+ i)).setPrice(price1);
		((Obj_Shop_Goods_Seashells) layer.getObjs().get(panl_goods
				+ i)).get_stops().set_seashells(price2);
		((Obj_Shop_Goods_Seashells) layer.getObjs().get(panl_goods
				+ i))
				.addListenter(new Obj_Shop_ItemListenter_Goods_Seashells(
						this, item_goods, gameActivity));
		// Same as setGoods, except the cost is stored through set_seashells and the listener is
		// the seashell variant.
		panl.getObjs().put(panl_goods + i,
				layer.getObjs().get(panl_goods + i));
	}
	
	
	/**
	 * Player held by this view, set and read only through the accessors below.
	 */
	protected Player player;   
	
	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

}
