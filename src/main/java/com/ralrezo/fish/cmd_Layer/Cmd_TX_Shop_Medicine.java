/*
 * Button command that matches only Obj_Shop_Medicine's canonical class name. It builds a new
 * shop-medicine button whose medicine attributes are loaded from the context before it is
 * returned.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Button;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.obj.Obj_Shop_Medicine;

public class Cmd_TX_Shop_Medicine extends Cmd_TX_Button{
	
	private static final String OBJ_CLASS_NAME =Obj_Shop_Medicine.class.getCanonicalName();
	public Cmd_TX_Shop_Medicine(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		// Zero from compareTo means an exact match with the class name.
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public Obj_Button getObj_Button(){
		Obj_Shop_Medicine model=new Obj_Shop_Medicine();
		model.setMedicine_Arrt(getContext());
		return model;
	}

}
