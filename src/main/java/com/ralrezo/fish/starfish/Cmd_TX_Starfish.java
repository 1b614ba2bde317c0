/*
 * Engine command that creates a starfish when getCmd() names Obj_Starfish: willRun tests for that
 * exact canonical class name, and run builds a new Obj_Starfish and hands it to setValues,
 * printing any exception instead of throwing it.
 */
package com.ralrezo.fish.starfish;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

/**
 * 构建海星的工厂类
 */

public class Cmd_TX_Starfish extends Cmd_TX_Ani {

	private final static String COM_SOLLENO_BEAT_UP_OBJ_OBJ_AIM = Obj_Starfish.class
			.getCanonicalName();

	public Cmd_TX_Starfish(Engine mEngine, Context mContext,
			WindowManager mWindowManager, String nameSpace,
			String R_packageName) {
		super(mEngine, mContext, mWindowManager, nameSpace, R_packageName);
	}

	public boolean willRun() {
		return getCmd().compareTo(COM_SOLLENO_BEAT_UP_OBJ_OBJ_AIM) == 0;
	}

	public void run() {

		try {
			Obj_Starfish ani = new Obj_Starfish();
			setValues(ani);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
