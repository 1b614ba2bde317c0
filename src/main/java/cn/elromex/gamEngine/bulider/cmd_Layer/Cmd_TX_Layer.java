package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import java.util.HashMap;

public class Cmd_TX_Layer extends Cmd_TX_Obj {
	/**
	 * The tag to match is cn.elromex.gamEngine.obj.Layer, even though Layer is imported from
	 * cn.elromex.gamEngine.
	 */
	private static final String CN_PLATO_GAM_ENGINE_LAYER = "cn.elromex.gamEngine.obj.Layer";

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
	public Cmd_TX_Layer(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);

		if (engine.getObjs() == null) {
			engine.setObjs(new HashMap<String, Obj>());
		}

		this.hashMap = engine.getObjs();
		this.setEngine(engine);

	}

	/*
	 * 判断是否是当前的item
	 */
	@Override
	public boolean willRun() {
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_LAYER) == 0;
	}

	/*
	 * 获取Layer，Layer Item的属性
	 */
	@Override
	public void run() {
		Layer layer = new Layer();
		this.fitObj(layer);
		// Registered in the engine map by its id; a duplicate id replaces the earlier layer, and
		// later children look it up through this map.
		this.hashMap.put(layer.getId(), layer);
		
		//设置rootobj.
		layer.setRootObj(this.getEngine());

		// The engine is re-sorted after every layer is added, so the draw order follows each
		// layer's level.
		this.getEngine().sort();
	}
}
