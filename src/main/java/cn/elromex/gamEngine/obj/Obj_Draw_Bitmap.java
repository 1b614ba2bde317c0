/*
 * Draws a static bitmap drawable stretched to this object's bounds, and skips the draw when the
 * object is hidden or has no drawable; flip, alpha and color filter calls have no effect.
 */
package cn.elromex.gamEngine.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * 图形静态类。
 */
public class Obj_Draw_Bitmap extends Obj_Draw {
	/**
	 * Static and shared by all instances; each constructor resets its color to red.
	 */
	private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

	private BitmapDrawable bitmapDrawable = null;

	public Obj_Draw_Bitmap() {
		super(null, true, false, 0);
		PAINT.setColor(Color.RED);
	}//constructor
	
	/**
	 * @param _id
	 * @param _visible
	 * @param _ctrlable
	 * @param sort
	 * @param _bitmapDrawable
	 */
	public Obj_Draw_Bitmap(String _id, boolean _visible, boolean _ctrlable,int sort, BitmapDrawable _bitmapDrawable) {
		super(_id, _visible, _ctrlable, sort);
		bitmapDrawable = _bitmapDrawable; // 取得 bitamp 背景 图形,每个图到最外框是连同阴影的边
		PAINT.setColor(Color.RED);
	}//constructor
	
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if (isVisible() && bitmapDrawable != null) {
			// Bounds are set on the held drawable itself, so a drawable shared by several objects
			// keeps the bounds of whichever one drew last.
			bitmapDrawable.setBounds(bounds);
			bitmapDrawable.draw(canvas);
		}//if
	}//draw
	
	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	public BitmapDrawable getBitmapDrawable() {
		return bitmapDrawable;
	}

	public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
		this.bitmapDrawable = bitmapDrawable;
	}

	@Override
	public void flipHorizontal() {
	}

	@Override
	public void flipVertical() {
	}
}// Obj_Draw_Bitmap
