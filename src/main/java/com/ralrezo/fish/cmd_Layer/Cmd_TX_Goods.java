/*
 * Builds an Obj_Item_Goods when the command string equals its canonical class name, and wires it
 * to the context and to the MainView given at construction.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish_new.MainView;

public class Cmd_TX_Goods extends Cmd_TX_Ani {
	private static final String OBJ_CLASS_NAME =Obj_Item_Goods.class.getCanonicalName();
	
    /**
     * View handed to every goods object this command builds; it is set once, in the constructor.
     */
    private MainView       mainView;
	public Cmd_TX_Goods(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName,MainView _mainView) {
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
			Obj_Item_Goods model=new Obj_Item_Goods();
			setValues(model);
		    // The context and the view are attached only if setValues did not throw.
		    model.setContext(this.getContext());  
		    model.setMainView(mainView);
		}catch(Exception e){e.printStackTrace();}
	}
}
