/*
 * Fires only for a command string equal to Obj_Item_Food's canonical class name, creating a food
 * item and filling it through the inherited setValues.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.obj.Obj_Item_Food;

public class Cmd_TX_Food extends Cmd_TX_Ani {
	private static final String OBJ_CLASS_NAME =Obj_Item_Food.class.getCanonicalName();
	public Cmd_TX_Food(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		// Failures while building are printed and not rethrown.
		try{
			Obj_Item_Food model=new Obj_Item_Food();
			setValues(model);
		}catch(Exception e){e.printStackTrace();}
	}
}
