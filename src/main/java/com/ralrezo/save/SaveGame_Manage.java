/*
 * Snapshots the live game state to local files and pushes it to remote services. save locks on
 * this object and reads the counters from gameActivity. For each arbitration of view it writes the
 * fish, starfish and goods as XML through Simple XML and as a Java-serialized file at savePath.
 * With isSaveToNet it also fills a SaveGameNet and posts leaderboards and achievements, and for a
 * logged-in OpenFeint user it uploads the zipped XML and the seashell count on a new thread.
 * save_Thread repeats save until exit_Flag is set, waiting getTime between runs.
 */
package com.ralrezo.save;

import android.content.res.Resources;
import android.util.Log;

import cn.elromex.amf.gateway.IArchive;
import cn.elromex.amf.gateway.ICurrency;
import cn.elromex.common.R;
import cn.elromex.common.Zip_Uitl;
import cn.elromex.gamEngine.Arbitration;

import com.solleno.buyGoods.buyGoods_Service.BaseService;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish.starfish.Obj_Starfish;
import com.ralrezo.fish_new.AimHitArbitration;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;
import com.openfeint.api.OpenFeint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 游戏存档管理实现类
 */
public class SaveGame_Manage {

	/**
	 * 存档文件扩展名称
	 */
	public static final String SAVE_END = ".fish_new";

	/**
	 * 存档默认名称
	 */
	public static final String DEFAULT_SAVE_NAME = String.format("fish_new%s.sav", 20);

	/*** 存档文件夹 **/
	public static String SAVE_FOLDER = "/data/data/com.ralrezo.fish_new/files/";

	/*** 线程是否结束标示 **/
	private volatile boolean exit_Flag = false;

	/** 游戏是否暂停 */
	private boolean pause = false;

	/** 用户id */
	private String userid = null;

	/** 用户名称 */
	private String userName = null;

	/** 旧的金币数量 */
	private long oldGoldCount = 0;

	/** 海贝 */
	private long oldSeashell = 0;
	
	/** 视图层 */
	private MainView view;

	/** 游戏界面 */
	private GameActivity gameActivity;
	
	public SaveGame_Manage(MainView view, GameActivity gameActivity) {
		this.view = view;
		this.gameActivity = gameActivity;
	}

