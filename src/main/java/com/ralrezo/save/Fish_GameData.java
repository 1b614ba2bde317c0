/*
 * Value object on VoTemplate holding a user id, a save counter and a byte array. The fields are
 * public, so the accessors are optional.
 */
package com.ralrezo.save;

import cn.elromex.common.sqlite.VoTemplate;

public class Fish_GameData extends VoTemplate{
	public String user_id=null;
	public byte[] gameObject_seriable=null;
	public int saveNumber=0;
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String userId) {
		this.user_id = userId;
	}
	public int getSaveNumber() {
		return saveNumber;
	}
	public void setSaveNumber(int saveNumber) {
		this.saveNumber = saveNumber;
	}
	public byte[] getGameObject_seriable() {
		return gameObject_seriable;
	}
	/**
	 * The setter stores the array reference as given; no copy is made.
	 */
	public void setGameObject_seriable(byte[] gameObjectSeriable) {
		this.gameObject_seriable = gameObjectSeriable;
	}
	@Override
	public VoTemplate nextInstance() throws CloneNotSupportedException {
		return super.nextInstance();
	}
	
	
}
