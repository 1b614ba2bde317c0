/*
 * Works like the goods command but for Obj_Item_Goods_Seashells. The command string must equal
 * that class's canonical name, and each object built receives this command's context and the
 * MainView passed to its constructor.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish_new.MainView;

public class Cmd_TX_Goods_Seashells extends Cmd_TX_Ani{
	private static final String OBJ_CLASS_NAME =Obj_Item_Goods_Seashells.class.getCanonicalName();
    private MainView       mainView;
	public Cmd_TX_Goods_Seashells(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName,MainView _mainView) {
		super(e, context, windowManager, objNamespace, crtName);
		this. mainView= _mainView;
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		try{
			Obj_Item_Goods_Seashells model=new Obj_Item_Goods_Seashells();
			setValues(model);
			// Skipped when setValues throws, because the catch below then ends run.
			model.setContext(this.getContext());  
		    model.setMainView(mainView);
		}catch(Exception e){e.printStackTrace();}
	}
}
