/*
 * Creates seashell decoration items from a template, the same way the general goods item does but
 * with its own id series and its own options dialog. newObj_Goods clones the template, makes the
 * item non-hittable and stationary, stores the context, main view and type, and then replaces the
 * shared animation map with per-item copies. During a touch, onDown stores the press point and, if
 * the move flag is set, starts a new goods physics feature. onDrag moves that feature with centred
 * coordinates. onUp opens the seashell dialog when the finger moved 5 px or less on both axes,
 * then clears the move flag.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.event.Event_Button;
import cn.elromex.gamEngine.plus.AnimationDrawablePlus;

import com.ralrezo.fish.dialog.Goods_Seashells_Select_Option_Dialog;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl_Goods;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Obj_Item_Goods_Seashells extends Obj_Item implements View.OnTouchListener, Event_Button {
    /**
     * Has its own counter, so ids are "10001goodsSeashells", "10002goodsSeashells" and so on,
     * whatever other item types have issued.
     */
    protected static int mIdIndex = 10000;
    public static final String GOODSS = "goodsSeashells";
    public static final String GAME_ACT_GOODS_NO = "@+id/game_act_food_no";
    /**
     * Needed to build the seashell dialog; newObj_Goods assigns it, but a bare constructor leaves
     * it null.
     */
    public Context context;
    private String goods_Type;
    private MainView mainView;

    public Obj_Item_Goods_Seashells() {
        super();
    }

    /**
     * Must be called on a template with loaded animations. clone shares that map, and
     * creatNewDarwable then replaces it, so the two steps cannot be swapped or skipped.
     */
    public Obj_Item_Goods_Seashells newObj_Goods(Context context, MainView mainView, String goods_Type) throws CloneNotSupportedException {
        //属性赋值
        Obj_Item_Goods_Seashells aimObject = (Obj_Item_Goods_Seashells) clone();
        aimObject.setEatAim(false);
        aimObject.setHitable(false);
        aimObject.setVisible(true, false);
        aimObject.setCtrlable(true);
        aimObject.setMoveAim(false);
        aimObject.setId(String.valueOf(++mIdIndex) + GOODSS);
        aimObject.setContext(context);
        aimObject.setMainView(mainView);
        aimObject.setFam(GAME_ACT_GOODS_NO);
        aimObject.setGoodsType(goods_Type);
        //动画替换
        creatNewDarwable(aimObject, context);
        return aimObject;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        Obj_Item_Goods_Seashells newGoods = new Obj_Item_Goods_Seashells();
        // New Rect copies keep the clone's position independent of the template.
        newGoods.setBounds(new Rect(this.getBounds()));
        newGoods.setSenseRect(new Rect(this.getBounds()));
        newGoods.setSenseGeo(newGoods.getSenseGeo());
        newGoods.setAnimations(this.getAnimations());
        newGoods.mFam = this.mFam;
        // This physics type matches the casts in onDown and onDrag.
        newGoods.iMobileFeatures = new MF_PhysicalImpl_Goods(newGoods);
        return newGoods;
    }

    //动画的深拷贝
    protected void creatNewDarwable(Obj_Item_Goods_Seashells aimObj_Goods, Context context) throws CloneNotSupportedException {
        // The iterator walks the template's map, which is still referenced here, before the clone
        // gets an empty map of its own.
        HashMap<String, AnimationDrawablePlus> hashMap = aimObj_Goods.getAnimations();
        Iterator<Map.Entry<String, AnimationDrawablePlus>> iter = hashMap.entrySet().iterator();
        Map.Entry<String, AnimationDrawablePlus> entry = null;

        aimObj_Goods.setAnimations(new HashMap<String, AnimationDrawablePlus>());
        while (iter.hasNext()) {
            entry = iter.next();
            // Each copy is built with the supplied Context and stored under the original key.
            aimObj_Goods.getAnimations().put(entry.getKey(), entry.getValue().newAnimationDrawablePlus(context));
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMainView(MainView mainView) {
        this.mainView = mainView;
    }

    public void setGoodsType(String goods_Type) {
        this.goods_Type = goods_Type;
    }

    public String getGoodsType() {
        return this.goods_Type;
    }

    public void setDisplay() {
        // The dialog is handed this exact item and the main view, so choices made in it apply to
        // the item that was tapped.
        Goods_Seashells_Select_Option_Dialog  dialog = new Goods_Seashells_Select_Option_Dialog (context, Obj_Item_Goods_Seashells.this,mainView);
        dialog.setDisplay();
    }

    private void move_false(Obj_Item_Goods_Seashells jewelry) {
        jewelry.setMoveAim(false);
    }

    private Boolean getMoveFam(Obj_Item_Goods_Seashells jewelry) {
        return jewelry.getMoveAim();
    }

    /**
     * Holds the last press position; it is null until the first onDown.
     */
    private PointF point_down = null;

    @Override
    public boolean onDefault() {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Created on the first press and overwritten on later ones, so onUp always compares
        // against the most recent press.
        if (point_down == null) {
            point_down = new PointF(event.getX(), event.getY());
        } else {
            // 更新 down 时的触摸坐标。
            point_down.x = event.getX();
            point_down.y = event.getY();
        }

        if (getMoveFam(Obj_Item_Goods_Seashells.this)) {
            // A fresh feature per press resets any earlier drag state. Subtracting half the size
            // centres the item on the finger: a 40x40 item pressed at (100,100) gets (80,80).
            iMobileFeatures = new MF_PhysicalImpl_Goods(this);
            ((MF_PhysicalImpl_Goods) iMobileFeatures).setTouchDownCoor(
                    event.getX() - getBounds().width() / 2,
                    event.getY() - getBounds().height() / 2);
        }
        return true;
    }

    @Override
    public boolean onDrag(MotionEvent event) {
        // Drag coordinates are ignored while the move flag is false, so a plain tap never moves
        // the item.
        if (getMoveFam(	Obj_Item_Goods_Seashells.this)) {
            ((MF_PhysicalImpl_Goods) iMobileFeatures).setTouchDragCoor(
                    event.getX() - getBounds().width() / 2,
                    event.getY() - getBounds().height() / 2);
        }
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        // Treated as a tap when both axes moved 5 px or less; point_down must already have been
        // set by onDown.
        if (Math.abs(Math.abs(point_down.x) - Math.abs(event.getX())) <= 5
                && Math.abs(Math.abs(point_down.y)- Math.abs(event.getY())) <= 5) {
            // Example: down at (50,50) and up at (55,45) gives differences of 5 and 5, which
            // counts as a tap; up at (56,50) does not.
            setDisplay();
        }
        // Runs on every release, so the item stops following drags until the flag is set again.
        move_false(Obj_Item_Goods_Seashells.this);
        return true;
    }

    private OnFishDragListener onFishDragListener = null;

    public OnFishDragListener getOnFishDragListener() {
        return onFishDragListener;
    }

    public void setOnFishDragListener(OnFishDragListener onFishDragListener) {
        this.onFishDragListener = onFishDragListener;
    }

    public interface OnFishDragListener {
        public void drag(float x, float y);
    }
}
