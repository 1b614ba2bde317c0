/*
 * Runs the game screen. onCreate reads the save name and new-game flag from the launching intent,
 * builds a MainView, gives it to SaveGame_Manage and AimHitArbitration, and starts the view's loop
 * on its own thread. The view reports loading through a LoadListen; when it finishes, the view is
 * put into the layout and isLoadEnd is set, which gates the exit saves in onKeyDown and onDestroy.
 * Counter changes come from AimHitArbitration and are posted through mHandler to four text views,
 * with the last values cached in the old* fields. Back and onDestroy save only while isSave is
 * false, and every exit path sets it.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elromex.common.fam.State_Fam_String;
import cn.elromex.gamEngine.bulider.FamBulider;

import com.solleno.fish.buyGoods_Main.BuyGoodsMain;
import com.ralrezo.fish.dialog.Fish_Select_Option_Dialog;
import com.ralrezo.fish.lottery.LotteryDialog;
import com.ralrezo.fish.lottery.OpenLottery;
import com.ralrezo.fish.openfeint.OpenFeintManger;
import com.ralrezo.fish.openfeint.Player;
import com.ralrezo.fish.service.Fam_Phylogenetic;
import com.ralrezo.fish.sms.SMS_Manage;
import com.ralrezo.flish.language.SpokenLanguage;
import com.ralrezo.message.AnyMessage;
import com.ralrezo.message.LoadListen;
import com.ralrezo.save.SaveGame_Manage;
import com.ralrezo.save.SaveHalfway;
import com.mobclick.android.MobclickAgent;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.User;

import java.io.IOException;
import java.util.List;

public class GameActivity extends Activity {
	/**
	 * Subtracted from the fish count that AimHitArbitration reports, so the screen shows only fish
	 * beyond this number: a report of 20 displays 7.
	 */
	public static final int INITFISHCOUNT = 13;
	/**
	 * Assigned in onCreate, so it holds the most recently created instance; getInstant casts it
	 * back.
	 */
	public static Activity gameActivity;
	private TextView goldCountText, fishCountText, pollutionCountText,
			seashellText;
	private ImageView player_icon;
	private TextView player_name;
	private PowerManager.WakeLock wakeLock;
	private String saveName = "";
	/**
	 * Set only after the loaded view has been put on screen. Until then Back is consumed without
	 * saving, and onDestroy skips the exit save.
	 */
	private boolean isLoadEnd = false;
	public boolean isSave = false;
	/**
	 * Highest load percentage shown so far; the progress bar only moves forward.
	 */
	private int progress = 0;
	/**
	 * Last counter values written to the screen, used to skip repeated UI posts; changeTitle
	 * overwrites them only for the local player.
	 */
	private long oldGoldCount = 0;
	private long oldFishCount = 0;
	private long oldPollutionCount = 0;
	private long oldSeashell = 0;
	private Handler mHandler;
	private MainView view = null;
	public SaveGame_Manage saveGameManage;
	public SMS_Manage sms_Manage;
	/**
	 * Copied from the launching intent's extras when present, and reset to null in onDestroy.
	 */
	public static String ReturnValue = null;
	private Button bntHelp;
	private Player player = new Player();
	MediaPlayer mp = new MediaPlayer();
	/**
	 * User whose counters changeTitle last showed; null until the first call. The icon click
	 * handler chooses its branch from it.
	 */
	private User currenUser;
	private AimHitArbitration aimHitArbitration;
	private SaveHalfway saveHalfway;

	/**
	 * Returns null before any onCreate has run.
	 */
	public static GameActivity getInstant() {
		return (GameActivity) GameActivity.gameActivity;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Back is always consumed. Only after loading, and if no exit save has happened yet, it writes
	 * the default save, unregisters the SMS receiver, opens StartGame and finishes. Otherwise Back
	 * does nothing. Other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isLoadEnd && !isSave && saveGameManage != null) {
				isSave = true;
				saveGameManage.setExit_Flag(true);
				String default_name = SaveGame_Manage.SAVE_FOLDER
						+ SaveGame_Manage.DEFAULT_SAVE_NAME;
				try {
					saveGameManage.save(default_name, true);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// sms_Manage exists only after the first fish count change. A failed unregister
				// shows a toast and does not stop the exit.
				if (sms_Manage != null) {
					try {
						sms_Manage.unregisterReceiver();
					} catch (Exception e) {
						Toast.makeText(this, R.string.toast_support,
								Toast.LENGTH_SHORT).show();
					}
				}

				Intent intent = new Intent(this, StartGame.class);
				startActivity(intent);
				finish();

				handled = true;
			} else {
				handled = true;
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Writes the given counts to the text views whoever the user is, but caches them only when the
	 * user is the local player. That way the comparisons in the AimHitArbitration callbacks stay
	 * against the player's own values.
	 */
	public void changeTitle(User user, long oldGoldCount, long oldFishCount,
			long oldPollutionCount, long oldSeashell) {
		goldCountText.setText(new StringBuilder().append(oldGoldCount)
				.toString());
		fishCountText.setText(new StringBuilder().append(oldFishCount)
				.toString());
		pollutionCountText.setText(new StringBuilder()
				.append(oldPollutionCount).toString());
		seashellText.setText(new StringBuilder().append(oldSeashell).toString());
		currenUser = user;
		if (user.userID().equals(this.player.getUser().userID())) {
			this.oldFishCount = oldFishCount;
			this.oldGoldCount = oldGoldCount;
			this.oldPollutionCount = oldPollutionCount;
			this.oldSeashell = oldSeashell;
		}
		OpenFeintManger.getCurrentPlayer(this, player_icon, player_name, user);
	}

	/*******************************************************************************
	 * 保存数据
	 */
	public void ViewSaveData() {
		String default_name = SaveGame_Manage.SAVE_FOLDER
				+ SaveGame_Manage.DEFAULT_SAVE_NAME;
		try {
			saveGameManage.save(default_name, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 保存游戏
	View.OnClickListener saveGameClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(GameActivity.this, "saveGame");
			String default_name = SaveGame_Manage.SAVE_FOLDER
					+ SaveGame_Manage.DEFAULT_SAVE_NAME;
			try {
				saveGameManage.save(default_name, true);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	};

	// 商酌按钮
	View.OnClickListener marketClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				MobclickAgent.onEvent(GameActivity.this, "Marketclick");
				isSave = true;
				saveGameManage.setExit_Flag(true);
				String default_name = SaveGame_Manage.SAVE_FOLDER
						+ SaveGame_Manage.DEFAULT_SAVE_NAME;
				try {
					saveGameManage.save(default_name, true);
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (sms_Manage != null) {
					try {
						sms_Manage.unregisterReceiver();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent(GameActivity.this,
						BuyGoodsMain.class);
				Bundle bun = new Bundle();
				bun.putString("userId",
						OpenFeint.getCurrentUser().userID());
				bun.putString("userName", OpenFeint.getCurrentUser().name);
				intent.putExtras(bun);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		switch (reqCode) {
		case Consts.PICK_CONTACT:
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				if (sms_Manage != null && contactData != null) {
					sms_Manage.getContact(contactData,
							Fish_Select_Option_Dialog.fish_id);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_game);
		gameActivity = this;
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The screen stays bright until onDestroy releases this lock.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "GameActivity");
		// 屏幕长亮
		wakeLock.acquire();
		// 进度条的handler
		mHandler = new Handler();
		Intent intent;
		Bundle getData;
		String savePath = "";
		boolean isNewGame = false;
		// If the extras are missing, the exception is swallowed: savePath stays empty and
		// isNewGame stays false.
		try {
			intent = this.getIntent();
			getData = intent.getExtras();
			saveName = getData.getString(StartGame.SAVENAME);
			isNewGame = getData.getBoolean(StartGame.NEWGAMEFLAG);
			if (getData.getString(StartGame.RETURNVALUE) != null) {
				ReturnValue = getData.getString(StartGame.RETURNVALUE);
			}
			savePath = SaveGame_Manage.SAVE_FOLDER + saveName;
		} catch (Exception e) {

		}
		player_icon = (ImageView) this.findViewById(R.id.player_icon);
		player_name = (TextView) this.findViewById(R.id.player_name);
		// The view must exist first, because SaveGame_Manage, the load listener and
		// AimHitArbitration all take it.
		view = new MainView(this);
		view.setGameActivity(this);
		view.setConfiguration(savePath, isNewGame);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// 保存游戏
		saveGameManage = new SaveGame_Manage(view, this);
		// Saving starts paused; the first gold count report in textChange unpauses it.
		saveGameManage.setPause(true);
		// 启动保存游戏功能
		String default_name = SaveGame_Manage.SAVE_FOLDER
				+ SaveGame_Manage.DEFAULT_SAVE_NAME;
		saveGameManage.save_Thread(default_name);
		// 读取游戏进度条
		setLoadProgress();

		goldCountText = (TextView) findViewById(R.id.GoldCountView);

		fishCountText = (TextView) findViewById(R.id.FishCountView);
		pollutionCountText = (TextView) findViewById(R.id.PollutionCountView);
		seashellText = (TextView) findViewById(R.id.SwashellView);
		// Each counter shows 0 until its first report arrives.
		goldCountText
				.setText(new StringBuilder().append(oldGoldCount).toString());
		fishCountText
				.setText(new StringBuilder().append(oldFishCount).toString());
		pollutionCountText.setText(new StringBuilder()
				.append(oldPollutionCount).toString());
		seashellText
				.setText(new StringBuilder().append(oldSeashell).toString());
		// 保存游戏按钮
		Button saveGame = (Button) findViewById(R.id.SaveGame);
		saveGame.setOnClickListener(saveGameClick);
		// 商酌
		Button market = (Button) findViewById(R.id.marketButton);
		market.setOnClickListener(marketClick);
		// 帮助
		bntHelp = (Button) findViewById(R.id.btnHelp);
		bntHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HelpDiaog helpDiaog = new HelpDiaog(GameActivity.this);
				helpDiaog.setDisplay();
			}
		});

		initFam_Phylogenetic();
		textChange();
		// view.run() blocks this thread, so setSuspend(false) runs only after the loop returns.
		new Thread() {
			public void run() {
				view.run();
				view.setSuspend(false);
			}
		}.start();
		SpokenLanguage.getInstance().SetContext(this);

		OpenFeintManger
				.getCurrentPlayer(this, player_icon, player_name, player);
		player_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the icon shows the local player again when the shown user is the
				// player, and otherwise loads the player's own aquarium back from its blob.
				if (currenUser != null) {
					if (currenUser.userID().equals(
							player.getUser().userID())) {
						OpenFeintManger.getCurrentPlayer(GameActivity.this,
								player_icon, player_name, player);
					} else {
						OpenFeintManger.GetLeaderboardList(GameActivity.this,
								view, player.getUser());
					}

				} else {
					OpenFeintManger.getCurrentPlayer(GameActivity.this,
							player_icon, player_name, player);
				}
			}
		});
	}

	/*******************************************************************************
	 * 加载进度条
	 */
	private void setLoadProgress() {
		final ProgressBar progressBar = (ProgressBar) this
				.findViewById(R.id.progress);
		view.addLisener(new LoadListen() {
			@Override
			public void loadMessage(final boolean isFinish,
					final int progress_) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (progress < progress_ && progress_ <= 100) {
							progress = progress_;
							progressBar.setProgress(progress_);
							if (isFinish) {
								// One second after finishing, the view is added at index 0, under
								// the layout's other children. Then it is resumed, the loading
								// panel is hidden and isLoadEnd is set. A new game, or a save for
								// which OpenLottery allows it, also gets the lottery dialog.
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										RelativeLayout rLayoutMain = (RelativeLayout) findViewById(R.id.MainLayout);
										rLayoutMain.addView(view, 0);
										view.setSuspend(true);
										RelativeLayout loading = (RelativeLayout) findViewById(R.id.loading);
										loading.setVisibility(View.INVISIBLE);
										isLoadEnd = true;
										if (view.isNewGame
												|| OpenLottery
														.isOpenLottery(view.savePath)) {
											getmHandler().post(new Runnable() {
												@Override
												public void run() {
													LotteryDialog lotd = new LotteryDialog(
															view,
															GameActivity.this);
													lotd.setDisplay();
												}
											});
										}
									}
								}, 1000);
							}
						}
					}
				});
			}
		});
	}

	/*****************************************************
	 * 捕鱼声音 1
	 */
	public void setSound() {

		if (mp != null) {
			// The previous sound stops looping and is let go before the next one starts.
			mp.release();
			mp = MediaPlayer.create(this, R.raw.bubble4);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					mediaPlayer.start();
				}
			});
		}
	}

	/*****************************************************
	 * 初始化已有鱼的系数
	 */

	public void initFam_Phylogenetic() {
		try {
			List<State_Fam_String> states;
			Fam_Phylogenetic phylogenetic = new Fam_Phylogenetic(new FamBulider(
					this), R.xml.fam_phylogenetic_tree_a, 2);
			states = phylogenetic.getNextGeneration("@+id/fam_phylogenetic_a21");
			Log.i("Fam_Phylogenetic", states.size() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*****************************************************
	 * 通过捕捉金币与渔获披露信息
	 */
	private void textChange() {
		aimHitArbitration = new AimHitArbitration(view);
		aimHitArbitration.addLisener(new AnyMessage() {
			// 捕捉金币
			@Override
			public void PutGoldCount(final long count) {
				if (oldGoldCount != count) {
					mHandler.post(new Runnable() {
						public void run() {
							goldCountText.setText(String.valueOf(count));
						}
					});
					oldGoldCount = count;
				}

				if (saveGameManage.isPause()) {
					saveGameManage.setPause(false);
				}
			}

			// 捕捉渔获
			@Override
			public void PutFishCount(final int count) {
				// For example, a report of 15 gives 2. Display and cache use this reduced number.
				final int fishCount = count - INITFISHCOUNT;
				if (oldFishCount != fishCount) {
					mHandler.post(new Runnable() {
						public void run() {
							fishCountText.setText(String.valueOf(fishCount));
						}
					});
					oldFishCount = fishCount;
					// The first fish change creates SMS_Manage; later changes notify it through
					// fish_Change.
					if (sms_Manage == null) {
						sms_Manage = new SMS_Manage(GameActivity.this, view);
					} else {
						sms_Manage.fish_Change();
					}
				}
			}

			// 捕捉捕捉污染物
			@Override
			public void PutPollutionCount(final long count) {
				if (oldPollutionCount != count) {
					mHandler.post(new Runnable() {
						public void run() {
							pollutionCountText.setText(String.valueOf(count));
						}
					});
					oldPollutionCount = count;
				}
			}

			@Override
			public void PutSeashells(final long count) {
				if (oldSeashell != count) {
					mHandler.post(new Runnable() {
						public void run() {
							seashellText.setText(String.valueOf(count));
						}
					});
					oldSeashell = count;
				}
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		view.setSuspend(true);
		saveGameManage.setPause(false);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		view.setSuspend(false);
		saveGameManage.setPause(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoadEnd && !isSave && saveGameManage != null) {
			isSave = true;
			saveGameManage.setExit_Flag(true);
			// onPause has paused the saves; this last one must still be written.
			saveGameManage.setPause(false);
			String default_name = SaveGame_Manage.SAVE_FOLDER
					+ SaveGame_Manage.DEFAULT_SAVE_NAME;
			try {
				saveGameManage.save(default_name, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.v("GameActivity", "Game over");
		}
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		if (view != null) {
			view.setFish(true);
		}
		ReturnValue = null;
		if (mp != null) {
			mp.release();
		}

	}

	public long getOldGoldCount() {
		return oldGoldCount;
	}

	public void setOldGoldCount(long oldGoldCount) {
		this.oldGoldCount = oldGoldCount;
	}

	public long getOldFishCount() {
		return oldFishCount;
	}

	public void setOldFishCount(long oldFishCount) {
		this.oldFishCount = oldFishCount;
	}

	public long getOldPollutionCount() {
		return oldPollutionCount;
	}

	public void setOldPollutionCount(long oldPollutionCount) {
		this.oldPollutionCount = oldPollutionCount;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public MainView getView() {
		return view;
	}

	public void setView(MainView view) {
		this.view = view;
	}

	public ImageView getPlayer_icon() {
		return player_icon;
	}

	public void setPlayer_icon(ImageView player_icon) {
		this.player_icon = player_icon;
	}

	public TextView getPlayer_name() {
		return player_name;
	}

	public void setPlayer_name(TextView player_name) {
		this.player_name = player_name;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public User getCurrenUser() {
		return currenUser;
	}

	public void setCurrenUser(User currenUser) {
		this.currenUser = currenUser;
	}

	public AimHitArbitration getAimHitArbitration() {
		return aimHitArbitration;
	}

	public void setAimHitArbitration(AimHitArbitration aimHitArbitration) {
		this.aimHitArbitration = aimHitArbitration;
	}

	/**
	 * The long field is boxed here. setOldSeashell unboxes its argument, so passing null throws
	 * NullPointerException.
	 */
	public Long getOldSeashell() {
		return oldSeashell;
	}

	public void setOldSeashell(Long oldSeashell) {
		this.oldSeashell = oldSeashell;
	}

}
