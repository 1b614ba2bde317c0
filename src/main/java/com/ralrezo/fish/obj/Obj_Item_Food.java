/*
 * Builds food items from a template instance and gives each its own copy of the drawables.
 * newObj_Food calls clone, which copies the bounds into new Rect objects but still shares the
 * template's animation map. It then sets the item's flags, a numbered id and the family string.
 * Last, creatNewDarwable swaps in per-item animation copies. Every touch callback returns false.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import cn.elromex.gamEngine.plus.AnimationDrawablePlus;

import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 鱼食
 */
public class Obj_Item_Food extends Obj_Item {
    /**
     * Counter shared by all food items and pre-incremented, so the first item gets id "10001food"
     * and the next "10002food".
     */
    protected static int mIdIndex = 10000;
    public final static String EatFood="food";
    public static final String GAME_ACT_FOOD_NO = "@+id/game_act_food_no";

    public Obj_Item_Food() {
        super();
    }


    /**
     * Call this on a template whose animations are already loaded. The order matters: clone leaves
     * the animation map shared, and creatNewDarwable must run after it so the new item does not
     * draw from the template's drawables.
     */
    public Obj_Item_Food newObj_Food(Context context) throws CloneNotSupportedException {
        //属性赋值
        Obj_Item_Food aimObject = (Obj_Item_Food) clone();
        aimObject.setEatAim(false);
        aimObject.setHitable(true);
        aimObject.setVisible(true, false);
        aimObject.setCtrlable(true);
        aimObject.setId(String.valueOf(++mIdIndex)+EatFood);
        aimObject.setFam(GAME_ACT_FOOD_NO);
        //动画替换
        creatNewDarwable(aimObject, context);
        return aimObject;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        Obj_Item_Food newFood = new Obj_Item_Food();
        // Bounds and sense rect get new Rect copies, so moving the clone never shifts the
        // template's rectangles.
        newFood.setBounds(new Rect(this.getBounds()));
        newFood.setSenseRect(new Rect(this.getBounds()));
        newFood.setSenseGeo(newFood.getSenseRect());
        newFood.setAnimations(this.getAnimations());
        newFood.mFam = this.mFam;
        // The physics feature is built around the new item, not copied from the template, so
        // movement state is never shared.
        newFood.iMobileFeatures = new MF_PhysicalImpl(newFood);
        return newFood;
    }

    //动画的深拷贝
    protected void creatNewDarwable(Obj_Item_Food aimObj_Food, Context context) throws CloneNotSupportedException {
        // Keeps an iterator over the old map, which is still the template's, before the field is
        // replaced; the template's map itself is only read.
        HashMap<String, AnimationDrawablePlus> hashMap = aimObj_Food.getAnimations();
        Iterator<Map.Entry<String, AnimationDrawablePlus>> iter = hashMap.entrySet().iterator();
        Map.Entry<String, AnimationDrawablePlus> entry = null;

        aimObj_Food.setAnimations(new HashMap<String, AnimationDrawablePlus>());
        while (iter.hasNext()) {
            entry = iter.next();
            // Each entry is rebuilt with the given Context under the same key, so the animation
            // names the item looks up stay valid.
            aimObj_Food.getAnimations().put(entry.getKey(), entry.getValue().newAnimationDrawablePlus(context));
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Food takes no part in touch handling: all four callbacks return false.
        return false;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDrag(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDefault() {
        return false;
    }

}
