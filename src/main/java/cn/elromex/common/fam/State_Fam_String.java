/*
 * Node of a string-keyed state machine carrying a string payload in mData. getState follows a
 * transition or stays put, and getAllState walks every state reachable from a start node into a
 * map keyed by state ID; equality and hashing depend only on mStateID.
 */
package cn.elromex.common.fam;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class State_Fam_String {
	public String mStateID = null;
	public String mData = null;
	public HashMap<String, State_Fam_String> mStateMap = null;

	public State_Fam_String(String stateID) {
		this.mStateID = stateID;
		this.mStateMap = new HashMap<String, State_Fam_String>();
	}

	public State_Fam_String getState(String actionID) {
		State_Fam_String next = mStateMap.get(actionID);
		return next != null ? next : this;
	}

	public static HashMap<String, State_Fam_String> getAllState(
			State_Fam_String fam) {
		HashMap<String, State_Fam_String> allState = new HashMap<String, State_Fam_String>();
		getAllState(fam, allState);
		return allState;
	}

	private static void getAllState(State_Fam_String fam,
			HashMap<String, State_Fam_String> allState) {
		// The membership check ends the walk on cycles; if two distinct nodes share an ID, only
		// the first one reached is kept.
		if (!allState.containsKey(fam.mStateID)) {
			allState.put(fam.mStateID, fam);

			Set<Map.Entry<String, State_Fam_String>> es = fam.mStateMap.entrySet();
			for (Map.Entry<String, State_Fam_String> entry : es)
				getAllState(entry.getValue(), allState);
		}
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = false;
		// A null argument, another type or a null ID on either side ends in a caught exception, so
		// the result stays false.
		try {
			State_Fam_String sFam_String = (State_Fam_String) o;
			equal = this.mStateID.compareTo(sFam_String.mStateID) == 0;
		} catch (Exception e) {

		}
		return equal;
	}

	/**
	 * Follows equals: states with the same ID hash alike.
	 */
	@Override
	public int hashCode() {
		return mStateID == null ? 0 : mStateID.hashCode();
	}
}
