/*
 * Builder command for the killer fish. willRun accepts a command whose string equals
 * Killer_Fish_Obj's canonical class name. run creates the object, lets setValues fill it from the
 * command, then gives it a sense area.
 */
package com.ralrezo.fish.game.cmd_Layer;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.game.obj.Killer_Fish_Obj;

public class Cmd_TX_Killer_Fish extends Cmd_TX_Ani {

	private static final String COM_SOLLENO_BEAT_UP_OBJ_OBJ_AIM = Killer_Fish_Obj.class
			.getCanonicalName();

	public Cmd_TX_Killer_Fish(Engine engine, Context context,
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
			Killer_Fish_Obj ani = new Killer_Fish_Obj();
			setValues(ani);
			// With a five-point sense geometry, points 0 and 2 are used as opposite corners of the
			// sense rect; otherwise the bounds serve as the geometry.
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
