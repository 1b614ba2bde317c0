/*
 * Game view for the mini game. When the engine calls initEngine, it records screen metrics in
 * Consts, sets up vibration and sound from the user's settings, builds the scene objects from
 * R.xml.small_game_scene and attaches the touch handler. Hit checks come from the single
 * AimHitArbitration returned by initArbitration. Scene loading runs through an XML command
 * executor extended with three fish commands.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.elromex.common.xml.CommandExecer_XT;
import cn.elromex.common.xml.XmlTraverser;
import cn.elromex.gamEngine.Arbitration;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.EngineView;
import cn.elromex.gamEngine.bulider.SceneBulider;
import cn.elromex.gamEngine.sound.SoundPoolPlus;

import com.ralrezo.fish.event.Event_ViewTouch_Main;
import com.ralrezo.fish.game.AimHitArbitration;
import com.ralrezo.fish.game.cmd_Layer.Cmd_TX_Killer_Fish;
import com.ralrezo.fish.game.cmd_Layer.Cmd_TX_Role_Fish;
import com.ralrezo.fish.game.cmd_Layer.Cmd_TX_Time;

import java.util.ArrayList;
import java.util.List;

/*
 *小游戏
*/
public class SmallGameView extends EngineView {
	/**
	 * Resolves to this class's package name, com.ralrezo.fish_new, and is passed to every command
	 * the loader creates.
	 */
	private static final String COM_SOLLENO_FISH = SmallGameView.class.getPackage().getName();

	public SmallGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SmallGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmallGameView(Context context) {
		super(context);
	}

	@Override
	protected void initEngine(Engine engine) {
		setFocusable(true);
		// 获取设置参数
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Fills the shared Consts metrics from the activity's display and gives the same object to
		// the engine. topHeight then becomes minus the screen height minus 100, for example -900
		// on an 800-pixel-high display.
		Consts.dmDisplayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(Consts.dmDisplayMetrics);
		//重置个引擎的DisplayMetrics值
		getEngine().setDm(Consts.dmDisplayMetrics);
		// 天空的高度
		Consts.topHeight = -Consts.dmDisplayMetrics.heightPixels - 100;
		// init震动器
		initVibrator(sp);
		// init音效
		initSoundPool(sp);
		// init基础的object临时对象
		initObjs(engine);
		// 设置OnTouch事件
		this.setOnTouchListener(new Event_ViewTouch_Main(this));

	}

	@Override
	protected List<Arbitration> initArbitration(Engine engine) {
		// The list holds only the aim-hit check.
		List<Arbitration> arbits = new ArrayList<Arbitration>();
		arbits.add(new AimHitArbitration(this));
		return arbits;
	}

	private void initVibrator(SharedPreferences sp) {
		// When vibration is switched off, Consts.vibrator is cleared.
		if (sp.getBoolean("Settings_Title_VibratorOnOff", true)) {
			Consts.vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		} else {
			Consts.vibrator = null;
		}
	}

	/**
	 * initSound
	 */
	private void initSoundPool(SharedPreferences sp) {
		// 初始化音效类, only with sound switched on
		if (sp.getBoolean("Settings_Title_SoundOnOff", true)) {
			// Sound is set up only when enabled. With it off, this view leaves SoundPoolPlus
			// untouched.
			SoundPoolPlus.init(10, AudioManager.STREAM_MUSIC, 80);
			SoundPoolPlus.getInstance();
		}
	}

	/**
	 * intiObjs
	 */
	private void initObjs(Engine engine) {
		WindowManager wm = ((Activity) getContext()).getWindowManager();
		// The executor is built first because the XmlTraverser wraps it.
		CommandExecer_XT commandExecerXT = initLoader(engine, wm);

		SceneBulider gSceneBulider = new SceneBulider(getContext(), new XmlTraverser(commandExecerXT));
		// Any load failure is printed and swallowed, so the view keeps running with whatever
		// objects were created.
		try {
			gSceneBulider.loadLayers(R.xml.small_game_scene);

			if (engine.getObjs() != null)
				Log.i("Engine", "objs loaded");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CommandExecer_XT initLoader(Engine engine, WindowManager wm) {
		// The three fish commands are added to the executor's list before loadLayers runs, so they
		// are in place while the scene XML is traversed.
		CommandExecer_XT commandExecerXT = SceneBulider.getCommandExecer(engine, this.getContext(), wm, null, COM_SOLLENO_FISH);
		commandExecerXT.getCmdList().add(new Cmd_TX_Role_Fish(engine, this.getContext(), wm, null, COM_SOLLENO_FISH));
		commandExecerXT.getCmdList().add(new Cmd_TX_Killer_Fish(engine, this.getContext(), wm, null, COM_SOLLENO_FISH));
		commandExecerXT.getCmdList().add(new Cmd_TX_Time(engine, this.getContext(), wm, null, COM_SOLLENO_FISH));
		return commandExecerXT;
	}

}
