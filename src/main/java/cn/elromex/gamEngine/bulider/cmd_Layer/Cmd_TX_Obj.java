/*
 * Shared base for the layer commands; it reads attributes of the current XML element in nameSpace
 * through the inherited parser. fitObj applies the attributes every object uses, and getBoundValue
 * with getValue turns a bounds string into pixels. initVar replaces screen tokens with the display
 * size captured in the constructor. getRootID and isAimObj read the attributes that subclasses use
 * to pick the parent layer and the engine's aim object.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.elromex.common.math.MathPlus;
import cn.elromex.common.xml.Cmd_XT;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.Obj;

import java.util.HashMap;

public abstract class Cmd_TX_Obj extends Cmd_XT {
	protected static final String STRING_BOUNDS = "bounds";
	protected static final String STRING_CTRLABLE = "ctrlable";
	protected static final String STRING_HITABLE = "hitable";
	protected static final String STRING_ID = "id";
	protected static final String STRING_LEVEL = "level";
	protected static final String STRING_SENSE = "sensegeo";
	protected static final String STRING_VISIBLE = "visible";
	protected static final String STRING_z = "z";

	private static final String STRING_ROOT_ID = "root_id";

	//游戏的主角，即拥有用户控制权的
	private final static String IS_AIM_OBJ = "isAimObj";
	private static final String COMMA = ",";
	private static final String EMPTY = "";
	/**
	 * These screen tokens are replaced by initVar: sl and st become 0, sb becomes the display
	 * height and sr the display width, while # becomes +.
	 */
	private static final String SCREEN_TOP_TOKEN = "st";
	private static final String SCREEN_BOTTOM_TOKEN = "sb";
	private static final String ZERO_DIGIT = "0";
	private static final String PLUS = "+";
	protected static final String STRING_Nothing = "";
	private static final String SCREEN_RIGHT_TOKEN = "sr";
	private static final String SCREEN_LEFT_TOKEN = "sl";

	private static final String HASH = "#";

	private String nameSpace = null;
	private Context context = null;
	private String R_packageName = null;
	private Engine engine = null;
	private WindowManager windowManager = null;
	private DisplayMetrics dm = null;
	/**
	 * Not assigned here; Cmd_TX_ADP sets it to the engine's object map, while other subclasses
	 * declare their own private field of the same name.
	 */
	protected HashMap<String, Obj> hashMap = null;

	/**
	 * 构造函数
	 * 
	 * @param engine
	 * @param context
	 * @param windowManager
	 * @param nameSpace
	 * @param R_packageName
	 */
	public Cmd_TX_Obj(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		this.setNameSpace(nameSpace);
		this.setContext(context);
		this.setR_packageName(R_packageName);
		this.setEngine(engine);
		this.windowManager = windowManager;

		// The metrics are read once, so initVar uses the display size at construction time;
		// windowManager must not be null.
		this.dm = new DisplayMetrics();
		this.windowManager.getDefaultDisplay().getMetrics(this.dm);

	}

	/**
	 * @param nameSpace
	 *            the nameSpace to set
	 */
	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}

	/**
	 * @return the nameSpace
	 */
	public String getNameSpace() {
		return nameSpace;
	}

	/**
	 * 初始化Obj
	 * 
	 * @param obj
	 */
	protected void fitObj(Obj obj) {
		// Missing attributes take the defaults given here: visible true, ctrlable false, level 0
		// and z 0.0; id is null when absent.
		boolean visible = this.getXmlResourceParser().getAttributeBooleanValue(
				this.getNameSpace(), STRING_VISIBLE, true);

		String strID = this.getXmlResourceParser().getAttributeValue(
				this.getNameSpace(), STRING_ID);

		boolean ctrlable = this.getXmlResourceParser()
				.getAttributeBooleanValue(this.getNameSpace(), STRING_CTRLABLE,
						false);

		Integer sort = this.getXmlResourceParser().getAttributeIntValue(
				this.getNameSpace(), STRING_LEVEL, 0);

		Float z = this.getXmlResourceParser().getAttributeFloatValue(
				this.getNameSpace(), STRING_z, 0.0F);

		obj.setId(strID);
		obj.setLevel(sort);
		obj.setCtrlable(ctrlable);
		obj.setVisible(visible, false);
		
		obj.setZ(z);
	}

	/**
	 * 获取bounds
	 * 
	 * @return
	 * @throws Exception
	 */
	protected Rect getBoundValue() throws Exception {
		String boundStr = this.getXmlResourceParser().getAttributeValue(
				this.getNameSpace(), STRING_BOUNDS);

		// bounds is left,top,width,height, not right and bottom: "10,20,100,50" gives
		// Rect(10,20,110,70), and "sl,st,sr,sb" on a 480x800 display gives Rect(0,0,480,800).
		// Fewer than four values makes the indexing below throw.
		String[] data = this.initVar(boundStr).split(COMMA);

		int left = this.getValue(data[0]);

		int top = this.getValue(data[1]);

		int w = this.getValue(data[2]);

		int h = this.getValue(data[3]);
		return new Rect(left, top, left + w, top + h);
	}

	/**
	 * 进行公式的运算
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	protected int getValue(String data) throws Exception {

		// The formula result is rounded to the nearest whole number and narrowed to int.
		return (int) Math
				.round(MathPlus.FormulaCalculator.getResult(data));

	}

	/**
	 * 把变量转换为实际的数字
	 * 
	 * @param boundStr
	 *            参数
	 * @return 转换后结本
	 */
	protected String initVar(String boundStr) {
		// This is plain text substitution on the trimmed string: a token is replaced wherever it
		// appears. For example, on an 800-pixel-high display #(sb/2) becomes +(800/2).
		return boundStr.trim().replace(SCREEN_LEFT_TOKEN, ZERO_DIGIT)
				.replace(SCREEN_TOP_TOKEN, ZERO_DIGIT)
				.replace(SCREEN_BOTTOM_TOKEN, EMPTY + this.getDm().heightPixels)
				.replace(HASH, PLUS)
				.replace(SCREEN_RIGHT_TOKEN, EMPTY + this.getDm().widthPixels);
	}

	/**
	 * 获取根ID
	 * 
	 * @return
	 */
	protected String getRootID() {
		// Null when the element has no root_id.
		return this.getXmlResourceParser().getAttributeValue(
				this.getNameSpace(), STRING_ROOT_ID);
	}
	
	//是决定这个游戏成败的Obj，具有最高的用户控制权
	protected boolean isAimObj(){
		// Defaults to false when isAimObj is absent.
		return this.getXmlResourceParser().getAttributeBooleanValue(
				this.getNameSpace(), IS_AIM_OBJ, false);
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @param r_packageName
	 *            the r_packageName to set
	 */
	public void setR_packageName(String r_packageName) {
		R_packageName = r_packageName;
	}

	/**
	 * @return the r_packageName
	 */
	public String getR_packageName() {
		return R_packageName;
	}

	/**
	 * @param engine
	 *            the engine to set
	 */
	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	/**
	 * @return the engine
	 */
	public Engine getEngine() {
		return engine;
	}

	/**
	 * @return the windowManager
	 */
	public WindowManager getWindowManager() {
		return windowManager;
	}

	/**
	 * @param windowManager
	 *            the windowManager to set
	 */
	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	/**
	 * @return the dm
	 */
	public DisplayMetrics getDm() {
		return dm;
	}

	/**
	 * @param dm
	 *            the dm to set
	 */
	public void setDm(DisplayMetrics dm) {
		this.dm = dm;
	}
}
