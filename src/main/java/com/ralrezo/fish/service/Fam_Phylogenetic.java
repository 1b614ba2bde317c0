/*
 * Loads a state graph from an XML resource through the FamBulider and indexes every state by id.
 * It then answers which states a given state leads to. The successors are looked up under action
 * names numbered 1 to pCount, each built from the format template.
 */
package com.ralrezo.fish.service;

import android.content.res.Resources;

import cn.elromex.common.fam.State_Fam_String;
import cn.elromex.gamEngine.bulider.FamBulider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class Fam_Phylogenetic {

	private FamBulider famBulider = null;

	private State_Fam_String fam = null;

	private int pCount = 0;

	private HashMap<String, State_Fam_String> allFam = null;

	private static final String ACTION_PHYLOGENETIC_S = "Action.Phylogenetic.%s";

	public Fam_Phylogenetic(FamBulider famBulider, int xmlid, int pCount)
			throws Resources.NotFoundException, XmlPullParserException, IOException,
			SAXException, ParserConfigurationException {
		super();
		this.famBulider = famBulider;
		this.fam = this.famBulider.loadFam(xmlid);
		this.pCount = pCount;
		this.allFam = State_Fam_String.getAllState(fam);
	}

	public List<State_Fam_String> getNextGeneration(String stateID) {
		State_Fam_String state = allFam.get(stateID);
		if (state != null) {
			List<State_Fam_String> list = new ArrayList<State_Fam_String>();
			for (int i = 1; i <= pCount; i++) {
				State_Fam_String nextState = state.getState(String.format(
						ACTION_PHYLOGENETIC_S, i));
				// Missing actions and self-loops are skipped. With pCount 3, where action 1 is
				// absent and action 2 returns the same state, only action 3's target can be added.
				if (nextState != null && !nextState.equals(state)) {
					list.add(nextState);
				}
			}
			return list;
		}
		// An unknown id gives null, while a known state with no successors gives an empty list.
		return null;
	}

}
