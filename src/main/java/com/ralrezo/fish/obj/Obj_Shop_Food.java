/*
 * A draggable shop button that carries a feed item and reports touch movement. Construction
 * installs an MF_Drag_Shop_Item as the movement helper, and the press, drag and release handlers
 * send positions to it. setStopsFood_Arrt builds the StopsFood that onUp later hands to the
 * registered Obj_Shop_ItemListenter, along with the release point. An optional OnFishDragListener
 * receives the vertical distance moved from the recorded start corner.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.flish.Interface.engine.MF_Drag_Shop_Item;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;
import com.ralrezo.shopsale.species.StopsFood;

/**
 * @description(描述): 商店，装备，包裹面板上的装备的道具滑条
 */
public class Obj_Shop_Food extends Obj_Button {
    /**
     * Constant passed as both string arguments of the item built in setStopsFood_Arrt.
     */
    private static final String PLACEHOLDER = "[a11]";

    private OnFishDragListener onFishDragListener = null;
    /**
     * Top-left corner of the bounds, set on the first press only and then reused by every later
     * press, drag and release.
     */
    private PointF point_down = null;
    private Obj_Shop_ItemListenter listenter = null;

    // 商店物品属性
    private StopsFood _stops;

    public Obj_Shop_Food() {
        super();
        init();
    }

    public Obj_Shop_Food(String id, boolean visibility, boolean controllable,
                         int layer) {
        super(id, visibility, controllable, layer);
        init();
    }

    private void init() {
        // Replaces the inherited iMobileFeatures so that onDown, onDrag and onUp can cast it to
        // MF_Drag_Shop_Item.
        iMobileFeatures = new MF_Drag_Shop_Item(this);
    }

    /**
     * 饲料
     *
     * @param context
     */
    public void setStopsFood_Arrt(Context context) {
        // Both numeric arguments are zero, and the item is tagged as paid in Gold and of General
        // kind.
        _stops = new StopsFood(context, PLACEHOLDER, PLACEHOLDER, 0, 0,
                ShopCash.Gold, ShopMeat.General);
    }

    public void addListenter(Obj_Shop_ItemListenter listenter) {
        this.listenter = listenter;
    }

    public void removeListenter() {
        listenter = null;
    }

    @Override
    public boolean onDefault() {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Only the first press records the corner, so later presses reuse it even if the bounds
        // have moved since.
        if (point_down == null) {
            point_down = new PointF(getBounds().left, getBounds().top);
        }
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchDownCoor(point_down.x,
                point_down.y);
        return true;
    }

    /**
     * Subtracting half the width and height places the item's center under the finger; for
     * example, width 60, height 40 and touch (200, 150) give (170, 130).
     */
    @Override
    public boolean onDrag(MotionEvent event) {
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchDragCoor(event.getX()
                - getBounds().width() / 2, event.getY()
                - getBounds().height() / 2);

        if (onFishDragListener != null) {
            // The x argument is always 0; y is the touch Y minus the recorded top, so top 300 and
            // touch 340 give 40.
            onFishDragListener.drag(0, event.getY() - point_down.y);
        }
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        // The helper is sent back to the recorded start corner, while the listener gets the raw
        // release point.
        float x = point_down.x;
        float y = point_down.y;
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchUpCoor(x, y);
        listenter.PutInToPond(event.getX(), event.getY(), _stops);
        return true;
    }

    public OnFishDragListener getOnFishDragListener() {
        return onFishDragListener;
    }

    public void setOnFishDragListener(OnFishDragListener onFishDragListener) {
        this.onFishDragListener = onFishDragListener;
    }

    /**
     * 鱼拖拽时,Y轴移动	监听接口
     */
    public interface OnFishDragListener {
        void drag(float x, float y);
    }
}
