/*
 * Main menu activity. It lays out the start screen in full screen, wires each menu button to its
 * own listener class, hides the continue button when no default save file exists, and shows a
 * notice dialog. Every listener receives this activity and one shared Handler. Analytics sessions
 * are reported in onPause and onResume.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.solleno.notice.AlertDialog_Notice;
import com.ralrezo.event.OnClickListener_Leaderboard;
import com.ralrezo.event.OnClickListener_archivedGame;
import com.ralrezo.event.OnClickListener_bugs;
import com.ralrezo.event.OnClickListener_buyGoods;
import com.ralrezo.event.OnClickListener_continueGame;
import com.ralrezo.event.OnClickListener_exitGame;
import com.ralrezo.event.OnClickListener_helpGame;
import com.ralrezo.event.OnClickListener_newGame;
import com.ralrezo.event.OnClickListener_optionGame;
import com.ralrezo.save.SaveGame_Manage;
import com.mobclick.android.MobclickAgent;

import java.io.File;

/* 
目的：完成游戏的初步主界面，实现游戏引导功能并初始化
 */

public class StartGame extends Activity {
	/**
	 * Extra keys shared with SmallGame, which sends its gold as text under RETURNVALUE.
	 */
	public static final String RETURNVALUE = "ReturnValue";
	public static final String SAVENAME = "saveName";
	public static final String NEWGAMEFLAG = "newGameFlag";
	private Handler mHandler;
	/**
	 * Read and written only through isGameStart and setGameStart, and nothing in this class sets
	 * it.
	 */
	private boolean gameStart = false;
	private File file = null;
	OnClickListener newGameClick = null;
	OnClickListener helpGameClick = null;
	OnClickListener continueGameClick = null;
	OnClickListener archivedGameClick = null;
	OnClickListener dashboardGameClick = null;
	OnClickListener optionGameClick = null;
	OnClickListener exitGameClick = null;
	OnClickListener bugsClick = null;
	OnClickListener buyGoodsClick = null;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				int orientation = getResources().getConfiguration().orientation;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_main);
		// The handler must exist before init_UI, because initEvent hands it to every listener.
		mHandler = new Handler(); // 定义一个Handler
		init_UI();
		notice_show();
		MobclickAgent.setReportPolicy(0);
	}

	private void init_UI() {

		Button newGame = (Button) this.findViewById(R.id.Button01);
		Button continueGame = (Button) this.findViewById(R.id.Button02);
		Button helpGame = (Button) this.findViewById(R.id.Button03);
		Button archivedGame = (Button) this.findViewById(R.id.Button04);
		Button exitGame = (Button) this.findViewById(R.id.Button05);
		Button bugs = (Button) this.findViewById(R.id.Bug);
		Button dashboard = (Button) this.findViewById(R.id.Button_dashboard);
		Button buyGoods = (Button) this.findViewById(R.id.buyGoods_button);

		// 为每一个按钮注册点击事件
		initEvent();

		// The listener fields stay null until initEvent fills them, so that call has to come
		// before these.
		newGame.setOnClickListener(newGameClick);
		continueGame.setOnClickListener(continueGameClick);
		archivedGame.setOnClickListener(archivedGameClick);
		helpGame.setOnClickListener(helpGameClick);
		exitGame.setOnClickListener(exitGameClick);
		bugs.setOnClickListener(bugsClick);
		dashboard.setOnClickListener(dashboardGameClick);
		buyGoods.setOnClickListener(buyGoodsClick);
		// The continue button stays visible only when the default save file exists. Otherwise the
		// save folder is created if it is not already a directory, and the button is hidden.
		file = new File(SaveGame_Manage.SAVE_FOLDER + SaveGame_Manage.DEFAULT_SAVE_NAME);
		if (!file.exists()) {
			File folder = new File(SaveGame_Manage.SAVE_FOLDER);
			if (!folder.isDirectory()) {
				folder.mkdirs();
			}
			continueGame.setVisibility(View.GONE);
		}

	}

	private void initEvent() {
		newGameClick = new OnClickListener_newGame(this, mHandler);
		helpGameClick = new OnClickListener_helpGame(this, mHandler);
		continueGameClick = new OnClickListener_continueGame(this, mHandler);
		archivedGameClick = new OnClickListener_archivedGame(this, mHandler);
		dashboardGameClick = new OnClickListener_Leaderboard(this, mHandler);
		optionGameClick = new OnClickListener_optionGame(this, mHandler);
		exitGameClick = new OnClickListener_exitGame(this, mHandler);
		bugsClick = new OnClickListener_bugs(this, mHandler);
		buyGoodsClick = new OnClickListener_buyGoods(this, mHandler);
	}

	private void notice_show() {
		// A failure while building or showing the notice is printed and does not stop the menu
		// from opening.
		try {
			AlertDialog_Notice adn = new AlertDialog_Notice(this, getString(R.string.Notice_address), getString(R.string.Notice_img_address));
			adn.showNotice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume follow the activity's own pause and resume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public boolean isGameStart() {
		return gameStart;
	}

	public void setGameStart(boolean gameStart) {
		this.gameStart = gameStart;
	}
	
	
}
