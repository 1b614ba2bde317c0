/*
 * Builds a snow object from the seasons package when the command string equals Obj_Snow's
 * canonical class name, filling it through the inherited setValues.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Bmp;

import com.ralrezo.fish.seasons.obj.Obj_Snow;

public class Cmd_TX_Obj_Snow extends Cmd_TX_Bmp {
	/**
	 * Computed once when the class loads; because it comes from the class itself, the match stays
	 * correct if the class is renamed or moved.
	 */
	private static final String OBJ_CLASS_NAME = Obj_Snow.class.getCanonicalName();
	public Cmd_TX_Obj_Snow(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		try{
			Obj_Snow model=new Obj_Snow();
			setValues(model);
		}catch(Exception e){e.printStackTrace();}
	}

}
