/*
 * Builder command for the role fish. It runs when the command string equals Role_Fish_Obj's
 * canonical class name, fills a new object through setValues and then derives its sense area.
 */
package com.ralrezo.fish.game.cmd_Layer;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.game.obj.Role_Fish_Obj;

public class Cmd_TX_Role_Fish extends Cmd_TX_Ani {

	private static final String COM_SOLLENO_BEAT_UP_OBJ_OBJ_AIM = Role_Fish_Obj.class
			.getCanonicalName();

	public Cmd_TX_Role_Fish(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);
	}

	/**
	 * 判断是哪一个layer 进行处理
	 */
	@Override
	public boolean willRun() {
		return getCmd()
				.compareTo(COM_SOLLENO_BEAT_UP_OBJ_OBJ_AIM) == 0;
	}

	@Override
	public void run() {
		try {
			Role_Fish_Obj ani = new Role_Fish_Obj();
			setValues(ani);
			// Points 0 and 2 of a five-point sense geometry become opposite corners of the sense
			// rect; any other geometry is replaced by the bounds.
			if (ani.getSenseGeo() != null && ani.getSenseGeo().length == 5) {
				Rect rect = new Rect(ani.getSenseGeo()[0].x,
						ani.getSenseGeo()[0].y, ani.getSenseGeo()[2].x,
						ani.getSenseGeo()[2].y);
				ani.setSenseRect(rect);
			} else {
				ani.setSenseGeo(ani.getBounds());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
