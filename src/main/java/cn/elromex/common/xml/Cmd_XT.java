package cn.elromex.common.xml;

import android.content.res.XmlResourceParser;

/**
 * One command of the xml loader: for each element the executor sets the tag name and the parser
 * standing on it, and calls run() only when willRun() answers true.
 */
public abstract class Cmd_XT {
	/**
	 * Overwritten by the executor before each willRun(), so it only ever holds the element being
	 * handled now.
	 */
	private String cmd = null;
	/**
	 * The same parser is shared by all commands and by the traversal. Moving it inside run() moves
	 * it for the later commands and for the walk itself.
	 */
	private XmlResourceParser xmlResourceParser = null;

	/**
	 * 判断当前的tag是否由本命令处理
	 */
	public abstract boolean willRun();

	/**
	 * 处理当前的tag
	 */
	public abstract void run();

	/**
	 * @return the current tag name
	 */
	public String getCmd() {
		return cmd;
	}

	/**
	 * @param cmd
	 *            the current tag name
	 */
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * @return the parser, standing on the current START_TAG
	 */
	public XmlResourceParser getXmlResourceParser() {
		return xmlResourceParser;
	}

	/**
	 * @param xmlResourceParser
	 *            the parser, standing on the current START_TAG
	 */
	public void setXmlResourceParser(XmlResourceParser xmlResourceParser) {
		this.xmlResourceParser = xmlResourceParser;
	}
}
