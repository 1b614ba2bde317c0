/*
 * Builds the aquarium scene for an engine view and fills it from saved game data. initEngine
 * records the display metrics, sets up vibration and sound, loads the XML scene through a command
 * loader, then reads the save and attaches the touch handler. For a returning player, readGame
 * fetches a zipped XML archive and a shell count from web services, unzips and parses the archive,
 * and clones template fish, starfish and goods into their layers. If any step fails, fail builds
 * the UI panels and shows a dialog whose only button restarts from StartGame. Progress reaches
 * every registered LoadListen through the static loadListens list.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.elromex.amf.gateway.IArchive;
import cn.elromex.amf.gateway.ICurrency;
import cn.elromex.common.Generic;
import cn.elromex.common.Zip_Uitl;
import cn.elromex.common.xml.CommandExecer_XT;
import cn.elromex.common.xml.XmlTraverser;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.EngineView;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.bulider.SceneBulider;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.ui.Obj_UI_Panl;
import cn.elromex.gamEngine.sound.SoundPoolPlus;

import com.solleno.buyGoods.buyGoods_Service.BaseService;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Bg_Ripple;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Clean_Pollution;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Fish;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Food;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Friends;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Goods;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Goods_Seashells;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Medicine;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Obj_Snow;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Protagonist;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Shop_Fish;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Shop_Food;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Shop_Goods;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Shop_Goods_Seashells;
import com.ralrezo.fish.cmd_Layer.Cmd_TX_Shop_Medicine;
import com.ralrezo.fish.event.Event_ViewTouch_Main;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish.obj.Obj_UI_Panl_Friends;
import com.ralrezo.fish.openfeint.Player;
import com.ralrezo.fish.starfish.Cmd_TX_Starfish;
import com.ralrezo.fish.starfish.Obj_Starfish;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl_Goods;
import com.ralrezo.message.LoadListen;
import com.ralrezo.save.SaveGameNet;
import com.ralrezo.save.SaveGame_Manage;
import com.ralrezo.save.SaveGame_Serializable;
import com.ralrezo.save.SaveGame_Xml;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.User;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public abstract class MainView_Template extends EngineView implements
		Serializable {
	/**
	 * Public and static, so it can be changed from anywhere; nothing in this class reads it,
	 * because the retry dialog saves under SaveGame_Manage.SAVE_FOLDER instead.
	 */
	public static String SAVE_FOLDER = "/data/data/com.ralrezo.fish_new/files/";
	protected static final long serialVersionUID = 1L;

	/**
	 * Resolved from this class's own package at class load and passed to every scene command that
	 * initLoader registers.
	 */
	protected static final String COM_SOLLENO_FISH = MainView_Template.class
			.getPackage().getName();
	/**
	 * Prefix of the template fish ids in the main layer; readGame and readGameXml append a fish's
	 * upgrade index to it to find the template they clone.
	 */
	protected static final String ID_GAME_OBJ_PROTAGONIST_3 = "@+id/game_obj_protagonist_";
	// layer Id
	private static final String ID_GAME_LAYER_GOODS = "@+id/game_layer_goods";
	/**
	 * Layer for goods bought with shells; PutInGoodsSeashellsXml fills it and clearMainView
	 * empties its visible objects.
	 */
	private static final String ID_GAME_LAYER_GOODS_SEASHELLS = "@+id/game_layer_goods_Seashells";

	// Obj Id
	private static final String ID_GAME_OBJ_STARFISH = "@+id/game_layer_main_starfish";
	private static final String ID_GAME_OBJ_GOODS = "@+id/game_obj_goods";
	/**
	 * Number of draw-list entries in the main layer that addOneFish subtracts before counting
	 * fish.
	 */
	private static final int _MotherObjCount = 13;// MotherShip Obj count

	/**
	 * Static, so every instance shares it; the goods loaders, addOneFish and two of the commands
	 * built in initLoader use it instead of this.
	 */
	protected static MainView mainView; // 主窗口
	protected static final int SUCCESS = 0;
	protected static final int FAIL = 1;
	/**
	 * Hidden starfish template that PutInStarFish and PutInStarFishXml clone once per saved
	 * starfish.
	 */
	private static final String ID_GAME_OBJ_STARFISH_B11 = "@+id/game_obj_protagonist_b11";

	/**
	 * Static and shared by every view; addLisener only appends and nothing here removes, so a
	 * listener added twice is notified twice.
	 */
	private static List<LoadListen> loadListens = new ArrayList<LoadListen>();
	/**
	 * File that readMobile opens with an ObjectInputStream.
	 */
	public String savePath = "";
	/**
	 * When true, readGame builds only the UI panels and reports completion without contacting any
	 * service.
	 */
	public boolean isNewGame = false;
	protected int progress = 0;
	protected boolean lottery = false;
	SaveGame_Xml gameXml = null;

	public MainView_Template(Context context) {
		super(context);
	}

	public MainView_Template(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainView_Template(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The order matters: metrics are stored before the scene loads, the scene and save load before
	 * the touch listener is attached, so no touch arrives while the layers are half built.
	 */
	@Override
	protected void initEngine(Engine engine) {
		setFocusable(true);// 可获得焦点
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		Consts.dmDisplayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(
						Consts.dmDisplayMetrics);
		// The same metrics feed Consts.topHeight below, which sits one screen plus 100 pixels
		// above the top edge; an 800-pixel-high display gives -800 - 100 = -900.
		getEngine().setDm(Consts.dmDisplayMetrics);
		// Offscreen coordinates
		Consts.topHeight = (Consts.dmDisplayMetrics.heightPixels) * (-1) - 100;
		initVibrator(sp);
		initSoundPool(sp);
		initObjs(engine);
		this.setOnTouchListener(new Event_ViewTouch_Main(this));
	}

	/**
	 * The vibrator is fetched only when the setting is on or absent. Otherwise Consts.vibrator
	 * is cleared.
	 */
	private void initVibrator(SharedPreferences sp) {
		// Vibrator
		Consts.vibrator = sp.getBoolean("Settings_Title_VibratorOnOff", true) ? (Vibrator) getContext().getSystemService(
					Context.VIBRATOR_SERVICE) : null;
	}

	public SoundPool soundPool =null;
	public int sound1 = 0;
	public int sound2 = 0;

	/**
	 * Fills the shared soundPool field from the SoundPoolPlus singleton after initialising it. The
	 * sound setting is read here, but its value is not used.
	 */
	public void initSoundPool(SharedPreferences sp) {
		SoundPoolPlus.init(10, 1, 10);
		soundPool=SoundPoolPlus.getInstance();
		sp.getBoolean("Settings_Title_SoundOnOff", true);
	}

	/** 加载场景并读取游戏数据。 */
	private void initObjs(Engine engine) {
		// Loads the scene layers, then reads the save into them. Listeners see progress 0 before
		// the scene XML loads and 20 after it. Any exception, including one raised by readGame,
		// ends in fail.
		WindowManager wm = ((Activity) getContext()).getWindowManager();
		CommandExecer_XT loader = initLoader(engine, wm); // 加载SCENE的控制器

		// The traverser hands each element of the scene XML to the loader, whose command list
		// decides how that element becomes an object.
		SceneBulider sb = new SceneBulider(getContext(), new XmlTraverser(
				loader));// xml解析器
		try {

			for (LoadListen e : loadListens) {
				e.loadMessage(false, 0);
			}
			sb.loadLayers(R.xml.scene);
			for (LoadListen e : loadListens) {
				e.loadMessage(false, 20);
			}
			// 开始读取游戏数据

			if (engine.getObjs() != null) {
				// Skipped when the engine has no object map, because every later lookup goes
				// through engine.getObjs().
				readGame(engine);
				Log.i("Engine", "objs loaded");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			fail();
		}
	}

	/**
	 * 启动一个线程更新进度条
	 *
	 * @param isFinish
	 */
	private void setProgress(final boolean isFinish) {
		// When not finished, a background thread sends the current progress field to every
		// listener nine times, one second apart, about nine seconds in all. When finished, one
		// thread sends 100 once. Listeners are called on those threads, not on the caller's
		// thread.
		if (!isFinish) {
			new Thread() {
				public void run() {
					for (int i = 0; i < 9; i++) {
						for (LoadListen e : loadListens) {
							e.loadMessage(isFinish, progress);
						}
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		} else {
			new Thread() {
				public void run() {

					for (LoadListen e : loadListens) {
						e.loadMessage(isFinish, 100);
					}
				}
			}.start();
		}

	}

	/**
	 * Starts from the engine's default command executor and appends one command per game object
	 * type, each built with the same engine, context, window manager and package name, so the
	 * scene XML can describe fish, food, medicine, shop items, the player, effects, friends,
	 * starfish and both kinds of goods.
	 */
	private CommandExecer_XT initLoader(Engine engine, WindowManager wm) {// 加载SCENE的控制器
		CommandExecer_XT loader = SceneBulider.getCommandExecer(engine,
				getContext(), wm, null, COM_SOLLENO_FISH); // 加载SCENE的控制器
		loader.getCmdList().add(
				new Cmd_TX_Fish(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));
		loader.getCmdList().add(
				new Cmd_TX_Food(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));
		loader.getCmdList().add(
				new Cmd_TX_Medicine(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Shop_Fish(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));
		loader.getCmdList().add(
				new Cmd_TX_Shop_Food(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));
		loader.getCmdList().add(
				new Cmd_TX_Shop_Medicine(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Protagonist(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Obj_Snow(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Bg_Ripple(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Friends(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Starfish(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		loader.getCmdList().add(
				new Cmd_TX_Clean_Pollution(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));
		// The two goods commands also receive the static mainView, read at the moment this method
		// runs.
		loader.getCmdList().add(
				new Cmd_TX_Goods(engine, getContext(), wm, null,
						COM_SOLLENO_FISH, mainView));
		loader.getCmdList().add(
				new Cmd_TX_Shop_Goods(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));
		loader.getCmdList().add(
				new Cmd_TX_Goods_Seashells(engine, getContext(), wm, null,
						COM_SOLLENO_FISH, mainView));
		loader.getCmdList().add(
				new Cmd_TX_Shop_Goods_Seashells(engine, getContext(), wm, null,
						COM_SOLLENO_FISH));

		return loader;
	}

	/**
	 * 读取游戏数据 并且为添加玩游戏数据
	 *
	 * @param engine
	 * @param saveGame
	 *            游戏数据
	 * @param user
	 *            游戏管理者 用户 为null是为本机游戏数据
	 */
	@SuppressWarnings("unchecked")
	private void readGame(Engine engine, SaveGame_Serializable saveGame,
			User user) {
		// Rebuilds the scene from a serialized save. Starfish and goods are placed first. The
		// plain protagonist object is then removed, and each saved fish is cloned from the
		// template whose id ends in its upgrade index. Its state flags are copied across, and the
		// fish is added to the main layer under its own id. Contact binding fields are copied only
		// for a local save (user is null) or when user is the current OpenFeint user, so a
		// friend's contact data never reaches the fish.
		List<String> allId = saveGame.getId();
		PutInStarFish(saveGame.getStartKey(), saveGame);
		PutInGoods(saveGame.getGoodsKey(), saveGame);
		Layer layer = (Layer) engine.getObjs().get("@+id/game_layer_main");
		// The main layer is re-sorted after this removal so that the draw order no longer includes
		// the protagonist.
		layer.getObjs().remove("@+id/game_obj_protagonist");
		layer.sort();
		for (int i = 0; i < allId.size(); i++) {
			String id = allId.get(i);
			String ID_GAME_OBJ_PROTAGONIST_FLISH = ID_GAME_OBJ_PROTAGONIST_3
					+ saveGame.getUpgradeIndex(id);
			Obj_Fish tem = (Obj_Fish) layer.getObjs().get(
					ID_GAME_OBJ_PROTAGONIST_FLISH);
			try {
				tem = tem.newObj_Fish(getContext());
				// Enegry
				tem.getMFlish().setHungryed(saveGame.isHungryed(id));
				tem.getMFlish().setSicked(saveGame.isSicked(id));
				tem.getMFlish().setAdult(saveGame.isAdult(id));
				tem.getMFlish().setFreeze(saveGame.isFreeze(id));
				tem.getMFlish().setExcited(saveGame.isExcited(id));
				tem.getMFlish().setFishDeath(saveGame.isDeath(id));

				tem.getMFlish().setUpgrade(saveGame.isUpgrade(id));
				tem.getMFlish().setUpgradeIndex(saveGame.getUpgradeIndex(id));

				if (user == null) {
					// sms
					tem.getMFlish().setBinding(saveGame.isBinding(id));
					tem.getMFlish().setSms_ID(saveGame.getSms_ID(id));
					tem.getMFlish().setSms_Name(saveGame.getSms_Name(id));
					tem.getMFlish().setSms_number(
							saveGame.getSms_number(id));
					tem.getMFlish().setSms_photo(
							saveGame.getSms_photo(id));

				} else {
					if (user.userID().equals(
							OpenFeint.getCurrentUser().userID())) {
						// sms
						tem.getMFlish().setBinding(saveGame.isBinding(id));
						tem.getMFlish().setSms_ID(saveGame.getSms_ID(id));
						tem.getMFlish().setSms_Name(
								saveGame.getSms_Name(id));
						tem.getMFlish().setSms_number(
								saveGame.getSms_number(id));
						tem.getMFlish().setSms_photo(
								saveGame.getSms_photo(id));

					}
				}

				// Only fish that implement View.OnTouchListener go into the engine's touch list;
				// the rest are drawn but get no touches.
				if (Generic.hasInterface(tem, View.OnTouchListener.class))
					engine.getTouchAbleObj().add(tem);

				// Both the layer and the engine are re-sorted after each insert so that the new
				// fish is in the draw order at once.
				layer.getObjs().put(tem.getId(), tem);
				tem.setRootObj(layer);
				layer.sort();
				engine.sort();
			} catch (Exception e) {
				// A failure here, such as a missing template for an upgrade index, skips only that
				// fish; the loop goes on with the next id.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Clones the starfish template once per key and sets each clone's life points from the save. A
	 * clone failure skips that starfish. ID_GAME_OBJ_STARFISH, despite its name, is the id of a
	 * layer.
	 */
	@SuppressWarnings("deprecation")
	/**
	 * 当游戏中救记初始化时 创建救记
	 *
	 * @param starKey
	 * @param saveGame
	 */
	private void PutInStarFish(List<String> starKey,
			SaveGame_Serializable saveGame) {
		Layer star = (Layer) this.getEngine().getObjs()
				.get(ID_GAME_OBJ_STARFISH);
		Obj_Starfish tempstar = (Obj_Starfish) star.getObjs().get(
				ID_GAME_OBJ_STARFISH_B11);
		for (int i = 0; i < starKey.size(); i++) {

			try {
				Obj_Starfish tem = tempstar.newObj_Starfish(this.getContext());
				tem.setLife_point(saveGame.getStart_fish_life(starKey.get(i)));
				star.getObjs().put(tem.getId(), tem);
				tem.setRootObj(star);
				star.sort();
				this.getEngine().sort();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 *
	 *
	 * 当游戏中初始化时 创建物品
	 *
	 * @param goodsKey
	 * @param saveGame
	 */
	@SuppressWarnings("deprecation")
	private void PutInGoods(List<String> goodsKey, SaveGame_Serializable saveGame) {
		// Places saved goods into the goods layer. The template to clone comes from
		// getGoodsIndex(key), and its clone is also handed the static mainView. Physics is
		// switched off on each clone so it stays where it was saved.
		Layer goods = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_LAYER_GOODS);
		for (int i = 0; i < goodsKey.size(); i++) {
			String key = goodsKey.get(i);
			String ID_GAME_OBJ_GOODS_TYPE = saveGame.getGoodsIndex(key);
			Obj_Item_Goods tempgood = (Obj_Item_Goods) goods.getObjs().get(
					ID_GAME_OBJ_GOODS_TYPE);
			// Each coordinate is stored under the key plus a suffix; for a key "g1" the lookups
			// are "g1left", "g1top", "g1right" and "g1bottom". A missing entry fails to unbox and
			// skips just that item.
			try {
				// 获取设备物品坐标
				int left = saveGame.goodsRectLeft.get(key.concat("left"));
				int top = saveGame.goodsRectTop.get(key.concat("top"));
				int right = saveGame.goodsRectRight.get(key.concat("right"));
				int bottom = saveGame.goodsRectBottom.get(key
						.concat("bottom"));
				Rect myRect = new Rect(left, top, right, bottom);
				Obj_Item_Goods tem = tempgood.newObj_Goods(this.getContext(),
						mainView, ID_GAME_OBJ_GOODS_TYPE);
				((MF_PhysicalImpl_Goods) tem.iMobileFeatures).mPhysicaling = false;
				// setBounds gives the size, and moveTo then places the item at the saved top-left
				// corner.
				tem.setBounds(myRect);// 设定好Obj的初始位置及大小
				tem.moveTo(left, top);
				goods.getObjs().put(tem.getId(), tem);
				tem.setRootObj(goods);
				goods.sort();
				this.getEngine().sort();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/** 读取存档数据。 */
	private void readGame(Engine engine) {
		// Loads the online save for the current OpenFeint user. Three conditions must all hold
		// before loading goes ahead: the archive downloads and unzips to a non-null array, the
		// shell count is zero or more, and the user is logged in. Otherwise, or on any exception,
		// fail runs. Listeners get (true, 100) only on success.
		if (isNewGame) {
			initUI(engine);
			for (LoadListen e : MainView_Template.loadListens) {
				e.loadMessage(true, 100);
			}
			return;
		}
		// This needs a current OpenFeint user even before the login check below. An exception here
		// is caught by initObjs and leads to fail.
		String userid = OpenFeint.getCurrentUser().userID();
		try {
			byte[] gamedata = loadServer(userid);
			// A null download makes getUnZipByte return null, which leads to fail below.
			byte[] unzip = getUnZipByte(gamedata);
			boolean seashellsLoaded = loadSeashells(userid);
			Log.v("123456789", String.valueOf(seashells_line));
			if (unzip != null && seashellsLoaded) {
				if (OpenFeint.isUserLoggedIn()) {
					loading(engine, unzip);
					initUI(engine);
					for (LoadListen e : MainView_Template.loadListens) {
						e.loadMessage(true, 100);
					}
				} else {
					fail();
				}

			} else
				fail();
		} catch (Exception e) {
			fail();
			e.printStackTrace();
		}
	}

	/**
	 * Posts its work to the activity's handler, so the panels and dialog are built on that
	 * handler's thread even when loading fails on another thread. Listeners are told (false, 70)
	 * after the dialog is shown. An exception thrown while posting is only printed.
	 */
	public void fail() {
		try {
			gameActivity.getmHandler().post(new Runnable() {
				@Override
				public void run() {
					initUI(engine);
					failnet();
					for (LoadListen e : MainView_Template.loadListens) {
						e.loadMessage(false, 70);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a dialog with one button, Retry. Pressing it saves the game, unregisters the SMS
	 * receiver if there is one, then opens StartGame and finishes the current activity, so the
	 * retry happens by restarting from the start screen.
	 */
	public void failnet() {
		try {
			new AlertDialog.Builder(gameActivity).setIcon(
					gameActivity.getResources().getDrawable(R.drawable.icon))
					.setTitle(
							gameActivity.getResources().getString(
									R.string.app_name))
					.setMessage("Data failed to load.")
					.setPositiveButton("Retry",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Both flags are set before the save call so that the save
									// runs in exit mode; an IOException from the save is printed
									// and the restart still happens.
									gameActivity.isSave = true;
									gameActivity.saveGameManage
											.setExit_Flag(true);
									String saveName = SaveGame_Manage.SAVE_FOLDER
											+ SaveGame_Manage.DEFAULT_SAVE_NAME;
									try {
										gameActivity.saveGameManage.save(
												saveName, true);
									} catch (IOException e) {
										e.printStackTrace();
									}
									if (gameActivity.sms_Manage != null) {
										try {
											gameActivity.sms_Manage
													.unregisterReceiver();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									Intent intent = new Intent();
									intent.setClass(gameActivity,
											StartGame.class);
									gameActivity.startActivity(intent);
									gameActivity.finish();

								}

							}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读取本机档
	 *
	 * @param engine
	 */
	@SuppressWarnings("unchecked")
	private void readMobile(Engine engine) {

		// Reads a local save file. The three longs at the start of the file are read and thrown
		// away so that the stream is positioned at the saved object. The object is then passed to
		// readGame with a null user, so the contact data is kept. Each failure is only printed,
		// which leaves the scene without saved objects.
		ObjectInputStream inputStream = null;
		try {
			// 得到输入流,用来读取存在文件中的数据
			inputStream = new ObjectInputStream(new FileInputStream(savePath));
			// 读取基本数据
			inputStream.readLong();
			inputStream.readLong();
			inputStream.readLong();

			// 读取存档对象

			SaveGame_Serializable saveGame = null;

			try {
				// The stream is closed before the scene is rebuilt, and only on this path.
				saveGame = (SaveGame_Serializable) inputStream.readObject();

				inputStream.close();

				readGame(engine, saveGame, null);

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取设备数据
	 *
	 * @throws Exception
	 */
	public void loading(Engine engine, byte[] gamedata) throws Exception {
		// Parses the unzipped archive as UTF-8 XML into a SaveGame_Xml with the Simple XML
		// Persister, builds the scene from it as a local save, and reports progress 45. The parsed
		// object is kept in a local variable, so the gameXml field is left unchanged. IOExceptions
		// are printed here, and other exceptions reach the caller.
		String userid = OpenFeint.getCurrentUser().userID();		
			try {
				if (userid != null) {
					Serializer serializer = new Persister();
					SaveGame_Xml gameXml = serializer.read(SaveGame_Xml.class, new String(
							gamedata, "utf-8"));
					readGameXml(engine, gameXml, null);
					for (LoadListen e : MainView_Template.loadListens) {
						e.loadMessage(false, 45);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	}

	/**
	 * Builds a web service proxy for IArchive from a URL held in a string resource and returns the
	 * archive for the user. It returns null for a malformed URL or a missing resource; exceptions
	 * from the service call itself reach the caller.
	 */
	public byte[] loadServer(String userid) throws Exception {
		try {
			IArchive interfaceArchive = (IArchive) BaseService
					.getWebService(
							gameActivity
									.getResources()
									.getString(R.string.service_IArchive_Url),
							IArchive.class);
			return interfaceArchive.loadArchive(userid);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unzips a non-empty array. An empty array is returned unchanged, and a null input or a failed
	 * unzip gives null, because the exception from the length check or from Zip_Uitl is caught.
	 */
	public byte[] getUnZipByte(byte[] gamedata) throws IOException {
		byte[] result = null;
		try {
			result = gamedata;
			if (gamedata.length > 0) {
				gamedata = Zip_Uitl.unZip(gamedata);
				result = gamedata;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Starts at -1 and keeps the last count from the currency service, which may itself be
	 * negative.
	 */
	public int seashells_line = -1;

	/**
	 * 获取贝壳数量
	 *
	 * @param userid
	 * @return
	 */
	public boolean loadSeashells(String userid) {
		// Returns true only when the service reports a count of zero or more. A negative count, a
		// failed call, a malformed URL or a missing resource all give false, though seashells_line
		// still holds whatever count was returned.
		try {
			ICurrency interfaceSeashells = (ICurrency) BaseService
					.getWebService(gameActivity.getResources().getString(
							R.string.service_ICurrency_Url), ICurrency.class);
			try {
				seashells_line = interfaceSeashells.getCurrencyCount(userid);
				if (seashells_line >= 0) {
					Log.v("loadSeashells", String.valueOf(seashells_line));
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/** 当前取得游戏权限是否为玩家 */

	public boolean isPlayer() {
		// True when the activity has no current user, or when that user's id equals the player's
		// own user id.
		return getGameActivity().getCurrenUser() != null ? (getGameActivity()
				.getCurrenUser().userID().equals(getGameActivity().getPlayer()
				.getUser().userID())) : true;
	}

	/**
	 *
	 * 根据当前OpenFeint所返回的用户名 更新窗体以及全局设定
	 *
	 */

	public void changeMainView(SaveGameNet saveGameNet, final User user) {
		// Shows another user's saved game. The shop and item panels accept input only when that
		// user is the player. Each entry in the save is then applied in order: the view is
		// cleared, the scene is rebuilt, and a title update with the stored counts is posted.
		// Because the clearing happens at the start of every pass, only the last entry's objects
		// remain on screen.
		if (panl_shop != null && panl_item != null) {
			if (gameActivity.getPlayer().getUser().userID()
					.equals(user.userID())) {
				panl_item.setCtrlable(true);
				panl_shop.setCtrlable(true);

			} else {
				panl_item.setCtrlable(false);
				panl_shop.setCtrlable(false);
			}
		}
		final List<String> id = saveGameNet.getId();
		SaveGame_Serializable saveGame;

		for (int i = 0; i < id.size(); i++) {// 销毁所有窗体数据
			clearMainView();
			saveGame = saveGameNet
					.getSaveGameSerializable().get(id.get(i));
			// 读取数据，并填充窗体

			readGame(this.getEngine(), saveGame, user);
			// A missing count for the id fails to unbox and throws out of the method. The values
			// are final so that the Runnable below can capture them.
			final long oldGoldCount = saveGameNet.getOldGoldCount().get(
					id.get(i));
			final long oldFishCount = saveGameNet.getOldFishCount().get(
					id.get(i));
			final long oldPollutionCount = saveGameNet.getOldPollutionCount()
					.get(id.get(i));
			final long oldSeashell = saveGameNet.getOldSeashell().get(id.get(i));
			// The title change goes through the activity's handler, so it runs on that handler's
			// thread after this method returns.
			getGameActivity().getmHandler().post(new Runnable() {

				@Override
				public void run() {
					getGameActivity().changeTitle(user, oldGoldCount,
							oldFishCount, oldPollutionCount, oldSeashell);
				}
			});
		}
	}

	public abstract void GetFriends();

	private Obj_UI_Panl panl_shop;
	private Obj_UI_Panl panl_item;
	protected Obj_UI_Panl_Friends panl_friends;
	protected GameActivity gameActivity;

	/**
	 * Each call builds fresh shop, item and friends panels through the subclass factories and
	 * replaces the fields. The friends panel starts with an empty player list.
	 */
	void initUI(Engine engine) {

		panl_shop = getNewPanl(
				new Obj_UI_Panl("@+id/game_ui_panl_shop", true, true, 0),
				"@+id/game_obj_panlBG_shop",
				"@+id/game_obj_thumbnail_shop",
				"@+id/game_obj_slider_shop", engine);

		panl_item = getNewPanlFood(
				new Obj_UI_Panl("@+id/game_ui_panl_item", true, true, 0),
				"@+id/game_obj_panlBG_item",
				"@+id/game_obj_thumbnail_item",
				"@+id/game_obj_slider_item", engine);
		panl_friends = getNewPanlFriends(
				new Obj_UI_Panl_Friends("@+id/game_ui_panl_friends", true,
						true, 0, MainView_Template.this),
				"@+id/game_obj_panlBG_friends",
				"@+id/game_obj_thumbnail_friends",
				"@+id/game_obj_slider_friends", engine,
				new ArrayList<Player>());
	}

	/**
	 * The three factories are supplied by the subclass. Each receives a new panel, the ids of its
	 * background, thumbnail and slider objects, and the engine, and returns the panel to use.
	 */
	protected abstract Obj_UI_Panl getNewPanl(Obj_UI_Panl panl,
			String Consts_ID_GAME_OBJ_PANLBG, String thumbnaiId,
			String sliderPhotoId, Engine engine);

	protected abstract Obj_UI_Panl getNewPanlFood(Obj_UI_Panl panl,
			String Consts_ID_GAME_OBJ_PANLBG, String thumbnaiId,
			String sliderPhotoId, Engine engine);

	protected abstract Obj_UI_Panl_Friends getNewPanlFriends(
			Obj_UI_Panl_Friends panl,
			String Consts_ID_GAME_OBJ_PANLBG_FRIENDS, String thumbnaiId,
			String sliderPhotoId, Engine engine, List<Player> players);

	// 新添鱼
	private int fish_count_max = 0;

	/**
	 * Adds one fish cloned from template a11 at the centre of the view, unless the limit in the
	 * fish_count string resource has been reached; in that case a toast shows the limit instead.
	 * The limit is parsed again on every call.
	 */
	public void addOneFish() {
		Layer layer = (Layer) this.getEngine().getObjs()
				.get("@+id/game_layer_main");
		this.fish_count_max = Integer.parseInt(this
				.getContext().getResources().getString(R.string.fish_count));
		// Fish are counted as everything drawn beyond the fixed objects; for example, 20 drawn
		// objects minus 13 gives 7 fish, and with a limit of 7 no fish is added.
		int fish_count = layer.getObjDrawLists().size() - _MotherObjCount;
		if (fish_count >= fish_count_max) {
			Toast.makeText(
					mainView.getContext(),
					mainView.getContext().getResources()
							.getString(R.string.fish_size)
							+ fish_count_max, Toast.LENGTH_LONG).show();
		} else {
			Obj_Fish tem = (Obj_Fish) layer.getObjs().get(
					"@+id/game_obj_protagonist_a11");
			try {
				tem = tem.newObj_Fish(mainView.getContext());
				if (Generic.hasInterface(tem, View.OnTouchListener.class))
					mainView.getEngine().getTouchAbleObj().add(tem);
				layer.getObjs().put(tem.getId(), tem);
				tem.setRootObj(layer);
				// The new fish is placed at half the view's width and height, so in a 480 by 800
				// view it goes to (240, 400).
				tem.MotionEventToFlish(mainView.getWidth() / 2,
						mainView.getHeight() / 2);
				layer.sort();
				Toast.makeText(
						mainView.getContext(),
						mainView.getContext().getResources()
								.getString(R.string.lottery_success),
						Toast.LENGTH_LONG).show();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
	}

	/** 领取酬劳 */
	public void claimGold() {
		// Adds the reward from the claim_gold string resource to the activity's stored gold. The
		// new total goes to both the protagonist and the activity: 500 plus a reward of 100 gives
		// 600. A parse or lookup failure is printed and leaves both values unchanged.
		try {
			long gold_count = Long.parseLong(this.getContext().getResources()
					.getString(R.string.claim_gold));
			long new_glod = this.getGameActivity().getOldGoldCount() + gold_count;
			AimHitArbitration.getInstanst().getProtagonist()
					.setGold_cash(new_glod);
			AimHitArbitration.getInstanst().use_onGold_appears();
			this.getGameActivity().setOldGoldCount(new_glod);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every visible object from the main layer, the starfish layer and both goods layers,
	 * and keeps invisible ones. Each layer is re-sorted so that its draw order follows its object
	 * map.
	 */
	public void clearMainView() {
		Layer layer = (Layer) this.getEngine().getObjs()
				.get("@+id/game_layer_main");
		List<Obj> objs = layer.getObjDrawLists();
		List<Obj> removeObj = new ArrayList<Obj>();

		// Visible objects are gathered first and removed from the object map in a second pass, so
		// the draw list is not walked while entries are being removed.
		for (int i = 0; i < objs.size(); i++) {
			Obj obj = objs.get(i);
			if (obj.isVisible()) {
				removeObj.add(obj);
			}
		}

		for (int i = 0; i < removeObj.size(); i++) {
			Obj obj = removeObj.get(i);
			if (layer.getObjs().containsKey(obj.getId())) {
				layer.getObjs().remove(obj.getId());
			}
		}
		layer.sort();

		Layer layer_start = (Layer) this.getEngine().getObjs()
				.get(ID_GAME_OBJ_STARFISH);
		List<Obj> objs_start = layer_start.getObjDrawLists();
		List<Obj> removeObj_start = new ArrayList<Obj>();

		for (int i = 0; i < objs_start.size(); i++) {
			Obj obj = objs_start.get(i);
			if (obj.isVisible()) {
				removeObj_start.add(obj);
			}
		}

		for (int i = 0; i < removeObj_start.size(); i++) {
			Obj obj = removeObj_start.get(i);
			if (layer_start.getObjs().containsKey(obj.getId())) {
				layer_start.getObjs().remove(obj.getId());
			}
		}
		layer_start.sort();

		// The placed ornaments go too; the hidden ones they are cloned from stay.
		for (String id : new String[] { ID_GAME_LAYER_GOODS, ID_GAME_LAYER_GOODS_SEASHELLS }) {
			Layer goods = (Layer) this.getEngine().getObjs().get(id);
			for (Obj obj : new ArrayList<Obj>(goods.getObjDrawLists())) {
				if (obj.isVisible()) {
					goods.getObjs().remove(obj.getId());
				}
			}
			goods.sort();
		}

	}

	/**
	 * 读取游戏数据 并且为添加玩游戏数据
	 *
	 * @param engine
	 * @param saveGame
	 *            游戏数据
	 * @param user
	 *            游戏管理者 用户 为null是为本机游戏数据
	 */

	private void readGameXml(Engine engine, SaveGame_Xml saveGame, User user) {
		// The XML counterpart of readGame. It does the same fish rebuild with the same ownership
		// rule for contact data, and it also places shell-bought goods before the fish.
		List<String> allId = saveGame.getId();
		PutInStarFishXml(saveGame.getStartKey(), saveGame);
		PutInGoodsXml(saveGame.getGoodsKey(), saveGame);
		// Shell goods use the same getGoodsIndex lookup and the same rectangle maps as the regular
		// goods, keyed by their own list.
		PutInGoodsSeashellsXml(saveGame.getGoodsSeashells(), saveGame);
		Layer layer = (Layer) engine.getObjs().get("@+id/game_layer_main");
		layer.getObjs().remove("@+id/game_obj_protagonist");
		layer.sort();
		for (int i = 0; i < allId.size(); i++) {
			String id = allId.get(i);
			String ID_GAME_OBJ_PROTAGONIST_FLISH = ID_GAME_OBJ_PROTAGONIST_3
					+ saveGame.getUpgradeIndex(id);
			Obj_Fish tem = (Obj_Fish) layer.getObjs().get(
					ID_GAME_OBJ_PROTAGONIST_FLISH);
			try {
				tem = tem.newObj_Fish(getContext());
				// Enegry
				tem.getMFlish().setHungryed(saveGame.isHungryed(id));
				tem.getMFlish().setSicked(saveGame.isSicked(id));
				tem.getMFlish().setAdult(saveGame.isAdult(id));
				tem.getMFlish().setFreeze(saveGame.isFreeze(id));
				tem.getMFlish().setExcited(saveGame.isExcited(id));
				tem.getMFlish().setFishDeath(saveGame.isDeath(id));

				tem.getMFlish().setUpgrade(saveGame.isUpgrade(id));
				tem.getMFlish().setUpgradeIndex(saveGame.getUpgradeIndex(id));

				if (user == null) {
					// sms
					tem.getMFlish().setBinding(saveGame.isBinding(id));
					tem.getMFlish().setSms_ID(saveGame.getSms_ID(id));
					tem.getMFlish().setSms_Name(saveGame.getSms_Name(id));
					tem.getMFlish().setSms_number(
							saveGame.getSms_number(id));
					tem.getMFlish().setSms_photo(
							saveGame.getSms_photo(id));

				} else {
					if (user.userID().equals(
							OpenFeint.getCurrentUser().userID())) {
						// sms
						tem.getMFlish().setBinding(saveGame.isBinding(id));
						tem.getMFlish().setSms_ID(saveGame.getSms_ID(id));
						tem.getMFlish().setSms_Name(
								saveGame.getSms_Name(id));
						tem.getMFlish().setSms_number(
								saveGame.getSms_number(id));
						tem.getMFlish().setSms_photo(
								saveGame.getSms_photo(id));

					}
				}

				if (Generic.hasInterface(tem, View.OnTouchListener.class))
					engine.getTouchAbleObj().add(tem);

				layer.getObjs().put(tem.getId(), tem);
				tem.setRootObj(layer);
				layer.sort();
				engine.sort();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@SuppressWarnings("deprecation")
	/**
	 * 当游戏中救记初始化时 创建救记
	 *
	 * @param starKey
	 * @param saveGame
	 */
	private void PutInStarFishXml(List<String> starKey, SaveGame_Xml saveGame) {
		// Does the same as PutInStarFish, but reads life points from the XML save.
		Layer star = (Layer) this.getEngine().getObjs()
				.get(ID_GAME_OBJ_STARFISH);
		Obj_Starfish tempstar = (Obj_Starfish) star.getObjs().get(
				ID_GAME_OBJ_STARFISH_B11);
		for (int i = 0; i < starKey.size(); i++) {

			try {
				Obj_Starfish tem = tempstar.newObj_Starfish(this.getContext());
				tem.setLife_point(saveGame.getStart_fish_life(starKey.get(i)));
				star.getObjs().put(tem.getId(), tem);
				tem.setRootObj(star);
				star.sort();
				this.getEngine().sort();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 *
	 *
	 * 当游戏中初始化时 创建物品
	 *
	 * @param goodsKey
	 * @param saveGame
	 */
	@SuppressWarnings("deprecation")
	private void PutInGoodsXml(List<String> goodsKey, SaveGame_Xml saveGame) {
		// Does the same as PutInGoods, but reads from the XML save, with the same key-plus-suffix
		// rectangle lookups and physics switched off.
		Layer goods = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_LAYER_GOODS);
		for (int i = 0; i < goodsKey.size(); i++) {
			String key = goodsKey.get(i);
			String ID_GAME_OBJ_GOODS_TYPE = saveGame.getGoodsIndex(key);
			Obj_Item_Goods tempgood = (Obj_Item_Goods) goods.getObjs().get(
					ID_GAME_OBJ_GOODS_TYPE);
			try {
				// 获取设备物品坐标
				int left = saveGame.goodsRectLeft.get(key.concat("left"));
				int top = saveGame.goodsRectTop.get(key.concat("top"));
				int right = saveGame.goodsRectRight.get(key.concat("right"));
				int bottom = saveGame.goodsRectBottom.get(key
						.concat("bottom"));
				Rect myRect = new Rect(left, top, right, bottom);
				Obj_Item_Goods tem = tempgood.newObj_Goods(this.getContext(),
						mainView, ID_GAME_OBJ_GOODS_TYPE);
				((MF_PhysicalImpl_Goods) tem.iMobileFeatures).mPhysicaling = false;
				tem.setBounds(myRect);// 设定好Obj的初始位置及大小
				tem.moveTo(left, top);
				goods.getObjs().put(tem.getId(), tem);
				tem.setRootObj(goods);
				goods.sort();
				this.getEngine().sort();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 *
	 * 初始化购买贝壳积分 物品
	 *
	 * @param goodsKey
	 * @param saveGame
	 */
	@SuppressWarnings("deprecation")
	private void PutInGoodsSeashellsXml(List<String> goodsKey,
			SaveGame_Xml saveGame) {
		// Places shell-bought goods the same way PutInGoodsXml places regular goods, but into the
		// shell goods layer and from Obj_Item_Goods_Seashells templates.
		Layer goods = (Layer) mainView.getEngine().getObjs()
				.get(ID_GAME_LAYER_GOODS_SEASHELLS);
		for (int i = 0; i < goodsKey.size(); i++) {
			String key = goodsKey.get(i);
			String ID_GAME_OBJ_GOODS_TYPE = saveGame.getGoodsIndex(key);
			Obj_Item_Goods_Seashells tempgood = (Obj_Item_Goods_Seashells) goods
					.getObjs().get(ID_GAME_OBJ_GOODS_TYPE);
			try {
				// 获取设备物品坐标
				int left = saveGame.goodsRectLeft.get(key.concat("left"));
				int top = saveGame.goodsRectTop.get(key.concat("top"));
				int right = saveGame.goodsRectRight.get(key.concat("right"));
				int bottom = saveGame.goodsRectBottom.get(key
						.concat("bottom"));
				Rect myRect = new Rect(left, top, right, bottom);
				Obj_Item_Goods_Seashells tem = tempgood.newObj_Goods(
						this.getContext(), mainView, ID_GAME_OBJ_GOODS_TYPE);
				((MF_PhysicalImpl_Goods) tem.iMobileFeatures).mPhysicaling = false;
				tem.setBounds(myRect);// 设定好Obj的初始位置及大小
				tem.moveTo(left, top);
				goods.getObjs().put(tem.getId(), tem);
				tem.setRootObj(goods);
				goods.sort();
				this.getEngine().sort();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public GameActivity getGameActivity() {
		return gameActivity;
	}

	public void setGameActivity(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	public Obj_UI_Panl_Friends getPanl_friends() {
		return panl_friends;
	}

	public void setPanl_friends(Obj_UI_Panl_Friends panl_friends) {
		this.panl_friends = panl_friends;
	}

	/**
	 * Adds the listener to the static list, so it also receives progress from every other instance
	 * of this view.
	 */
	public void addLisener(LoadListen e) {
		loadListens.add(e);
	}

	/**
	 * Only stored and returned in the code shown here; no method of this class reads it.
	 */
	public boolean isLottery() {
		return lottery;
	}

	public void setLottery(boolean lottery) {
		this.lottery = lottery;
	}

	public Obj_UI_Panl getPanl_shop() {
		return panl_shop;
	}

	public void setPanl_shop(Obj_UI_Panl panl_shop) {
		this.panl_shop = panl_shop;
	}

	public Obj_UI_Panl getPanl_item() {
		return panl_item;
	}

	public void setPanl_item(Obj_UI_Panl panl_item) {
		this.panl_item = panl_item;
	}

}
