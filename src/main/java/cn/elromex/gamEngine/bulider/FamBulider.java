package cn.elromex.gamEngine.bulider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import cn.elromex.common.fam.State_Fam_String;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName: FamBulider
 * @Description: TODO(Fam状态机的构造器，负责建造构建状态机的网络)
 */
public class FamBulider {
	private Context context = null;

	public FamBulider(Context context) {
		this.context = context;
	}

	/**
	 * @Title: loadFam
	 * @Description: TODO(加载Fam网络)
	 * @param @param xmlid
	 * @param @return
	 * @param @throws XmlPullParserException
	 * @param @throws IOException
	 * @param @throws SAXException
	 * @param @throws ParserConfigurationException 设定文件
	 * @return State_Fam_String 返回类型
	 * @throws
	 */
	public State_Fam_String loadFam(int xmlid)
			throws Resources.NotFoundException, XmlPullParserException,
			IOException, SAXException, ParserConfigurationException {
		// Two passes over the same resource: states must all exist before actions can link them by
		// id.
		try {
			HashMap<String, State_Fam_String> sHashMap = new HashMap<String, State_Fam_String>();
			State_Fam_String aimStateFam = getAllFam(xmlid, sHashMap);
			connectAllFam(xmlid, sHashMap);
			return aimStateFam;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @Title: connectAllFam
	 * @Description: TODO(连接所有节点)
	 * @param @param xmlid
	 * @param @param sHashMap
	 * @param @throws XmlPullParserException
	 * @param @throws IOException 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	private void connectAllFam(int xmlid,
			HashMap<String, State_Fam_String> sHashMap)
			throws XmlPullParserException, IOException {
		XmlResourceParser xmlResourceParser = this.getContext().getResources().getXml(xmlid);
		boolean done = false;
		int eventType = 0;
		for (eventType = xmlResourceParser.getEventType(); eventType != XmlResourceParser.END_DOCUMENT
				&& !done; eventType = xmlResourceParser.next()) {
			// Name is null for non-tag events; it is only used under START_TAG.
			String name = xmlResourceParser.getName();
			switch (eventType) {
			case XmlResourceParser.START_TAG:
				// 取得节点属性
				if (name.compareTo("action") == 0) {
					String actionId = xmlResourceParser.getAttributeValue(null, "id");
					String stateID = xmlResourceParser.getAttributeValue(null,
							"state_id");
					String next_state_id = xmlResourceParser.getAttributeValue(null,
							"next_state_id");
					sHashMap.get(stateID).mStateMap.put(actionId,
							sHashMap.get(next_state_id));
				}
				break;
			}
		}
		xmlResourceParser.close();
	}

	/**
	 * @Title: getAllFam
	 * @Description: TODO(取得所有的节点,并返回起动状态)
	 * @param @param xmlid
	 * @param @param sHashMap
	 * @param @return
	 * @param @throws XmlPullParserException
	 * @param @throws IOException 设定文件
	 * @return State_Fam_String 返回类型
	 * @throws
	 */
	private State_Fam_String getAllFam(int xmlid,
			HashMap<String, State_Fam_String> sHashMap)
			throws XmlPullParserException, IOException {
		XmlResourceParser xmlResourceParser = this.getContext().getResources()
				.getXml(xmlid);
		State_Fam_String result = null;
		boolean done = false;
		int eventType;
		// The done flag is never set, so the whole document is always read.
		for (eventType = xmlResourceParser.getEventType(); (eventType != XmlResourceParser.END_DOCUMENT)
				&& !done; eventType = xmlResourceParser.next()) {
			String name = xmlResourceParser.getName();
			switch (eventType) {
			case XmlResourceParser.START_TAG:
				// 取得节点属性
				if (name.compareTo("state") == 0) {
					String stateID = xmlResourceParser.getAttributeValue(null, "id");
					State_Fam_String state = new State_Fam_String(stateID);
					sHashMap.put(stateID, state);
					// The first state tag in document order becomes the start state; with no
					// states this returns null.
					if (result == null) {
						result = state;
					}
				}
				break;
			}
		}
		xmlResourceParser.close();
		return result;
	}

	/**
	 * @Title: setContext
	 * @Description: TODO(设定窗口指针)
	 * @param @param context 设定文件
	 * @return void 返回类型
	 * @throws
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
}
