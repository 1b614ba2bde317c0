/*
 * Draws an animated object by playing the animation mapped to the state machine's current state
 * ID. The animation is restarted when the state's animation changes, and each frame is stretched
 * to the object's bounds. Animations come in as a map through setAnimations. Nothing is painted
 * until that map has entries, the object is visible and the state ID is non-empty. Flip, alpha and
 * color filter calls have no effect.
 */
package cn.elromex.gamEngine.obj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import cn.elromex.common.fam.State_Fam_String;
import cn.elromex.gamEngine.plus.AnimationDrawablePlus;

import java.util.HashMap;

/**
 * Obj 动画绘图类,
 * 根据状态机的当前状态播放对应的动画
 */
public class Obj_Draw_Ani extends Obj_Draw {
	/**
	 * Static, so one Paint is shared by every instance; each constructor sets it to red again.
	 */
	private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

	/**
	 * 当前动画
	 */
	private AnimationDrawablePlus currAni = null;

	/**
	 * 状态与动画对的 Map
	 */
	private HashMap<String, AnimationDrawablePlus> animations = null;

	/**
	 * 如果需要使用此类 不建议 super()
	 */
	public Obj_Draw_Ani() {
		super(null, true, false, 0);
		PAINT.setColor(Color.RED);
	}

	/**
	 * @param _id
	 * @param _visible
	 * @param _ctrlable
	 * @param _level
	 */
	public Obj_Draw_Ani(String _id, boolean _visible, boolean _ctrlable, int _level) {
		super(_id, _visible, _ctrlable, _level);
		PAINT.setColor(Color.RED);
	}

	public void draw(Canvas canvas) {
		State_Fam_String mFam=this.mFam;
		String stateid=mFam.mStateID;
		final HashMap<String, AnimationDrawablePlus> animations = this.animations;
		if (animations != null && animations.size() > 0 && isVisible() && stateid != null && stateid.length() > 0) {
			// The first draw with a valid state picks that state's animation and starts it.
			if (currAni == null) {
				currAni = animations.get(mFam.mStateID);
				currAni.start();	//开始动画
			} else if ((currAni != null && !currAni.equals(animations.get(mFam.mStateID)))) {
				currAni.stop();	//结束动画
				currAni = animations.get(mFam.mStateID);
				currAni.start();	//开始动画
			}//if
			Drawable drawable = currAni.getNextFrame();
			if(drawable != null){
				// The frame takes this object's current bounds, so moving or scaling the object
				// also moves or scales the frame.
				drawable.setBounds(getBounds());
				drawable.draw(canvas);
			}//if
		}//if

		// 触控敏感性测试
		getSenseRect();
	}//draw

	/**
	 * Restarts the current animation; does nothing before draw has picked one.
	 */
	public void resetCurrAni() {
		if (currAni != null)
			currAni.start();
	}//resetCurrAni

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

	public void setAnimations(HashMap<String, AnimationDrawablePlus> animations) {
		this.animations = animations;
	}

	public HashMap<String, AnimationDrawablePlus> getAnimations() {
		return animations;
	}
	
	//=========================================
	
	/**
	 * 图形水平翻转
	 */
	class ReflectedImage {
		public ReflectedImage() {
		}

		public Bitmap createReflectedImage(Bitmap originalImage) {

			int width = originalImage.getWidth();
			int height = originalImage.getHeight();

			Matrix matrix = new Matrix();

			// A scale of -1 on x mirrors left to right; createBitmap returns a new bitmap of the
			// same width and height.
			matrix.preScale(-1, 1); // 使用matrix做的水平翻转操作

			return Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, false);
		}
	}

	@Override
	public void flipHorizontal() {
	}

	@Override
	public void flipVertical() {
	}
}// Obj_Draw_Ani
