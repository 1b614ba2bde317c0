/*
 * Builds an Obj_Draw_Text from the current element: the common Obj attributes, the text and
 * templatetext attributes as given, and the bounds rectangle. The object is then put into the
 * object map of the Layer named by root_id and given that layer as root, and the layer is
 * re-sorted. No hitable, sensegeo or isAimObj attributes are read.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_Text;

import java.util.HashMap;

/**
 * 问题:需要实现字体的颜色和大小等属性
 */
public class Cmd_TX_Text extends Cmd_TX_Obj {
	private static final String CN_PLATO_GAM_ENGINE_OBJ_DRAW_TEXT = "cn.elromex.gamEngine.obj.Obj_Draw_Text";
	private static final String TEXT = "text";
	private static final String TEMPLATETEXT = "templatetext";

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
	public Cmd_TX_Text(Engine engine, Context context,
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
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_OBJ_DRAW_TEXT) == 0;
	}

	/*
	 * 获取Text Item的属性
	 */
	@Override
	public void run() {
		Obj_Draw_Text text = new Obj_Draw_Text();

		this.fitObj(text);

		// Absent attributes are passed on as null.
		text.setText(this.getXmlResourceParser().getAttributeValue(
				this.getNameSpace(), TEXT));
		text.setTemplateText(this.getXmlResourceParser().getAttributeValue(
				this.getNameSpace(), TEMPLATETEXT));

		// A bounds failure is only printed; the text is still added to the layer.
		try {
			text.setBounds(this.getBoundValue());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String rootID = this.getRootID();

		Layer layer = (Layer) this.hashMap.get(rootID);

		layer.getObjs().put(text.getId(), text);

		text.setRootObj(layer);

		// 排序
		layer.sort();
	}
}
