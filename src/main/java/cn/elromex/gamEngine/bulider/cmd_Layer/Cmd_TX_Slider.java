/*
 * Handles Obj_Slider elements by reusing the button path: getObj_Button returns a new Obj_Slider,
 * which Cmd_TX_Button.run configures through Cmd_TX_Ani.setValues.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.ui.Obj_Button;
import cn.elromex.gamEngine.obj.ui.Obj_Slider;

public class Cmd_TX_Slider extends Cmd_TX_Button {

	private static final String CN_PLATO_GAM_ENGINE_OBJ_UI_OBJ_SLIDER = "cn.elromex.gamEngine.obj.ui.Obj_Slider";

	/**
	 * 构造函数
	 * 
	 * @param engine
	 * @param context
	 * @param windowManager
	 * @param nameSpace
	 * @param R_packageName
	 */
	public Cmd_TX_Slider(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);
	}
	
	/*
	 * 判断是否是当前的item
	 */
	@Override
	public boolean willRun() {
		// Overriding the tag check makes this command match only the slider class name, not the
		// button one.
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_OBJ_UI_OBJ_SLIDER) == 0;
	}
	
	@Override
	public Obj_Button getObj_Button() {
 
		return new Obj_Slider();
	}

}
