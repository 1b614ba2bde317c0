/*
 * Abstract command for button elements: a subclass supplies the concrete Obj_Button through
 * getObj_Button, and run passes it to the inherited Cmd_TX_Ani.setValues. Buttons therefore take
 * the same attributes as animated objects, including fam, sensegeo, root_id and isAimObj.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

public abstract class Cmd_TX_Button extends Cmd_TX_Ani {

	private static final String CN_PLATO_GAM_ENGINE_OBJ_UI_OBJ_BUTTON = "cn.elromex.gamEngine.obj.ui.Obj_Button";

	/**
	 * 构造函数
	 * 
	 * @param engine
	 * @param context
	 * @param windowManager
	 * @param nameSpace
	 * @param R_packageName
	 */
	public Cmd_TX_Button(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);
	}

	@Override
	public boolean willRun() {
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_OBJ_UI_OBJ_BUTTON) == 0;
	}

	/**
	 * Called once per run; the object it returns is the one that gets configured and registered.
	 */
	abstract public Obj_Button getObj_Button();

	@Override
	public void run() {
		try {
			Obj_Button button = this.getObj_Button();
			setValues(button);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

 
}
