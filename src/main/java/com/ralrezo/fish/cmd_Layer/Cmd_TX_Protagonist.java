/*
 * Matches the canonical class name of Obj_Protagonist and, when run, creates one and passes it to
 * the inherited setValues with no extra setup.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.obj.Obj_Protagonist;

public class Cmd_TX_Protagonist extends Cmd_TX_Ani {
	private static final String OBJ_CLASS_NAME =Obj_Protagonist.class.getCanonicalName();
	public Cmd_TX_Protagonist(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		// Any exception raised while building is printed and then ignored.
		try{
			Obj_Protagonist model=new Obj_Protagonist();
			setValues(model);

		}catch(Exception e){e.printStackTrace();}
	}
}
