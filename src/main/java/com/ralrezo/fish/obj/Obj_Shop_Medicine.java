/*
 * A draggable shop button that carries a medicine item. Construction installs an MF_Drag_Shop_Item
 * as the movement helper, which receives the press, drag and release positions. setMedicine_Arrt
 * builds the Medicine that onUp hands to the registered Obj_Shop_ItemListenter together with the
 * release point. An optional OnFishDragListener gets the vertical distance moved from the recorded
 * start corner.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.flish.Interface.engine.MF_Drag_Shop_Item;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMedicine;
import com.ralrezo.shopsale.species.Medicine;

/**
 * @description(描述): 商店，装备，包裹面板上的装备的道具滑条
 */
public class Obj_Shop_Medicine extends Obj_Button {
    /**
     * Constant passed as both string arguments of the item built in setMedicine_Arrt.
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
    private Medicine _stops;

    public Obj_Shop_Medicine() {
        super();
        init();
    }

    public Obj_Shop_Medicine(String id, boolean visibility, boolean controllable,
                             int layer) {
        super(id, visibility, controllable, layer);
        init();
    }

    private void init() {
        // Replaces the inherited iMobileFeatures so the touch handlers can cast it to
        // MF_Drag_Shop_Item.
        iMobileFeatures = new MF_Drag_Shop_Item(this);
    }

    /**
     * 药品
     *
     * @param context
     */
    public void setMedicine_Arrt(Context context) {
        // Both numeric arguments are zero, with Gold payment and Treatment kind.
        _stops = new Medicine(context, PLACEHOLDER, PLACEHOLDER, 0, 0,
                ShopCash.Gold, ShopMedicine.Treatment);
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
        if (point_down == null) {
            point_down = new PointF(getBounds().left, getBounds().top);
        }
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchDownCoor(point_down.x,
                point_down.y);
        return true;
    }

    /**
     * Subtracting half the width and height centres the item under the finger; width 50, height 50
     * and touch (120, 90) give (95, 65).
     */
    @Override
    public boolean onDrag(MotionEvent event) {
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchDragCoor(event.getX()
                - getBounds().width() / 2, event.getY()
                - getBounds().height() / 2);

        if (onFishDragListener != null) {
            // The x argument is always 0; y is the touch Y minus the recorded top, so top 200 and
            // touch 180 give -20.
            onFishDragListener.drag(0, event.getY() - point_down.y);
        }
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        // The helper returns to the recorded start corner, while the listener gets the raw release
        // point and the item.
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
     * 鱼拖拽时, Y轴移动	监听接口
     */
    public interface OnFishDragListener {
        void drag(float x, float y);
    }
}
