/*
 * Node of an integer-keyed state machine: mStateMap maps an action ID to the next node, and
 * getState stays on the current node when the action has no transition.
 */
package cn.elromex.common.fam;

import java.util.HashMap;

public class State_Fam {
	public int mStateID = 0;
	public HashMap<Integer, Integer> mStateVector = null;
	public HashMap<Integer, State_Fam> mStateMap = null;

	public State_Fam(int stateID) {
		this.mStateID = stateID;
		this.mStateMap = new HashMap<Integer, State_Fam>();
		this.mStateVector = new HashMap<Integer, Integer>();
	}

	public State_Fam getState(int actionID) {
		State_Fam next = mStateMap.get(actionID);
		return next != null ? next : this;
	}
}
