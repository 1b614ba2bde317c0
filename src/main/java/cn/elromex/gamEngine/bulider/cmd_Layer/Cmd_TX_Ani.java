/*
 * Builds an Obj_Draw_Ani from the current element: first the common Obj attributes, then size, hit
 * flag and sense polygon, then the frame set that FamBulider loads from the fam resource. The
 * object is put into the object map of the Layer whose id is root_id and given that layer as root,
 * and the layer is re-sorted. If isAimObj is true, the object also becomes the engine's aim
 * object. Cmd_TX_Button reuses setValues for buttons.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.common.R_Util;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.bulider.FamBulider;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_Ani;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class Cmd_TX_Ani extends Cmd_TX_Model {
	private static final String CN_PLATO_GAM_ENGINE_OBJ_DRAW_ANI = "cn.elromex.gamEngine.obj.Obj_Draw_Ani";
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
	public Cmd_TX_Ani(Engine engine, Context context,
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
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_OBJ_DRAW_ANI) == 0;
	}

	@Override
	public void run() {
		try {
			Obj_Draw_Ani ani = new Obj_Draw_Ani();
			setValues(ani);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * fitObj runs first because the id it sets is the key used in the layer's map; root_id must
	 * name a layer that Cmd_TX_Layer has already stored in the engine map.
	 */
	protected void setValues(Obj_Draw_Ani ani) throws Exception {
		this.fitObj(ani);  //所有的Obj 都需要设定该属性
		this.setModelValue(ani);
		this.setFam(ani);

		String rootID = getRootID();
 
		Layer layer = (Layer) this.hashMap.get(rootID);

		layer.getObjs().put(ani.getId(), ani);

		ani.setRootObj(layer);

		// 排序
		layer.sort();
		
		 if (this.isAimObj())  this.getEngine().setAimObj(ani);
	}

	private void setFam(Obj_Draw_Ani ani)
			throws NoSuchFieldException, ClassNotFoundException,
			IllegalAccessException, XmlPullParserException, IOException,
			SAXException, ParserConfigurationException {

		String famstr = this.getXmlResourceParser().getAttributeValue(
				this.getNameSpace(), "fam");

		int rvalue = R_Util.getR_IntValue(famstr, this.getR_packageName());

		FamBulider famb = new FamBulider(this.getContext());

		// The loaded frame set is written straight into the public mFam field.
		ani.mFam = famb.loadFam(rvalue);
	}

}
