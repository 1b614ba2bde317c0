/*
 * Turns the live fish, starfish, goods and seashells into plain per-id lists and maps that Java
 * serialization can store. The four-list constructor calls save once. save walks each list, adds
 * each object's id to that kind's id list and puts its flags, strings, life points, type and
 * bounds into maps keyed by that id. A reader walks getId, getStartKey, getGoodsKey and
 * getGoodsSeashells and looks each id up through the matching getter. Goods and seashells share
 * the type and bounds maps, so an id used by both keeps only the later entry.
 */
package com.ralrezo.save;

import android.graphics.Rect;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish.starfish.Obj_Starfish;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;

/**
 * Each fish-state map gets one entry per id that save reached. The boolean getters unbox the
 * stored value, so they throw NullPointerException for an id with no entry or with a null value.
 */
public class SaveGame_Serializable implements Serializable {

    /**
     * Fish ids in input order. A repeated id is listed twice, while the maps keep only the values
     * from its last occurrence.
     */
    private List<String> id = new ArrayList<String>();
    private List<String> startKey = new ArrayList<String>();
    private Map<String, Boolean> hungryed = new HashMap<String, Boolean>();
    private Map<String, Boolean> sicked = new HashMap<String, Boolean>();
    private Map<String, Boolean> adult = new HashMap<String, Boolean>();
    private Map<String, Boolean> freeze = new HashMap<String, Boolean>();
    private Map<String, Boolean> excited = new HashMap<String, Boolean>();
    private Map<String, Boolean> death = new HashMap<String, Boolean>();
    private Map<String, Boolean> upgrade = new HashMap<String, Boolean>();
    /**
     * Starfish life points, keyed by the ids in startKey and filled only from the starfish list.
     */
    private Map<String, Long> start_fish_life = new HashMap<String, Long>();
    private Map<String, String> upgradeIndex = new HashMap<String, String>();
    private Map<String, Boolean> Binding = new HashMap<String, Boolean>();
    private Map<String, String> sms_ID = new HashMap<String, String>();
    private Map<String, String> sms_Name = new HashMap<String, String>();
    private Map<String, String> sms_number = new HashMap<String, String>();
    private Map<String, byte[]> sms_photo = new HashMap<String, byte[]>();

    /**
     * Type of each goods or seashell id. Both lists write here, so a seashell with the same id as
     * a goods overwrites it.
     */
    private Map<String, String> goodsIndex = new HashMap<String, String>();
    
    /**
     * Holds the ids of ordinary goods. Starfish ids are kept in startKey and seashell ids in
     * goodsSeashells.
     */
    private List<String> goodsKey = new ArrayList<String>();
    /**
     * Seashell ids are kept apart from goodsKey so a reader can tell the two kinds apart, since
     * both share goodsIndex and the rect maps.
     */
    @ElementList
    private List<String> goodsSeashells = new ArrayList<String>();
    /**
     * The four bounds maps are keyed by the id plus a side suffix, as built in setGoodsRect.
     */
    public Map<String, Integer> goodsRectLeft = new HashMap<String, Integer>();
    public Map<String, Integer> goodsRectTop = new HashMap<String, Integer>();
    public Map<String, Integer> goodsRectRight = new HashMap<String, Integer>();
    public Map<String, Integer> goodsRectBottom = new HashMap<String, Integer>();

    /**
     * All state is filled here and nowhere else in the constructor path. Any of the four lists may
     * be null and is then skipped.
     */
    public SaveGame_Serializable(List<Obj_Fish> fish, List<Obj_Starfish> starfishs, List<Obj_Item_Goods> itemGoods, List<Obj_Item_Goods_Seashells> itemGoodsSeashells) {
        super();
        save(fish, starfishs, itemGoods, itemGoodsSeashells);
    }

