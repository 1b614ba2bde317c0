/*
 * Serializable snapshot of several arbitrations for upload. The id list names each entry, and five
 * maps hold, under that same key, the entry's serialized object and its gold, fish, pollution and
 * seashell counts. SaveGame_Manage fills it through the getters, which return the live
 * collections.
 */
package com.ralrezo.save;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存游戏数据对象（联网使用）
 */
public class SaveGameNet implements Serializable {

	/**
	 * Fixed at 1L; changing it makes Java serialization reject snapshots written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the keys in insertion order; the HashMaps are unordered, so iterate this list to walk
	 * the entries in order.
	 */
	private List<String> id = new ArrayList<String>();

	private Map<String, SaveGame_Serializable> saveGameSerializable = new HashMap<String, SaveGame_Serializable>();

	private Map<String, Long> oldGoldCount = new HashMap<String, Long>();

	private Map<String, Long> oldFishCount = new HashMap<String, Long>();

	private Map<String, Long> oldPollutionCount = new HashMap<String, Long>();
	
	private Map<String, Long> oldSeashell = new HashMap<String, Long>();

	public List<String> getId() {
		return id;
	}

	public void setId(List<String> id) {
		this.id = id;
	}

	public Map<String, SaveGame_Serializable> getSaveGameSerializable() {
		return saveGameSerializable;
	}

	public void setSaveGameSerializable(Map<String, SaveGame_Serializable> saveGameSerializable) {
		this.saveGameSerializable = saveGameSerializable;
	}

	public Map<String, Long> getOldGoldCount() {
		return oldGoldCount;
	}

	public void setOldGoldCount(Map<String, Long> oldGoldCount) {
		this.oldGoldCount = oldGoldCount;
	}

	public Map<String, Long> getOldFishCount() {
		return oldFishCount;
	}

	public void setOldFishCount(Map<String, Long> oldFishCount) {
		this.oldFishCount = oldFishCount;
	}

	public Map<String, Long> getOldPollutionCount() {
		return oldPollutionCount;
	}

	public void setOldPollutionCount(Map<String, Long> oldPollutionCount) {
		this.oldPollutionCount = oldPollutionCount;
	}

	public Map<String, Long> getOldSeashell() {
		return oldSeashell;
	}

	public void setOldSeashell(Map<String, Long> oldSeashell) {
		this.oldSeashell = oldSeashell;
	}
	
}
