package cn.elromex.common.xml;

import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Walks an xml resource from its start to its end and hands every START_TAG to the executor.
 */
public class XmlTraverser {
	private CommandExecer_XT commandExecer = null;

	public XmlTraverser(CommandExecer_XT commandExecer) {
		this.commandExecer = commandExecer;
	}

	/**
	 * 遍历xml，每个节点交给执行器
	 * 
	 * @param xmlResourceParser
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public void traverse(XmlResourceParser xmlResourceParser)
			throws XmlPullParserException, IOException {
		// Starts from wherever the parser stands now and does not rewind, so tags before that
		// point are not seen. The parser is not closed here.
		for (int eventType = xmlResourceParser.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xmlResourceParser
				.next()) {
			// Only START_TAG is passed on; text and end tags are skipped.
			if (eventType == XmlResourceParser.START_TAG) {
				// A null executor fails only here, at the first START_TAG.
				commandExecer.exec(xmlResourceParser.getName(),
						xmlResourceParser);
			}
		}
	}
}
