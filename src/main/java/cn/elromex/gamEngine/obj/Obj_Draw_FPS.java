/*
 * Draws the engine's frame rate as text such as "60 fps" at this object's top-left. It draws only
 * when the object is visible and its parent's parent is an Engine.
 */
package cn.elromex.gamEngine.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import cn.elromex.gamEngine.Engine;

/**
 * 绘制游戏引擎的动画速度,
 */
public class Obj_Draw_FPS extends Obj_Draw {
	private static final String s_fps="%s fps";
	
	/**
	 * Static, so all instances share it; each constructor sets it back to black.
	 */
	private static final Paint textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	/**
	 * 如果需要使用此类 不建议 super()
	 */
	public Obj_Draw_FPS() {
		super(null, true, false, 0);
		textPaint.setColor(Color.BLACK);
	}

	/**
	 * @param _id
	 * @param _visible
	 * @param _ctrlable
	 * @param _level
	 */
	public Obj_Draw_FPS(String _id, boolean _visible, boolean _ctrlable,
			int _level) {
		super(_id, _visible, _ctrlable, _level);
		textPaint.setColor(Color.BLACK);
	}

	public void draw(Canvas canvas) {
		Rect bounds = getBounds();

		// The class names are compared exactly, so a grandparent whose class merely extends Engine
		// does not match and nothing is drawn.
		if (isVisible() && getRootObj()!=null && getRootObj().getRootObj()!=null && getRootObj().getRootObj().getClass().getName().compareTo(Engine.class.getName())==0) {
			Engine engine=(Engine)(getRootObj().getRootObj());
			// drawText treats the y value as the baseline, so the text sits above bounds.top.
			canvas.drawText(String.format(s_fps, engine.getFps()), bounds.left, bounds.top,textPaint);
		}//if
	}// draw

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

	@Override
	public void flipHorizontal() {
	}

	@Override
	public void flipVertical() {
	}
}// Obj_Draw_FPS
