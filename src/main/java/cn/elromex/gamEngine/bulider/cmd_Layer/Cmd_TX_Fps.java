/*
 * Builds an Obj_Draw_FPS from the current element using only the common Obj attributes and bounds.
 * It then puts the object into the object map of the Layer named by root_id, sets that layer as
 * its root and re-sorts the layer. It reads no hitable, sensegeo or isAimObj attributes.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_FPS;

import java.util.HashMap;

public class Cmd_TX_Fps extends Cmd_TX_Obj {
	private static final String CN_PLATO_GAM_ENGINE_OBJ_DRAW_FPS = "cn.elromex.gamEngine.obj.Obj_Draw_FPS";

	private HashMap<String, Obj> hashMap = null;

	/**
	 * 构造函数
	 * 
	 * @param engine
	 * @param context
	 * @param windowManager
	 * @param nameSpace
	 * @param R_packageName
	 */
	public Cmd_TX_Fps(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);

		if (engine.getObjs() == null) {
			engine.setObjs(new HashMap<String, Obj>());
		}
		this.hashMap = engine.getObjs();
	}

	/*
	 * 判断是否是当前的item
	 */
	@Override
	public boolean willRun() {
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_OBJ_DRAW_FPS) == 0;
	}

	/*
	 * 获取FPS Item的属性
	 */
	@Override
	public void run() {
		Obj_Draw_FPS fps = new Obj_Draw_FPS();

		this.fitObj(fps);

		// A bounds failure is only printed, so the object is still added to the layer without
		// bounds from this element.
		try {
			fps.setBounds(this.getBoundValue());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String rootID = this.getRootID();

		Layer layer = (Layer) this.hashMap.get(rootID);

		layer.getObjs().put(fps.getId(), fps);

		fps.setRootObj(layer);

		// 排序
		layer.sort();
	}
}
