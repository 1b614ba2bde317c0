/*
 * Builds an Obj_Draw_Bitmap from the current element. The soruce attribute is resolved to a
 * resource id, and only when that id is positive does the code apply the common and model
 * attributes, load the drawable as a BitmapDrawable and register the object in the Layer named by
 * root_id. Registration puts the object into the layer's object map under its id, sets the layer
 * as its root and re-sorts the layer. If isAimObj is true, the object also becomes the engine's
 * aim object.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;

import cn.elromex.common.R_Util;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_Bitmap;

import java.util.HashMap;

public class Cmd_TX_Bmp extends Cmd_TX_Model {

	private static final String CN_PLATO_GAM_ENGINE_OBJ_DRAW_BITMAP = "cn.elromex.gamEngine.obj.Obj_Draw_Bitmap";
	private static final String STRING_SORUCE = "soruce";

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
	public Cmd_TX_Bmp(Engine engine, Context context,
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
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_OBJ_DRAW_BITMAP) == 0;
	}

	/*
	 * 获取Bitmap Item的属性
	 */
	@Override
	public void run() {
		try {
			Obj_Draw_Bitmap bitmap = new Obj_Draw_Bitmap();
			setValues(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setValues(Obj_Draw_Bitmap bitmap) throws Exception {
		try {
			String source = this.getXmlResourceParser().getAttributeValue(
					this.getNameSpace(), STRING_SORUCE);
			int rvalue = R_Util.getR_IntValue(source, this.getR_packageName());

			// With a non-positive id the element is skipped and no object is added.
			if (rvalue > 0) {
				this.fitObj(bitmap);
				this.setModelValue(bitmap);
				// The cast requires the resource to be a bitmap drawable; any exception here is
				// caught below and printed, and the object is left out of the layer.
				bitmap.setBitmapDrawable((BitmapDrawable) this.getContext()
						.getResources().getDrawable(rvalue));

				String rootID = getRootID();

				Layer layer = (Layer) this.hashMap.get(rootID);

				layer.getObjs().put(bitmap.getId(), bitmap);

				bitmap.setRootObj(layer);

				// 排序
				layer.sort();
				
				 if (this.isAimObj()) this.getEngine().setAimObj(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
