/*
 * Button command selected when its command string equals the canonical name of
 * Obj_Clean_Pollution. Its factory method builds that button and loads its pollution attributes
 * from the context before returning it.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Button;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.obj.Obj_Clean_Pollution;

public class Cmd_TX_Clean_Pollution extends Cmd_TX_Button {
	private static final String OBJ_CLASS_NAME = Obj_Clean_Pollution.class.getCanonicalName();
	public Cmd_TX_Clean_Pollution(Engine e, Context context,WindowManager windowManager, String objNamespace, String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		// compareTo returns zero only when the two strings are equal character for character.
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public Obj_Button getObj_Button(){
		Obj_Clean_Pollution model=new Obj_Clean_Pollution();
		model.setPollutionSpecies_Arrt(getContext());
		return model;
	}
}
