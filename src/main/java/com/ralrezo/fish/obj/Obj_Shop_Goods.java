/*
 * A draggable shop button for a goods item priced in gold, which also draws its price text centred
 * below its bounds. setPrice stores the text with a "G" prefix and clears the cached width.
 * setStopsGoods_Arrt removes the "G" characters, multiplies the number by the digit at index 2 of
 * the scope string through getGold, and builds the StopsGoods that onUp passes to the registered
 * listener with the release point. Press, drag and release positions go to an MF_Drag_Shop_Item
 * helper, and an optional listener gets the vertical drag distance.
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
public class Obj_Shop_Goods extends Obj_Button {

    private static final String PLACEHOLDER = "[a11]";
    private OnFishDragListener onFishDragListener = null;
    private PointF point_down = null;
    private Obj_Shop_ItemListenter listenter = null;

    // 商店物品属性
    private StopsGoods _stops;
    private StopsGoods _seashells;

    // 金币价格
    private String price = "0";
    // 重要绘图参数
    private float const_len = 0;
    /**
     * One Paint serves both drawing and measuring, so its text size determines the widths that
     * centre the price.
     */
    private Paint paint = new Paint();

    public Obj_Shop_Goods() {
        super();
        init();
    }

    public Obj_Shop_Goods(String id, boolean visibility, boolean controllable,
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
                // x is the centre of the bounds minus half the text width; with left 100, width 80
                // and text width 30 it is 100 + 40 - 15 = 125. The baseline sits 15 pixels below
                // the bottom edge.
                canvas.drawText(price, getBounds().left + getBounds().width()
                        / 2 - getTextLeng(price) / 2, getBounds().bottom + 15,
                        paint);
            }
        }
    }

    public void setPrice(String price) {
        // The stored text carries a "G" prefix; the width of the new text is measured again.
        this.price = "G" + price;
        // Zero marks the width as not yet measured, so the next draw measures the new text.
        const_len = 0;
    }

    /**
     * Adds each character's width, rounded up with Math.ceil, and caches the total in const_len.
     * Once the cache is filled the argument is ignored, so changing the text relies on setPrice
     * clearing it. Example: widths 7.2, 5.5 and 5.5 for "G12" give 8 + 6 + 6 = 20. A total of
     * zero, as for empty text, is measured again on each call.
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

    /**
     * The remaining price text must parse as a long; the default "0" gives a gold amount of 0.
     */
    public void setStopsGoods_Arrt(Context context, String goods_scope) {
        // Passes the digits of the current price field, without the prefix that setPrice adds.
        long gold = getGold(context, goods_scope, price.replace("G", ""));
        // The computed gold goes in the first numeric slot, with the second slot zero and payment
        // in ShopCash.Gold.
        _stops = new StopsGoods(context, PLACEHOLDER, PLACEHOLDER, gold,
                0, ShopCash.Gold, ShopMeat.General);
    }

    // 第三个字符为倍数
    public Long getGold(Context context, String goods_scope, String goods_new_gold) {
        // Only the character at index 2 counts: scope "ab3" with price "25" gives 3 * 25 = 75. A
        // scope shorter than three characters throws StringIndexOutOfBoundsException, and
        // non-digit text throws NumberFormatException. The context is not read.
        String scopeDigit = new StringBuilder().append(goods_scope.charAt(2)).toString();
        long multiplier = Long.parseLong(scopeDigit);
        long unitPrice = Long.parseLong(goods_new_gold);
        long total = multiplier * unitPrice;
        return total;
    }

    /**
     * Same computation as getGold; setStopsGoods_Arrt here calls only getGold.
     */
    public Long getSeashells(Context context, String goods_scope, String goods_new_gold) {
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
        // Returning true marks the press as handled.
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
