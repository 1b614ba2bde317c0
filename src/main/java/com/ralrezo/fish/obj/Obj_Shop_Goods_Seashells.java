/*
 * A draggable shop button for a goods item priced in seashells, which also draws its price text
 * centred below its bounds. setPrice stores the text with an "S" prefix and clears the cached
 * width. setStopsGoods_Arrt removes the "S" characters, multiplies the number by the digit at
 * index 2 of the scope string through getSeashells, and builds the StopsGoods that onUp hands to
 * the registered listener. Press, drag and release positions go to an MF_Drag_Shop_Item helper,
 * and an optional listener gets the vertical drag distance.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.flish.Interface.engine.MF_Drag_Shop_Item;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;
import com.ralrezo.shopsale.species.StopsGoods;

/**
 * @description(描述): 商店，装备，包裹面板上的装备的道具滑条
 */
public class Obj_Shop_Goods_Seashells extends Obj_Button {

    private static final String PLACEHOLDER = "[a11]";
    private OnFishDragListener onFishDragListener = null;
    private PointF point_down = null;
    private Obj_Shop_ItemListenter listenter = null;

    // 商店物品属性
    private StopsGoods _stops;
    private StopsGoods _seashells;

    // 贝壳价格
    private String price = "0";
    // 重要绘图参数
    private float const_len = 0;
    /**
     * One Paint serves both drawing and measuring, so its text size determines the widths that
     * centre the price.
     */
    private Paint paint = new Paint();

    public Obj_Shop_Goods_Seashells() {
        super();
        init();
    }

    public Obj_Shop_Goods_Seashells(String id, boolean visibility, boolean controllable,
                                    int layer) {
        super(id, visibility, controllable, layer);
        init();
    }

    // 绘画
    public void draw(Canvas canvas) {
        // Holds this object's monitor while drawing and while reading or filling the cached width.
        synchronized (this) {
            super.draw(canvas);
            if (isVisible()) {
                paint.setColor(Color.WHITE);
                // x is the centre of the bounds minus half the text width; with left 40, width 60
                // and text width 20 it is 40 + 30 - 10 = 60. The baseline sits 15 pixels below the
                // bottom edge.
                canvas.drawText(price, getBounds().left + getBounds().width()
                        / 2 - getTextLeng(price) / 2, getBounds().bottom + 15,
                        paint);
            }
        }
    }

    public void setPrice(String price) {
        // Adds an "S" prefix; the width of the new text is measured again.
        this.price = "S" + price;
        // Zero marks the width as not yet measured, so the next draw measures the new text.
        const_len = 0;
    }

    /**
     * Adds each character's width, rounded up, and caches the sum. The argument is ignored once
     * the cache is filled, so changing the text relies on setPrice resetting it. Example: widths
     * 6.4 and 5.1 for "S9" give 7 + 6 = 13. Empty text keeps the sum at zero and is measured again
     * each call.
     */
    private float getTextLeng(String text) {
        // 重要绘图参数
        if (const_len == 0) {
            for (int i = 0; i < text.length(); i++) {
                char d = text.charAt(i);
                float[] widths = new float[1];
                String str = String.valueOf(d);
                paint.getTextWidths(str, widths);
                const_len += (float) Math.ceil(widths[0]);
            }
        }
        return const_len;
    }

    private void init() {
        iMobileFeatures = new MF_Drag_Shop_Item(this);
    }

    public void setStopsGoods_Arrt(Context context, String goods_scope) {
        // The gold slot is zero and the seashell count takes the second numeric slot. For scope
        // "xy4" and price "S15" the count is 4 * 15 = 60. The remaining price must parse as a
        // long.
        _stops = new StopsGoods(context, PLACEHOLDER, PLACEHOLDER, 0,
                getSeashells(context, goods_scope, price.replace("S", "")), ShopCash.Seashells,
                ShopMeat.General);
    }

    // 第三个字符为倍数
    public Long getGold(Context context, String goods_scope, String goods_new_gold) {
        // Same computation as getSeashells; setStopsGoods_Arrt here calls only getSeashells.
        String scopeDigit = new StringBuilder().append(goods_scope.charAt(2)).toString();
        long multiplier = Long.parseLong(scopeDigit);
        long unitPrice = Long.parseLong(goods_new_gold);
        long total = multiplier * unitPrice;
        return total;
    }

    public Long getSeashells(Context context, String goods_scope, String goods_new_gold) {
        // Uses only the character at index 2, so a scope shorter than three characters throws
        // StringIndexOutOfBoundsException and a non-digit throws NumberFormatException. The
        // context is not read.
        String scopeDigit = new StringBuilder().append(goods_scope.charAt(2)).toString();
        long multiplier = Long.parseLong(scopeDigit);
        long unitPrice = Long.parseLong(goods_new_gold);
        long total = multiplier * unitPrice;
        return total;
    }

    public StopsGoods get_stops() {
        return _stops;
    }

    public StopsGoods get_seashells() {
        return _seashells;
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

    @Override
    public boolean onDrag(MotionEvent event) {
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchDragCoor(event.getX()
                - getBounds().width() / 2, event.getY()
                - getBounds().height() / 2);
        if (onFishDragListener != null) {
            onFishDragListener.drag(0, event.getY() - point_down.y);
        }
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        float x = point_down.x;
        float y = point_down.y;
        ((MF_Drag_Shop_Item) iMobileFeatures).setTouchUpCoor(x, y);
        // Passes the item built by setStopsGoods_Arrt, so that call should come before a release.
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
