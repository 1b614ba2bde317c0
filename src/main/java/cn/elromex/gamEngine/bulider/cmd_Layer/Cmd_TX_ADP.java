/*
 * Handles the command named by the AnimationDrawablePlus class. It reads the soruce, state_id,
 * finish_state_id and prototype attributes of the current element, builds one frame animation from
 * the resource and attaches it to an Obj_Draw_Ani that was built earlier. That target is found by
 * root_id inside the object maps of the entries in the engine's shared object map, where
 * Cmd_TX_Layer stores layers, so this element must be parsed after the object it names. The
 * animation is stored under its start state, and when it finishes the owning object is switched to
 * the finish state.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.view.WindowManager;

import cn.elromex.common.R_Util;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_Ani;
import cn.elromex.gamEngine.plus.AnimationDrawablePlus;
import cn.elromex.gamEngine.plus.OnFinishListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述:AnimationDrawable + AnimationListener
 * 
 */
public class Cmd_TX_ADP extends Cmd_TX_Obj {
	private static final String CN_PLATO_GAM_ENGINE_PLUS_ANIMATION_DRAWABLE_PLUS = "cn.elromex.gamEngine.plus.AnimationDrawablePlus";
	private static final String FINISH_STATE_ID = "finish_state_id";
	private static final String STRING_SORUCE = "soruce";
	private static final String STRING_STATE_ID = "state_id";
	private static final String STRING_PROTOTYPE = "prototype";

	/**
	 * 构造函数
	 * 
	 * @param engine
	 * @param context
	 * @param windowManager
	 * @param nameSpace
	 * @param R_packageName
	 */
	public Cmd_TX_ADP(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);

		// Creating the map here gives every command one engine-wide map, even when this is the
		// first command built; the result goes into the inherited hashMap field.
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
		return getCmd().compareTo(CN_PLATO_GAM_ENGINE_PLUS_ANIMATION_DRAWABLE_PLUS) == 0;
	}

	/*
	 * 获取AnimationDrawable，并且给Obj_Draw_Ani设置相应的state
	 */
	@Override
	public void run() {
		try {
			String source = this.getXmlResourceParser().getAttributeValue(
					this.getNameSpace(), STRING_SORUCE);

			String si = this.getXmlResourceParser().getAttributeValue(
					this.getNameSpace(), STRING_STATE_ID);

			String fsi = this.getXmlResourceParser().getAttributeValue(
					this.getNameSpace(), FINISH_STATE_ID);

			String prototype = this.getXmlResourceParser().getAttributeValue(
					this.getNameSpace(), STRING_PROTOTYPE);

			String rootID = this.getRootID();

			getDarwable(source, si, fsi, rootID,prototype);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getDarwable(String source, String si, String fsi,
			String rootID, String prototype) throws NoSuchFieldException,
			ClassNotFoundException, IllegalAccessException {
		boolean newObject = true;

		// Only the exact string "true" turns prototype on, and it is passed inverted as the
		// newObject flag, so a missing attribute gives newObject true.
		if ("true".equals(prototype)) {
			newObject = false;
		}

		int rvalue = R_Util.getR_IntValue(source, this.getR_packageName());

		// With a non-positive id nothing is built or attached.
		if (rvalue > 0) {
			// 获取帧动画
			final AnimationDrawablePlus ani = new AnimationDrawablePlus(
					this.getContext(), rvalue, newObject);
			 

			// Every entry whose object map holds rootID gets the same animation instance.
			for (Map.Entry<String, Obj> iterable_element : this.hashMap
					.entrySet()) {
				HashMap<String, Obj> objs = iterable_element.getValue()
						.getObjs();

				if (objs.containsKey(rootID)) {// 根据rootID，找到对应的objs
					add(si, fsi, rootID, ani, objs);
				}
			}
		}

	}

	/**
	 * 添加到Ani中
	 * @param si 开始的 state
	 * @param fsi 结束的 state
	 * @param rootID
	 * @param ani
	 * @param objs
	 */
	private void add(String si, final String fsi, String rootID,
			final AnimationDrawablePlus ani, HashMap<String, Obj> objs) {
		// The animations map is created on first use; a second animation with the same state_id
		// replaces the earlier one.
		if (((Obj_Draw_Ani) objs.get(rootID)).getAnimations() == null) {
			((Obj_Draw_Ani) objs.get(rootID)).setAnimations(new HashMap<>());
		}

		final Obj_Draw_Ani aimAni = (Obj_Draw_Ani) objs.get(rootID);
		aimAni.getAnimations().put(si, ani);

		ani.setOnFinishListener(new OnFinishListener() {

			@Override
			public void onFinish() {
				aimAni.setFam(fsi);
			}
		});
	}
}