    /**
     * Only the fish loop is wrapped in try, so one failing fish is dropped and the rest are still
     * saved. An exception from a starfish, goods or seashell ends the constructor instead.
     */
    private void save(List<Obj_Fish> fishs, List<Obj_Starfish> starfishs, List<Obj_Item_Goods> itemGoods, List<Obj_Item_Goods_Seashells> itemGoodsSeashells) {
        if (fishs != null && fishs.size() > 0) {
            for (int ii = 0; ii < fishs.size(); ii++) {
	    		try {
	    			Obj_Fish fish = fishs.get(ii);
	    	        String fishIndex = fish.getId();
	    	        // The id is listed before any flag is read. For example, if isSicked throws,
	    	        // the id stays in the list with only hungryed set, and isSicked here would
	    	        // then throw for it. A null fish or a failing getId adds nothing.
	    	        this.id.add(fishIndex);
	    	        setHungryed(fishIndex, fish.isHungryed());
	    	        setSicked(fishIndex, fish.isSicked());
	    	        setAdult(fishIndex, fish.isAdult());
	    	        setFreeze(fishIndex, fish.isFreeze());
	    	        setExcited(fishIndex, fish.isExcited());
	    	        setDeath(fishIndex, fish.isDeath());
	    	        setUpgrade(fishIndex, fish.isUpgrade());
	    	        setUpgradeIndex(fishIndex, fish.getUpgradeIndex());
	    	        setBinding(fishIndex, fish.isBinding());
	    	        setSms_ID(fishIndex, fish.getSms_ID());
	    	        setSms_Name(fishIndex, fish.getSms_Name());
	    	        setSms_number(fishIndex, fish.getSms_number());
	    	        setSms_photo(fishIndex, fish.getSms_photo());
				} catch (Exception e) {
					// a fish that fails to be read is skipped
				}

            }
        }

        // Starfish ids are listed in startKey. Their life points are stored in start_fish_life
        // under the same id.
        if (starfishs != null) {
            for (int ii = 0; ii < starfishs.size(); ii++) {
            	// No try here, so a null starfish makes the constructor throw
            	// NullPointerException.
            	Obj_Starfish startFish = starfishs.get(ii);
            	String startKey = startFish.getId();
                this.startKey.add(startKey);
                setStart_fish_life(startKey, startFish.getLife_point());
            }
        }
        if (itemGoods != null) {
            for (int ii = 0; ii < itemGoods.size(); ii++) {
            	Obj_Item_Goods goods = itemGoods.get(ii);
                // A repeated goods id is listed twice, but its rect and type entries hold the last
                // one's values.
                this.goodsKey.add(goods.getId());
                setGoodsRect(goods.getId(), goods.getBounds());
                setGoodsIndex(goods.getId(), goods.getGoodsType());
            }
        }
        if (itemGoodsSeashells != null) {
            for (int ii = 0; ii < itemGoodsSeashells.size(); ii++) {
            	Obj_Item_Goods_Seashells goods = itemGoodsSeashells.get(ii);
                // Same steps as for goods. A seashell id equal to a goods id replaces that goods'
                // rect and type entries.
                this.goodsSeashells.add(goods.getId());
                setGoodsRect(goods.getId(), goods.getBounds());
                setGoodsIndex(goods.getId(), goods.getGoodsType());
            }
        }
    }

    public List<String> getId() {
        return id;
    }

    public void setHungryed(String index, Boolean hungryed) {
        this.hungryed.put(index, hungryed);
    }

    /**
     * Unboxes the stored Boolean, so an unknown id throws NullPointerException rather than
     * returning false.
     */
    public boolean isHungryed(String index) {
    	return hungryed.get(index);
    }

    public void setSicked(String index, Boolean sicked) {
        this.sicked.put(index, sicked);
    }

    public boolean isSicked(String index) {
    	return sicked.get(index);
    }

    public void setAdult(String index, Boolean adult) {
        this.adult.put(index, adult);
    }

    public boolean isAdult(String index) {
    	return adult.get(index);
    }

    public void setFreeze(String index, Boolean freeze) {
        this.freeze.put(index, freeze);
    }

