package cn.elromex.gamEngine.bulider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.WindowManager;

import cn.elromex.common.xml.CommandExecer_XT;
import cn.elromex.common.xml.XmlTraverser;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_ADP;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Bmp;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Fps;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Layer;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Slider;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Text;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName: SceneBulider
 * @Description: TODO(场景的构建器)
 */
public class SceneBulider {
	/**
	 * Used only to turn a resource id into an XML parser in loadLayers(int).
	 */
	private Context context = null;
	/**
	 * All parsing is done by this traverser; what the layers become depends entirely on how the
	 * caller set it up.
	 */
	private XmlTraverser xmlTraverser = null;

	/**
	 * @Title: SceneBulider
	 * @Description: TODO(构造)
	 * @param @param context
	 * @param @param xmlTraverser 设定文件
	 * @return 返回类型
	 * @throws
	 */
	public SceneBulider(Context context, XmlTraverser xmlTraverser) {
		this.context = context;
		this.xmlTraverser = xmlTraverser;
	}

	/**
	 * @Title: loadLayers
	 * @Description: TODO(加载各个层)
	 * @param @param xmlid
	 * @param @throws Exception 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	public void loadLayers(int xmlid) throws Resources.NotFoundException,
			XmlPullParserException, IOException, SAXException,
			ParserConfigurationException {
		// getXml throws Resources.NotFoundException for an unknown id; the parser is passed on and
		// not closed in this class.
		loadLayers(context.getResources().getXml(xmlid));
	}

	/**
	 * @Title: loadLayers
	 * @Description: TODO(加载脚本)
	 * @param @param xmlResourceParser
	 * @param @throws Exception 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	public void loadLayers(XmlResourceParser xmlResourceParser)
			throws SAXException, IOException, ParserConfigurationException,
			XmlPullParserException {
		// The traverser receives the parser as-is, positioned wherever the caller left it.
		xmlTraverser.traverse(xmlResourceParser);
	}

	/*********************************************** 命令区 ******************************************************/

	public static CommandExecer_XT getCommandExecer(Engine engine,
			Context context, WindowManager windowManager, String nameSpace, String R_packageName) {
		// Each call makes a fresh executer; all seven handlers share the same engine, context,
		// window manager, namespace and package name, and are added in the order Layer, Ani, ADP,
		// Bmp, Fps, Text, Slider.
		CommandExecer_XT commandExecerXT = new CommandExecer_XT();
		commandExecerXT.getCmdList().add(
				new Cmd_TX_Layer(engine, context, windowManager, nameSpace, R_packageName));
		commandExecerXT.getCmdList().add(
				new Cmd_TX_Ani(engine, context, windowManager, nameSpace, R_packageName));
		commandExecerXT.getCmdList().add(
				new Cmd_TX_ADP(engine, context, windowManager, nameSpace, R_packageName));
		commandExecerXT.getCmdList().add(
				new Cmd_TX_Bmp(engine, context, windowManager, nameSpace, R_packageName));
		commandExecerXT.getCmdList().add(
				new Cmd_TX_Fps(engine, context, windowManager, nameSpace, R_packageName));
		commandExecerXT.getCmdList().add(
				new Cmd_TX_Text(engine, context, windowManager, nameSpace, R_packageName));
		commandExecerXT.getCmdList().add(
				new Cmd_TX_Slider(engine, context, windowManager, nameSpace, R_packageName));
		// The executer is not attached to any XmlTraverser here, so the caller has to wire it in
		// before calling loadLayers.
		return commandExecerXT;
	}
}
