/*
 * Builder command for the on-screen timer. It runs when the command names Obj_Draw_Time, creates
 * an Obj_Draw_Time_Impl, fills and sizes it, and files it under its id in the layer named by the
 * command's root id.
 */
package com.ralrezo.fish.game.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Obj;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.game.obj.Obj_Draw_Time;
import com.ralrezo.fish.game.obj.Obj_Draw_Time_Impl;

import java.util.HashMap;

public class Cmd_TX_Time extends Cmd_TX_Obj {
	private static final String CN_PLATO_GAM_ENGINE_OBJ_DRAW_TIME = "com.ralrezo.fish.game.obj.Obj_Draw_Time";
	private HashMap<String, Obj> hashMap = null;

	public Cmd_TX_Time(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);
		// Creates the engine's object map if none exists yet, so hashMap always refers to the
		// engine's own map.
		if (engine.getObjs() == null) {
			engine.setObjs(new HashMap<String, Obj>());
		}
		hashMap = engine.getObjs();
	}

	@Override
	public boolean willRun() {
		return getCmd()
				.compareTo(CN_PLATO_GAM_ENGINE_OBJ_DRAW_TIME) == 0;
	}


	@Override
	public void run() {
		Obj_Draw_Time ani = new Obj_Draw_Time_Impl();
		fitObj(ani);
		try {
			ani.setBounds(getBoundValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String rootID = getRootID();
		Layer layer = (Layer) hashMap.get(rootID);
		// The layer keeps its objects by id, so a second timer with the same id replaces the
		// first.
		layer.getObjs().put(ani.getId(), ani);
		ani.setRootObj(layer);
		// Re-sorts the layer after the insert so the timer takes its place in the layer's order.
		layer.sort();

	}

}