	/**
	 * 同步写入
	 * 
	 * @isSaveToNet 是否保存到网络上面
	 */
	public void save(String savePath, boolean isSaveToNet) throws IOException {
		// 视图层是空的话 或者游戏暂停住了 或者不是用户在玩游戏
		if (view == null || pause || !view.isPlayer()) {
			// Returning here skips both files and every upload, so the last save stays as it was
			// while paused or while the view reports no player.
			return;
		}
		// 同步锁
		synchronized (this) {
			// 得到金币的最新值
			this.oldGoldCount = gameActivity.getOldGoldCount();
			// These counts are read once per call and reused for every arbitration below, so all
			// entries of one save share the same counts.
			long oldFishCount = gameActivity.getOldFishCount();
			long oldPollutionCount = gameActivity.getOldPollutionCount();
			this.oldSeashell = gameActivity.getOldSeashell();

			
			// 缓存集合
			List<Arbitration> arbits = view.getArbitrations();
			if (arbits == null) {
				return;
			}
			SaveGameNet saveGameNet = new SaveGameNet();
			// Each pass rewrites the same XML file and the same savePath, so after the loop both
			// hold the last arbitration only; saveGameNet is what keeps one entry per arbitration.
			for (int i = 0; i < arbits.size(); i++) {
				AimHitArbitration arbi = (AimHitArbitration) arbits.get(i);
				List<Obj_Fish> fish = arbi.getFish();
				List<Obj_Starfish> starFish = arbi.getStartFish();
				List<Obj_Item_Goods> goods = arbi.getGoods();
				List<Obj_Item_Goods_Seashells> goods_Seashellss = arbi.getGoods_Seashells();
				SaveGame_Serializable saveGame_Serializable = new SaveGame_Serializable(fish, starFish, goods, goods_Seashellss);
				SaveGame_Xml saveGame_Xml = new SaveGame_Xml(fish, starFish, goods, goods_Seashellss);
				saveGame_Xml.setOldGoldCount(oldGoldCount);
				saveGame_Xml.setSaveNumber(0);
				saveGame_Xml.setOldFishCount(oldFishCount);
				saveGame_Xml.setOldPollutionCount(oldPollutionCount);
				saveGame_Xml.setOldSeashell(oldSeashell);
				// 运用第三方 Simple XML 进行对象的序列化
				try {
					Serializer serializer = new Persister();
					File result = new File(SAVE_FOLDER + "saveGameXml.xml");
					serializer.write(saveGame_Xml, result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ObjectOutputStream out;
				try {
					// The binary file holds gold, fish and pollution as three longs followed by
					// the serialized object, so a reader must take them in that order; the
					// seashell count is not written here.
					out = new ObjectOutputStream(new FileOutputStream(savePath));
					out.writeLong(oldGoldCount);
					out.writeLong(oldFishCount);
					out.writeLong(oldPollutionCount);
					out.writeObject(saveGame_Serializable);
					out.close();
					if (isSaveToNet) {
						// Each map is keyed by the id added here, even when an earlier write failed.
						String key = "arbitrations" + i;
						saveGameNet.getId().add(key);
						saveGameNet.getOldFishCount().put(key, oldFishCount);
						saveGameNet.getOldGoldCount().put(key, oldGoldCount);
						saveGameNet.getOldPollutionCount().put(key, oldPollutionCount);
						saveGameNet.getOldSeashell().put(key, oldSeashell);
						saveGameNet.getSaveGameSerializable().put(key, saveGame_Serializable);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// 中奖重置存档文件时间
			if (view.isLottery()) {
				File file = new File(savePath);
				file.setLastModified(0);
			}
			
			if(isSaveToNet){
				// 把数据保存在网络上
				of_action(view, oldGoldCount, oldFishCount, saveGameNet);
				if (OpenFeint.isUserLoggedIn()) {
					// The thread reads these fields and the two counts when it runs, not when it
					// starts, so a later save can replace them first.
					userid = OpenFeint.getCurrentUser().userID();
					userName = OpenFeint.getCurrentUser().name;
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// getByte zips the XML written above. Converting gold through text
								// throws NumberFormatException above 2147483647 (for example
								// 3000000000), which is caught below, and the cast on oldSeashell
								// keeps only its low 32 bits.
								saveGameDataAndShells(userid, getByte(), userName, Integer.parseInt(String.valueOf(oldGoldCount)),(int)oldSeashell);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}


		}
	}// 同步写入方法结束

	public void save_Thread(final String savePath) // 文件保存
	{
		Thread save_Thread_ = new Thread() {
			@Override
			public void run() {
				// exit_Flag is volatile, so this thread sees a change made from another thread.
				while (!exit_Flag) // 循环
				{
					try {
						// exit_Flag is tested only at the top of the loop, so setting it during
						// this sleep still allows one more save; getTime is fetched again before
						// every wait.
						sleep(getTime()); // 时间
						save(savePath, true);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		save_Thread_.start(); // 启动线程
	}

	/**
	 * 获取间隔保存时间
	 * 
	 * @return
	 */
	private long getTime() {
		try {
			URL url = new URL(gameActivity.getResources().getString(R.string.configureTime_url));
			Properties prop = new Properties();
			InputStream in = url.openStream();
			prop.load(in);
			in.close();
			String time = prop.getProperty("setTime");
			if (time != null) {
				Log.v("Configure time", time);
				// Thread.sleep takes this value, so it is in milliseconds; a non-numeric value
				// throws NumberFormatException, which neither catch below handles.
				return Long.parseLong(time);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Fallback when the property is absent or the fetch fails: 2 * 60 * 1000 = 120000 ms.
		return 2 * 60 * 1000;
	}

	/**
	 * OpenFeint成就
	 */
	private void of_action(MainView view, long count, long fish, SaveGameNet saveGameNet) {
		// 金币
		Consts.post_leaderboard(gameActivity, Consts.Leaderboards_ID_GOLD, count, saveGameNet);
		// 鱼的数量
		Consts.post_leaderboard(gameActivity, Consts.Leaderboards_ID_COUNT, fish, null);
		// Only the highest tier reached is posted: a count of 6000 fails the 15000 test and posts
		// gold2 alone.
		if (count >= 15000) {
			Consts.post_achievement(gameActivity, Consts.Achievement_ID_gold3);
		} else if (count >= 5000) {
			Consts.post_achievement(gameActivity, Consts.Achievement_ID_gold2);
		} else if (count >= 1000) {
			Consts.post_achievement(gameActivity, Consts.Achievement_ID_gold1);
		}
		// The fish achievement needs strictly more than this resource value, so a count equal to
		// it does not qualify.
		int fish_count_max = Integer.parseInt(gameActivity.getResources().getString(R.string.fish_count));
		// 鱼类
		if (fish > fish_count_max) {
			Consts.post_achievement(gameActivity, Consts.Achievement_ID_full);
		}
	}
	
	/**
	 * 获取压缩数组值
	 * @return
	 * @throws IOException
	 */
	public byte[] getByte() throws IOException{
		File file = new File(SAVE_FOLDER + "saveGameXml.xml");
		// The buffer is sized from file.length(), which is 0 for a missing file, and the stream
		// constructor then throws FileNotFoundException. An empty file gives null instead of
		// zipped bytes.
		byte[] bytes = new byte[(int)file.length()];
		FileInputStream in = new FileInputStream(file);
		in.read(bytes);
		in.close();
		if(bytes.length>0){
			return Zip_Uitl.zip(bytes);
		}
		return null;
	}
	
	/**
	 * 保存海贝和存档
	 * @param userId
	 * @param archivexml
	 * @param username
	 * @param oldGoldCount
	 * @param shells
	 * @return
	 */
	public boolean saveGameDataAndShells(String userId, byte[] archivexml, String username, int oldGoldCount,int shells) {
		boolean flag = false;
		try {
			// Both calls run every time, even when the first fails, because each result is stored
			// before the test. The method returns true only when both succeed, and any exception
			// leaves it false.
			boolean isSaveServer = this.saveServer(userId, archivexml, username, oldGoldCount);
			boolean isSaveSeashell = this.saveSeashells(userId, shells);
			if (isSaveServer && isSaveSeashell) {
				flag = true;
				Log.v("saveGameDataAndShells", "Save gameData and seaShells successfully.");
			} else {
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	
	public boolean saveServer(String userId, byte[] archivexml, String username, int oldGoldCount) {
		boolean flag = false;
		try {
			IArchive interfaceArchive = (IArchive) BaseService.getWebService(
					gameActivity.getResources().getString(R.string.service_IArchive_Url), IArchive.class);
			flag = interfaceArchive.saveArchive(userId, username, archivexml, oldGoldCount, null);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 把海贝数量存储到服务器
	 * 
	 * @param userid
	 * @return
	 */
	public boolean saveSeashells(String userid, int currencyCount) {
		try {
			ICurrency interfaceSeashells = (ICurrency) BaseService.getWebService(
					gameActivity.getResources().getString(R.string.service_ICurrency_Url), ICurrency.class);
			// Only these two exceptions are caught here; anything else from the service
			// propagates, and saveGameDataAndShells catches it.
			return interfaceSeashells.saveUserid2Server(userid, currencyCount);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 线程是否结束标示
	 */
	public boolean isExit_Flag() {
		return exit_Flag;
	}

	/**
	 * 线程是否结束标示
	 * 
	 * @param exit_Flag
	 *            the exit_Flag to set
	 */
	public void setExit_Flag(boolean exit_Flag) {
		this.exit_Flag = exit_Flag;
	}

	/**
	 * pause makes save return before writing, but save_Thread keeps waking and calling save while
	 * paused.
	 */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean isPause() {
		return pause;
	}

}
