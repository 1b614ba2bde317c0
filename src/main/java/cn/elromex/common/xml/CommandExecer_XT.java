package cn.elromex.common.xml;

import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the commands; every element is offered to each of them in list order.
 */
public class CommandExecer_XT {
	private List<Cmd_XT> cmdList = new ArrayList<Cmd_XT>();

	/**
	 * 执行当前的tag：每个命令都拿到tag名和parser，willRun()为true的命令被执行
	 * 
	 * @param cmd
	 *            the tag name
	 * @param xmlResourceParser
	 *            the parser, standing on that START_TAG
	 */
	public void exec(String cmd, XmlResourceParser xmlResourceParser) {
		// Every command sees every tag, so more than one may run for the same tag, in list order.
		for (Cmd_XT cmdXT : cmdList) {
			// Both values are set before willRun(), so willRun() may read the tag name and the
			// attributes.
			cmdXT.setCmd(cmd);
			cmdXT.setXmlResourceParser(xmlResourceParser);
			if (cmdXT.willRun()) {
				cmdXT.run();
			}
		}
	}

	/**
	 * @return the command list, to add commands to
	 */
	public List<Cmd_XT> getCmdList() {
		// This is the live list. Adding to it while exec() is looping makes the ArrayList iterator
		// throw ConcurrentModificationException.
		return cmdList;
	}
}
