/*
 * Shows one bitmap mirrored left to right inside a central rectangle. The constructor loads the
 * resource and allocates two short buffers and two int arrays with one entry per pixel. It copies
 * the source pixels into m_bitmap1, swaps the drawable for a flipped copy from ReflectedImage, and
 * sizes the rectangle from the screen. onDraw paints the flipped drawable there. BitmapShape keeps
 * a drag flag that a down event sets and an up event clears, and passes moves made while it is set
 * to DragMove.
 */
package com.ralrezo.fish.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.common.R;

import com.ralrezo.fish_new.TaskOptions;

/**
 * 显示一张水平翻转后的图片
 */

public class MorphView extends View {
	private Rect bound = new Rect();
	/**
	 * 手机屏幕宽和高
	 */
	private int w_width = 0, w_heigh = 0;
	private BitmapDrawable drawable;
	short[] m_buf1, m_buf2;
	int[] m_bitmap1, m_bitmap2;

	public MorphView(TaskOptions context) {
		super(context);
		drawable = (BitmapDrawable) context.getResources().getDrawable(
				R.drawable.a1_l_1);
		Bitmap bitmap = drawable.getBitmap();

		int image_w = bitmap.getWidth();
		int image_h = bitmap.getHeight();

		m_buf1 = new short[image_w * image_h];
		m_buf2 = new short[image_w * image_h];
		m_bitmap1 = new int[image_w * image_h];
		m_bitmap2 = new int[image_w * image_h];

		// The stride equals the width, so rows lie back to back and pixel (px, py) is at py *
		// image_w + px.
		bitmap.getPixels(m_bitmap1, 0, image_w, 0, 0, image_w, image_h);
		Log.v("01", "w:" + image_w + ",h:" + image_h);

		ReflectedImage reflectedImage = new ReflectedImage();
		drawable = new BitmapDrawable(
				reflectedImage.createReflectedImage(bitmap));// 水平翻转图片

		w_width = context.getWindowManager().getDefaultDisplay().getWidth();
		w_heigh = context.getWindowManager().getDefaultDisplay().getHeight();
		// Same rectangle as LayoutView's first: the middle four sixths of the width and 2/7 to 5/7
		// of the height.
		bound.left = w_width / 6;
		bound.top = w_heigh / 7 * 2;
		bound.right = w_width / 6 * 5;
		bound.bottom = w_heigh / 7 * 5;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		drawable.getBounds().contains((int) event.getX(),
				(int) event.getY());

		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable != null) {
			drawable.setBounds(bound);
			drawable.draw(canvas);
		}
	}

	class ReflectedImage {
		public ReflectedImage() {
		}

		public Bitmap createReflectedImage(Bitmap originalImage) {

			int width = originalImage.getWidth();

			int height = originalImage.getHeight();

			Matrix matrix = new Matrix();
			// Scaling x by -1 mirrors the image about its vertical axis; createBitmap keeps the
			// original width and height.
			matrix.preScale(-1, 1); // Create a Matrix for flipping 创建一个矩阵用于图像反转

			return Bitmap.createBitmap(originalImage, 0, 0,
					width, height, matrix, false); // Create a new reflected image
		}
	}

	class BitmapShape extends BitmapDrawable {

		public void DragMove(MotionEvent event) {

		}

		private boolean drag = false;

		public boolean onTouchEvent(MotionEvent event) {
			int key = event.getAction();// 操作代码
			switch (key) {
			case MotionEvent.ACTION_DOWN:

				drag = true;
				break;
			case MotionEvent.ACTION_UP:
				drag = false;
				break;
			case MotionEvent.ACTION_MOVE:

				if (drag) {
					DragMove(event);

				}
				break;
			default:
				break;
			}
			return true;
		}
	}

}
