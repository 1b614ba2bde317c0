/*
 * Button command matching the canonical name of Obj_Friends; its factory returns a fresh
 * Obj_Friends with no further setup.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Button;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.obj.Obj_Friends;

public class Cmd_TX_Friends extends Cmd_TX_Button {
	private static final String OBJ_CLASS_NAME =Obj_Friends.class.getCanonicalName();
	public Cmd_TX_Friends(Engine e,Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		// Exact, case-sensitive match of the command string against the class name.
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public Obj_Button getObj_Button(){
		return new Obj_Friends();
	}
}
