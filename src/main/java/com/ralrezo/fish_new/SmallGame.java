/*
 * Runs a tilt-controlled mini game whose result reaches the handler as message 1 (loss) or 2 (win)
 * and is shown in one dialog. Gold comes in through the GoldCount extra. A win adds the reward,
 * and playing again deducts the cost and restarts this activity with the new total. Leaving by OK
 * or the back key hands the gold as text to GameActivity. The accelerometer listener is registered
 * in onResume and removed in onPause, and every exit path calls stop() to set the view's fish flag
 * back to true.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ralrezo.fish.game.assist.SensorFishEvent;
import com.ralrezo.save.SaveGame_Manage;

/*
 *小游戏
*/
public class SmallGame extends Activity {
	/**
	 * These keys hold the same strings as StartGame's SAVENAME and NEWGAMEFLAG.
	 */
	protected static final String NEWGAMEFLAG = "newGameFlag";
	protected static final String SAVENAME = "saveName";
	/**
	 * Set to the running activity in onCreate, so once that has run getInstaion returns the live
	 * activity.
	 */
	private static SmallGame smallGame = null;
	private SmallGameView view;
	// 传感器管理器
	private SensorManager mManager = null;
	// 传感器
	private Sensor mSensor = null;
	// 传感器事件监听器
	private SensorEventListener mListener = null;
	/**
	 * Gold carried into this round. gold_cost and reward are parsed from string resources in
	 * onCreate.
	 */
	private long gold = 0;
	private long gold_cost = 0;
	private long reward = 0;
	/**
	 * Stays 0 until a result dialog is shown, then becomes 1 after a win or 2 after a loss.
	 */
	private int ad_show=0;
	AlertDialog.Builder ad = null;

	/**
	 * Adds the play-again button only when gold covers the cost. The win case calls this after
	 * adding the reward, so with cost 10, gold 5 and reward 10, a win offers a replay (15 ≥ 10)
	 * but a loss does not.
	 */
	public void addDailogButton() {
		if (gold >= gold_cost) {
			ad.setNegativeButton(getResources().getString(R.string.toast_game_again), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The cost is paid here and the remaining gold goes to the new SmallGame
					// through GoldCount. finish() closes this round so the new one replaces it.
					gold -= gold_cost;   
					dialog.dismiss();
					Bundle sendData = new Bundle();
					sendData.putLong("GoldCount", gold);
					Intent intent = new Intent(SmallGame.this, SmallGame.class);
					intent.putExtras(sendData);
					startActivity(intent);
					finish();

				}
			});
		}
	}

	/**
	 * Same hand-off as the back key: gold is sent as text under StartGame.RETURNVALUE with the
	 * default save name and newGameFlag false, then this activity finishes.
	 */
	public void addDailogButtonOK(DialogInterface dialog) {
		dialog.dismiss();
		Bundle sendData = new Bundle();
		sendData.putString(SAVENAME, SaveGame_Manage.DEFAULT_SAVE_NAME);
		sendData.putString(StartGame.RETURNVALUE, gold + "");
		sendData.putBoolean(NEWGAMEFLAG, false);
		Intent intent = new Intent(SmallGame.this, GameActivity.class);
		intent.putExtras(sendData);
		startActivity(intent);
		finish();
	}

	/**
	 * Message 1 reports a loss and message 2 a win; ad_show records which dialog was shown so no
	 * other result can follow it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A failure after a result was already shown is ignored, so a late loss message
				// cannot replace the win dialog.
				if (ad_show==0) {
					ad.setTitle(getResources().getString(R.string.toast_game_title) + gold);
					ad.setMessage(getResources().getString(R.string.toast_game_result_failure));

					ad.setPositiveButton(getResources().getString(R.string.toast_game_OK), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							addDailogButtonOK(dialog);
						}
					});
					addDailogButton(); 
					ad.show();
					ad_show=2;
				}
				break;
			case 2:
				// A success after a result was already shown is ignored, which also keeps the
				// reward from being added twice.
				if (ad_show==0) {
					gold += reward;
					ad.setTitle(getResources().getString(R.string.toast_game_title) + gold);
					ad.setMessage(getResources().getString(R.string.toast_game_result_success) + reward);

					ad.setPositiveButton(getResources().getString(R.string.toast_game_OK), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							addDailogButtonOK(dialog);
						}
					});
					addDailogButton();
					ad_show=1;
					ad.show(); 
				}  
				break;
			default:
				break;
			}
			// stop() runs for every message, including ignored results and unknown codes.
			stop();
		}
	};

	public void GameOver() {

	}

	public static SmallGame getInstaion() {
		if (smallGame == null)
			smallGame = new SmallGame();
		return smallGame;
	}

	/**
	 * Back stops the game and returns the current gold to GameActivity, with no cost paid and no
	 * reward added. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按返回键返回 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stop();
			Bundle sendData = new Bundle();
			sendData.putString(SAVENAME, SaveGame_Manage.DEFAULT_SAVE_NAME);
			sendData.putString(StartGame.RETURNVALUE, gold + "");
			sendData.putBoolean(NEWGAMEFLAG, false);
			Intent intent = new Intent(SmallGame.this, GameActivity.class);
			intent.putExtras(sendData);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_small_game);
		view = (SmallGameView) this.findViewById(R.id.gameview);
		// 得到传感器管理器
		mManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		smallGame = this;
		ad = new AlertDialog.Builder(SmallGame.this);

		// A resource value that is not a plain number makes parseLong throw here, and nothing
		// catches it.
		gold_cost = Long.parseLong(this.getResources().getString(R.string.game_cost));
		reward = Long.parseLong(this.getResources().getString(R.string.game_reward));

		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();

		// With no extras, getExtras returns null and the catch sets gold to 0. A missing key also
		// yields 0 from getLong.
		try {
			gold = extras.getLong("GoldCount");
		} catch (Exception e) {
			gold = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is a shared SensorFishEvent instance, registered on each resume and
		// unregistered as the same object in onPause.
		mListener = SensorFishEvent.getIntantion();
		// 注册传感器
		mManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mManager.unregisterListener(mListener);
		// The shared listener's data is reset on each pause, after it has been unregistered.
		SensorFishEvent.getIntantion().InitData();

		stop();
	}

	@Override
	protected void onStart() {
		// Clears the fish flag that stop() sets, then starts the view and sets it suspended. This
		// repeats each time the activity starts again.
		super.onStart();
		view.setFish(false);
		view.run();
		view.setSuspend(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stop();
	}

	/**
	 * Called from the handler, the back key, onPause and onDestroy, so it may run several times.
	 * It only sets the flag.
	 */
	public void stop() {
		view.setFish(true);
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
