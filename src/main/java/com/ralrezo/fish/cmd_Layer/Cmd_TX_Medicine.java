/*
 * When its command string equals Obj_Item_Medicine's canonical class name, creates a medicine item
 * and passes it to the inherited setValues.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.obj.Obj_Item_Medicine;

public class Cmd_TX_Medicine extends Cmd_TX_Ani {
	private static final String OBJ_CLASS_NAME =Obj_Item_Medicine.class.getCanonicalName();
	public Cmd_TX_Medicine(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		// Exceptions are printed to the stack trace and swallowed, so run does not pass them up to
		// its caller.
		try{
			Obj_Item_Medicine model=new Obj_Item_Medicine();
			setValues(model);
		}catch(Exception e){e.printStackTrace();}
	}
}
