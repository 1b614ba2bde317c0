package cn.elromex.gamEngine.obj;

import cn.elromex.common.fam.State_Fam_String;

/**
 * (状态处理)垂直扩展类
 */
public abstract class Obj_Fam extends Obj_Model {
	
	public State_Fam_String mFam = null; // 状态机

	public Obj_Fam(String _id, boolean _visible, boolean _ctrlable, int _sort) {
		super(_id, _visible, _ctrlable, _sort);
	}//constructor
	
	/**
	 * 状态切换
	 * @param stateID
	 * @return 切换后的状态
	 */
	public State_Fam_String setFam(String stateID){
		// When mFam is null nothing changes and null is returned. Otherwise mFam is replaced by
		// whatever getState returns.
		if(mFam!=null){
			mFam=mFam.getState(stateID);
		}//if
		return mFam;
	}
}//Obj_Fam
