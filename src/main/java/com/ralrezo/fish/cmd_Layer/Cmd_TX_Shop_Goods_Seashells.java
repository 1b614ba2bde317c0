/*
 * Button command matched by Obj_Shop_Goods_Seashells's canonical class name. Its factory builds
 * that button and loads its goods attributes from the context with the same key the plain goods
 * shop uses.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Button;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.obj.Obj_Shop_Goods_Seashells;

public class Cmd_TX_Shop_Goods_Seashells extends Cmd_TX_Button{
	
	private static final String OBJ_CLASS_NAME =Obj_Shop_Goods_Seashells .class.getCanonicalName();
	/**
	 * Same key value as in the plain goods shop command.
	 */
	private static final String GOODS_ARRT_KEY = "[a11]";
	public Cmd_TX_Shop_Goods_Seashells(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public Obj_Button getObj_Button(){
		Obj_Shop_Goods_Seashells model=new Obj_Shop_Goods_Seashells();
		// A new button is created on every call.
		model.setStopsGoods_Arrt(getContext(),GOODS_ARRT_KEY);
		return model;
	}

}
