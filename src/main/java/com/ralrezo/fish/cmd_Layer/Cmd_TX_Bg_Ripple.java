/*
 * Matches only when its command string equals the canonical class name of Obj_Bg_Ripple, and then
 * builds a new ripple object and passes it to the inherited setValues.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Bmp;

import com.ralrezo.fish.obj.Obj_Bg_Ripple;

public class Cmd_TX_Bg_Ripple extends Cmd_TX_Bmp {
	private static final String OBJ_CLASS_NAME = Obj_Bg_Ripple.class.getCanonicalName();
	public Cmd_TX_Bg_Ripple(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		// Any exception raised while building is printed and swallowed, so run returns normally.
		try{
			Obj_Bg_Ripple model=new Obj_Bg_Ripple();
			setValues(model);
		}catch(Exception e){e.printStackTrace();}
	}

}
