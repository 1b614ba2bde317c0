/*
 * Builds medicine items from a template by cloning it, setting the flags, a numbered id and the
 * family string, and then replacing the shared animation map with per-item copies. Its touch
 * callbacks all return false.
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
 *药品
 */

public class Obj_Item_Medicine extends Obj_Item{
    /**
     * A counter for medicine only, pre-incremented, so ids start at "10001medicine".
     */
    protected static int mIdIndex = 10000;
    public final static String EatMedicine="medicine";
    public static final String GAME_ACT_MEDICIN_NO = "@+id/game_act_food_no";

    public Obj_Item_Medicine() {
        super();
    }

    /**
     * The clone still shares the template's animation map until creatNewDarwable runs, so that
     * call must stay last.
     */
    public Obj_Item_Medicine newObj_Medicine(Context context) throws CloneNotSupportedException {
        //属性赋值
        Obj_Item_Medicine aimObject = (Obj_Item_Medicine) clone();
        aimObject.setEatAim(false);
        aimObject.setHitable(true);
        aimObject.setVisible(true, false);
        aimObject.setCtrlable(true);
        aimObject.setId(String.valueOf(++mIdIndex)+EatMedicine);
        aimObject.setFam(GAME_ACT_MEDICIN_NO);
        //动画替换
        creatNewDarwable(aimObject, context);
        return aimObject;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        Obj_Item_Medicine newFood = new Obj_Item_Medicine();
        // Copies the bounds into new Rect objects so the item and the template can move
        // independently.
        newFood.setBounds(new Rect(this.getBounds()));
        newFood.setSenseRect(new Rect(this.getBounds()));
        newFood.setSenseGeo(newFood.getSenseRect());
        newFood.setAnimations(this.getAnimations());
        newFood.mFam = this.mFam;
        // A new physics feature bound to this item, so it is never shared with the template.
        newFood.iMobileFeatures = new MF_PhysicalImpl(newFood);
        return newFood;
    }

    //动画的深拷贝
    protected void creatNewDarwable(Obj_Item_Medicine aimObj_Food, Context context) throws CloneNotSupportedException {
        // Captures the template's map before the field is replaced; the loop only reads from it.
        HashMap<String, AnimationDrawablePlus> hashMap = aimObj_Food.getAnimations();
        Iterator<Map.Entry<String, AnimationDrawablePlus>> iter = hashMap.entrySet().iterator();
        Map.Entry<String, AnimationDrawablePlus> entry = null;

        aimObj_Food.setAnimations(new HashMap<String, AnimationDrawablePlus>());
        while (iter.hasNext()) {
            entry = iter.next();
            // Each animation is recreated with the given Context under its original key.
            aimObj_Food.getAnimations().put(entry.getKey(), entry.getValue().newAnimationDrawablePlus(context));
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Medicine does no touch handling; each callback returns false.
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