    public boolean isFreeze(String index) {
    	return freeze.get(index);
    }

    public void setExcited(String index, Boolean excited) {
        this.excited.put(index, excited);
    }

    public boolean isExcited(String index) {
    	return excited.get(index);
    }

    public void setDeath(String index, Boolean death) {
        this.death.put(index, death);
    }

    public boolean isDeath(String index) {
    	return death.get(index);
    }

    public void setUpgrade(String index, Boolean upgrade) {
        this.upgrade.put(index, upgrade);
    }

    public boolean isUpgrade(String index) {
    	return upgrade.get(index);
    }

    public void setUpgradeIndex(String index, String upgradeIndex) {
        this.upgradeIndex.put(index, upgradeIndex);
    }

    /**
     * Returns null both for an unknown id and for a fish whose upgrade index was null.
     */
    public String getUpgradeIndex(String index) {
    	return this.upgradeIndex.get(index);
    }

    public String getGoodsIndex(String index) {
    	return this.goodsIndex.get(index);
    }

    public void setGoodsIndex(String index, String goodsType) {
    	this.goodsIndex.put(index, goodsType);
    }

    /**
     * Like isHungryed, an id missing from Binding throws rather than giving false.
     */
    public boolean isBinding(String index) {
    	return Binding.get(index);
    }

    public void setBinding(String index, Boolean isBinding) {
    	this.Binding.put(index, isBinding);
    }

    public String getSms_ID(String index) {
    	return sms_ID.get(index);
    }

    public void setSms_ID(String index, String sms_ID) {
    	this.sms_ID.put(index, sms_ID);
    }

    public String getSms_Name(String index) {
    	return sms_Name.get(index);
    }

    public void setSms_Name(String index, String sms_Name) {
    	this.sms_Name.put(index, sms_Name);
    }

    public String getSms_number(String index) {
    	return sms_number.get(index);
    }

    public void setSms_number(String index, String sms_number) {
    	this.sms_number.put(index, sms_number);
    }

    /**
     * Returns the stored array itself, so changes to it show up in this object.
     */
    public byte[] getSms_photo(String index) {
    	return sms_photo.get(index);
    }

    public void setSms_photo(String index, byte[] photo) {
    	this.sms_photo.put(index, photo);
    }

    /**
     * Stays boxed, so an id that save never saw gives null instead of throwing.
     */
    public Long getStart_fish_life(String key) {
        return start_fish_life.get(key);
    }

    public void setStart_fish_life(String key, Long life_point) {
        this.start_fish_life.put(key, life_point);
    }

    /**
     * Returns the live list, so the caller's changes show up in this object.
     */
    public List<String> getStartKey() {
        return startKey;
    }

    /**
     * Only the reference is replaced. The maps are left as they are, so new ids have no entries
     * until their setters run.
     */
    public void setStartKey(List<String> startKey) {
        this.startKey = startKey;
    }

    public List<String> getGoodsKey() {
        return goodsKey;
    }

    public void setGoodsKey(List<String> goodsId) {
        this.goodsKey = goodsId;
    }

    public List<String> getGoodsSeashells() {
        return goodsSeashells;
    }

    public void setGoodsSeashells(List<String> goodsSeashells) {
        this.goodsSeashells = goodsSeashells;
    }

    /**
     * For example, id "7" with bounds left 10, top 20, right 30, bottom 40 stores 10 under
     * "7left", 20 under "7top", 30 under "7right" and 40 under "7bottom". A null id or null bounds
     * throws NullPointerException.
     */
    public void setGoodsRect(String goodsKey, Rect bounds) {
        goodsRectLeft.put(goodsKey.concat("left"), bounds.left);
        goodsRectTop.put(goodsKey.concat("top"), bounds.top);
        goodsRectRight.put(goodsKey.concat("right"), bounds.right);
        goodsRectBottom.put(goodsKey.concat("bottom"), bounds.bottom);
    }
}
