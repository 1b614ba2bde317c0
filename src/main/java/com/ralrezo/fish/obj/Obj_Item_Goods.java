/*
 * Creates decoration items from a template; each can be dragged when its move flag is set and
 * opens an options dialog when tapped. newObj_Goods clones the template, makes the item
 * non-hittable with the move flag cleared, and stores the context, main view and goods type. It
 * then deep-copies the animations. A touch runs onDown, then onDrag, then onUp. onDown records the
 * press point and, if the move flag is on, installs a fresh goods physics feature. onDrag feeds it
 * centred coordinates. onUp opens the dialog for a near-stationary press and always clears the
 * move flag. This class only ever clears that flag.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.event.Event_Button;
import cn.elromex.gamEngine.plus.AnimationDrawablePlus;

import com.ralrezo.fish.dialog.Goods_Select_Option_Dialog;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.MF_PhysicalImpl_Goods;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 饰品
 */
public class Obj_Item_Goods extends Obj_Item implements View.OnTouchListener, Event_Button {
    /**
     * This counter is separate from the food item's, so goods ids run "10001goods", "10002goods"
     * and so on, independently.
     */
    protected static int mIdIndex = 10000;
    public static final String GOODS = "goods";
    public static final String GAME_ACT_GOODS_NO = "@+id/game_act_food_no";
    /**
     * The dialog in setDisplay uses this context, so it must be set before the first tap;
     * newObj_Goods sets it.
     */
    public Context context;
    private String goods_Type;
    private MainView mainView;

    public Obj_Item_Goods() {
        super();
    }

    /**
     * Produces a fully initialised copy. Tapping a template made with the bare constructor would
     * build the dialog with a null context and main view.
     */
    public Obj_Item_Goods newObj_Goods(Context context, MainView mainView, String goods_Type) throws CloneNotSupportedException {
        //属性赋值
        Obj_Item_Goods aimObject = (Obj_Item_Goods) clone();
        aimObject.setEatAim(false);
        aimObject.setHitable(false);
        aimObject.setVisible(true, false);
        aimObject.setCtrlable(true);
        aimObject.setMoveAim(false);
        aimObject.setId(String.valueOf(++mIdIndex) + GOODS);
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
        Obj_Item_Goods newGoods = new Obj_Item_Goods();
        newGoods.setBounds(new Rect(this.getBounds()));
        newGoods.setSenseRect(new Rect(this.getBounds()));
        newGoods.setSenseGeo(newGoods.getSenseGeo());
        newGoods.setAnimations(this.getAnimations());
        newGoods.mFam = this.mFam;
        // Goods use MF_PhysicalImpl_Goods because onDown and onDrag cast the feature to that type.
        newGoods.iMobileFeatures = new MF_PhysicalImpl_Goods(newGoods);
        return newGoods;
    }

    //动画的深拷贝
    protected void creatNewDarwable(Obj_Item_Goods aimObj_Goods, Context context) throws CloneNotSupportedException {
        HashMap<String, AnimationDrawablePlus> hashMap = aimObj_Goods.getAnimations();
        Iterator<Map.Entry<String, AnimationDrawablePlus>> iter = hashMap.entrySet().iterator();
        Map.Entry<String, AnimationDrawablePlus> entry = null;

        aimObj_Goods.setAnimations(new HashMap<String, AnimationDrawablePlus>());
        while (iter.hasNext()) {
            entry = iter.next();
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
        // The dialog receives this item and the main view, so it can act on the exact item that
        // was tapped.
        Goods_Select_Option_Dialog dialog = new Goods_Select_Option_Dialog(context, Obj_Item_Goods.this,mainView);
        dialog.setDisplay();
    }

    private void move_false(Obj_Item_Goods jewelry) {
        jewelry.setMoveAim(false);
    }

    private Boolean getMoveFam(Obj_Item_Goods jewelry) {
        return jewelry.getMoveAim();
    }

    /**
     * Stays null until the first onDown; onUp reads it unconditionally.
     */
    private PointF point_down = null;

    @Override
    public boolean onDefault() {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The PointF is created once and then reused on every later press.
        if (point_down == null) {
            point_down = new PointF(event.getX(), event.getY());
        } else {
            // 更新 down 时的触摸坐标。
            point_down.x = event.getX();
            point_down.y = event.getY();
        }

        if (getMoveFam(Obj_Item_Goods.this)) {
            // A new feature is made on each press, so a drag starts from fresh state. Half the
            // width and height are subtracted so the finger sits at the item's centre. For
            // example, an 80x60 item touched at (200,150) is given (160,120).
            iMobileFeatures = new MF_PhysicalImpl_Goods(this);
            ((MF_PhysicalImpl_Goods) iMobileFeatures).setTouchDownCoor(
                    event.getX() - getBounds().width() / 2,
                    event.getY() - getBounds().height() / 2);
        }
        return true;
    }

    @Override
    public boolean onDrag(MotionEvent event) {
        // Dragging does nothing unless the move flag is true. The cast relies on clone or onDown
        // having installed a goods feature.
        if (getMoveFam(Obj_Item_Goods.this)) {
            ((MF_PhysicalImpl_Goods) iMobileFeatures).setTouchDragCoor(
                    event.getX() - getBounds().width() / 2,
                    event.getY() - getBounds().height() / 2);
        }
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {

        // A press counts as a tap if both axes moved 5 px or less. This throws if onUp arrives
        // before any onDown.
        if (Math.abs(Math.abs(point_down.x) - Math.abs(event.getX())) <= 5
                && Math.abs(Math.abs(point_down.y)- Math.abs(event.getY())) <= 5) {
            // Example: a press at (100,100) released at (104,97) differs by 4 and 3, so the dialog
            // opens. A release at (110,100) does not open it.
            setDisplay();
        }
        // The flag is cleared after every release, tap or drag, so each drag needs the flag turned
        // on again.
        move_false(Obj_Item_Goods.this);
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
