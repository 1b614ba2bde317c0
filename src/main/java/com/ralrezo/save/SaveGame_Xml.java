/*
 * Holds a save game as a Simple XML document: fish, starfish, goods and seashells flattened into
 * id lists and per-id maps, plus a save number and four stored counters. Writing goes through the
 * four-list constructor, whose save call fills the lists and maps. Reading goes through the
 * no-argument constructor, after which Simple fills the annotated fields. A reader then walks the
 * id lists and looks each id up in the maps. Goods and seashells share goodsIndex and the rect
 * maps, so clashing ids keep a single entry.
 */
package com.ralrezo.save;

import android.graphics.Rect;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish.starfish.Obj_Starfish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * With no name given, Simple derives the root element name from the class name.
 */
@Root
public class SaveGame_Xml {

    @ElementList
    private List<String> id = new ArrayList<String>();
    @ElementList
    private List<String> startKey = new ArrayList<String>();
    /**
     * Inline entries sit directly under the root, one element per id named by entry with the id in
     * its key attribute. The entry name hunguryed is what saved files contain, so changing it
     * stops existing saves from reading this map.
     */
    @ElementMap(key = "key", attribute = true, inline = true, entry = "hunguryed", required = false)
    private Map<String, Boolean> hungryed = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "sicked", required = false)
    private Map<String, Boolean> sicked = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "adult", required = false)
    private Map<String, Boolean> adult = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "freeze", required = false)
    private Map<String, Boolean> freeze = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "excited", required = false)
    private Map<String, Boolean> excited = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "death", required = false)
    private Map<String, Boolean> death = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "upgrade", required = false)
    private Map<String, Boolean> upgrade = new HashMap<String, Boolean>();
    /**
     * Life points per starfish id, filled only from the starfish list.
     */
    @ElementMap(key = "key", attribute = true, inline = true, entry = "start_fish_life", required = false)
    private Map<String, Long > start_fish_life = new HashMap<String, Long >();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "upgradeIndex", required = false)
    private Map<String, String> upgradeIndex = new HashMap<String, String>();
    
    /**
     * Entry names must stay as written, Binding included, for earlier files to load into these
     * maps.
     */
    @ElementMap(key = "key", attribute = true, inline = true, entry = "Binding", required = false)
    private Map<String, Boolean> Binding = new HashMap<String, Boolean>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "sms_ID", required = false)
    private Map<String, String> sms_ID = new HashMap<String, String>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "sms_Name", required = false)
    private Map<String, String> sms_Name = new HashMap<String, String>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "sms_number", required = false)
    private Map<String, String> sms_number = new HashMap<String, String>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "sms_photo", required = false)
    private Map<String, byte[]> sms_photo = new HashMap<String, byte[]>();

    /**
     * Type per goods or seashell id. Both lists write here, so one id used by both keeps the later
     * value.
     */
    @ElementMap(key = "key", attribute = true, inline = true, entry = "goodsIndex", required = false)
    private Map<String, String> goodsIndex = new HashMap<String, String>();

    /**
     * Goods ids are listed here; starfish ids go into startKey and seashell ids into
     * goodsSeashells.
     */
    @ElementList
    private List<String> goodsKey = new ArrayList<String>();
    /**
     * Seashell ids, kept apart from goodsKey so the reader knows which kind to rebuild, since both
     * share goodsIndex and the rect maps.
     */
    @ElementList
    private List<String> goodsSeashells = new ArrayList<String>();
    /**
     * Bounds are split over four maps keyed by id plus a side suffix, written by setGoodsRect.
     */
    @ElementMap(key = "key", attribute = true, inline = true, entry = "goodsRectLeft", required = false)
    public Map<String, Integer> goodsRectLeft = new HashMap<String, Integer>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "goodsRectTop", required = false)
    public Map<String, Integer> goodsRectTop = new HashMap<String, Integer>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "goodsRectRight", required = false)
    public Map<String, Integer> goodsRectRight = new HashMap<String, Integer>();
    @ElementMap(key = "key", attribute = true, inline = true, entry = "goodsRectBottom", required = false)
    public Map<String, Integer> goodsRectBottom = new HashMap<String, Integer>();
    
    /**
     * Starts at 0 and changes only through setSaveNumber or loading.
     */
    @Element
    public int saveNumber = 0;
    
    /**
     * The four counters stay null until a setter or loading assigns them. save never touches them.
     */
    @Element
    public Long oldGoldCount = null;
    @Element
    public Long oldFishCount = null;
    @Element
    public Long oldPollutionCount = null;
    @Element
    public Long oldSeashell = null;

    /**
     * Gives Simple an empty instance to fill when reading. The field initialisers leave every list
     * and map empty rather than null until then.
     */
    public SaveGame_Xml() {
		super();
	}
    
    /**
     * Builds a save ready to write. Each null list is skipped, and the counters and save number
     * are left for the caller to set.
     */
    public SaveGame_Xml(List<Obj_Fish> fish, List<Obj_Starfish> starfishs, List<Obj_Item_Goods> itemGoods, List<Obj_Item_Goods_Seashells> itemGoodsSeashells) {
        super();
        save(fish, starfishs, itemGoods, itemGoodsSeashells);
    }

    /**
     * Only the fish loop catches exceptions, so a failing fish is dropped while a failing starfish
     * or goods ends the constructor with its exception.
     */
    private void save(List<Obj_Fish> fishs, List<Obj_Starfish> starfishs, List<Obj_Item_Goods> itemGoods, List<Obj_Item_Goods_Seashells>itemGoodsSeashells) {
        if (fishs != null && fishs.size() > 0) {
            for (int ii = 0; ii < fishs.size(); ii++) {
	    		try {
	    			Obj_Fish fish = fishs.get(ii);
	    	        String fishIndex = fish.getId();
	    	        // The id is listed before the flags are read. If a later getter throws, the id
	    	        // remains with only the maps set so far, and boolean getters here throw for
	    	        // the missing ones.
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

        // Starfish ids go into startKey. Their life points are keyed by the same id.
        if (starfishs != null) {
            for (int ii = 0; ii < starfishs.size(); ii++) {
            	Obj_Starfish starfish = starfishs.get(ii);
                // getId is called twice. Both calls must return the same id for startKey and
                // start_fish_life to match.
                this.startKey.add(starfish.getId());
                setStart_fish_life(starfish.getId() , starfish.getLife_point());
            }
        }
        if (itemGoods != null) {
            for (int ii = 0; ii < itemGoods.size(); ii++) {
            	// A null entry in this list makes the constructor throw, as does null bounds,
            	// through setGoodsRect.
            	Obj_Item_Goods goods = itemGoods.get(ii);
                this.goodsKey.add(goods.getId());
                setGoodsRect(goods.getId(), goods.getBounds());
                // For a repeated goods id, goodsKey holds it twice but the type and rect maps keep
                // only the last values.
                setGoodsIndex(goods.getId(), goods.getGoodsType());
            }
        }
        if (itemGoodsSeashells != null) {
            for (int ii = 0; ii < itemGoodsSeashells.size(); ii++) {
            	Obj_Item_Goods_Seashells goods = itemGoodsSeashells.get(ii);
                // A seashell id equal to a goods id replaces that goods' rect and type entries.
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
     * Unboxes the stored Boolean, so an id absent from the loaded map throws NullPointerException
     * rather than returning false.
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

    public String getUpgradeIndex(String index) {
    	return this.upgradeIndex.get(index);
    }

    /**
     * Like the other boolean getters, an id missing from Binding throws instead of giving false.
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

    public byte[] getSms_photo(String index) {
    	return sms_photo.get(index);
    }

    public void setSms_photo(String index, byte[] photo) {
    	this.sms_photo.put(index, photo);
    }

    /**
     * Stays boxed, so an unknown id gives null.
     */
    public Long getStart_fish_life(String key) {
        return start_fish_life.get(key);
    }

    public void setStart_fish_life(String key, Long life_point) {
        this.start_fish_life.put(key, life_point);
    }

    /**
     * Returns the live list, so caller changes reach this object and the next write.
     */
    public List<String> getStartKey() {
        return startKey;
    }

    /**
     * Only the reference changes. Ids added here have no map entries until their setters run.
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
     * For example, id "7" with bounds 10, 20, 30, 40 stores 10 as "7left", 20 as "7top", 30 as
     * "7right" and 40 as "7bottom". A null id or null bounds throws NullPointerException.
     */
    public void setGoodsRect(String goodsKey, Rect bounds) {
        goodsRectLeft.put(goodsKey.concat("left"), bounds.left);
        goodsRectTop.put(goodsKey.concat("top"), bounds.top);
        goodsRectRight.put(goodsKey.concat("right"), bounds.right);
        goodsRectBottom.put(goodsKey.concat("bottom"), bounds.bottom);
    }

    /**
     * Null until set or loaded. Unboxing a null result throws NullPointerException.
     */
    public Long getOldFishCount() {
        return oldFishCount;
    }

    public void setOldFishCount(Long oldFish) {
        this.oldFishCount = oldFish;
    }

    public Long getOldPollutionCount() {
        return oldPollutionCount;
    }

    public void setOldPollutionCount(Long oldPullution) {
        this.oldPollutionCount = oldPullution;
    }

    public int getSaveNumber() {
        return saveNumber;
    }

    public void setSaveNumber(int saveNumber) {
        this.saveNumber = saveNumber;
    }

    public Long getOldGoldCount() {
		return oldGoldCount;
	}

	public void setOldGoldCount(Long oldGoldCount) {
		this.oldGoldCount = oldGoldCount;
	}

    /**
     * Null for an id that neither goods list supplied.
     */
    public String getGoodsIndex(String index) {
    	return this.goodsIndex.get(index);
    }

    public void setGoodsIndex(String index, String goodsType) {
    	this.goodsIndex.put(index, goodsType);
    }

    /**
     * Same null rule as the other stored counters.
     */
    public Long getOldSeashell() {
        return oldSeashell;
    }

    public void setOldSeashell(Long oldSeashell) {
        this.oldSeashell = oldSeashell;
    }

}
