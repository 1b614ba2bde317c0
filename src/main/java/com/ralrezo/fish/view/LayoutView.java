/*
 * Horizontally swipeable strip of two icon images. init places two equal-height rectangles side by
 * side, sized from the screen; onDraw paints each drawable into the rectangle at the same index;
 * and onTouchEvent turns finger moves into shifts of every rectangle through changeView. drawables
 * and bounds are parallel lists, so bounds needs at least as many entries as drawables.
 */
package com.ralrezo.fish.view;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.common.R;

import com.ralrezo.fish_new.TaskOptions;

import java.util.ArrayList;
import java.util.List;

public class LayoutView extends View {
	/**
	 * 是否拖动
	 */
	private boolean drag = false;
	/**
	 * 用于移动视图
	 */
	private Point newPoint = new Point();
	/**
	 * 视图的边界
	 */
	private List<Rect> bounds = new ArrayList<Rect>();
	/**
	 * 视图的精灵图
	 */
	private List<BitmapDrawable> drawables = new ArrayList<BitmapDrawable>();
	/**
	 * 用于临时存放精灵图
	 */
	private BitmapDrawable drawable = null;
	/**
	 * 用于临时存放边界
	 */
	private Rect bound = null;
	/**
	 * 手机屏幕宽和高
	 */
	private float w_width = 0, w_heigh = 0;

	public LayoutView(TaskOptions context) {
		super(context);
		init(context);
	}

	private void init(TaskOptions context) {

		drawables.add((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.icon));
		drawables.add((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.icon));
		w_width = context.getWindowManager().getDefaultDisplay().getWidth();
		w_heigh = context.getWindowManager().getDefaultDisplay().getHeight();

		Rect bound01 = new Rect();
		// The first rectangle spans x from w/6 to 5w/6 and y from 2/7 to 5/7 of the height, e.g.
		// 720x1280 gives left 120, right 600, top 364 and bottom 910.
		bound01.left = (int) w_width / 6;
		bound01.top = (int) w_heigh / 7 * 2;
		bound01.right = (int) w_width / 6 * 5;
		bound01.bottom = (int) w_heigh / 7 * 5;
		Rect bound02 = new Rect();
		bound02.left = bound01.right + (int) w_width / 6;
		bound02.top = (int) w_heigh / 7 * 2;
		bound02.right = bound02.left + (int) w_width / 6 * 4;
		bound02.bottom = (int) w_heigh / 7 * 5;
		bounds.add(bound01);
		bounds.add(bound02);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < drawables.size(); i++) {
			drawable = drawables.get(i);
			if (drawable != null) {
				drawable.setBounds(bounds.get(i));
				drawable.draw(canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int key = event.getAction();// 操作代码
		switch (key) {
		case MotionEvent.ACTION_DOWN:
			newPoint.x = (int) event.getX();
			drag = true;
			break;
		case MotionEvent.ACTION_UP:
			OnTouch(event);
			drag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (drag) {
				// Uses the change since the previous event, e.g. 300 then 280 gives -20; newPoint
				// is updated so that each move shifts the strip only by its own step.
				int x = ((int) event.getX()) - newPoint.x;
				newPoint.x = (int) event.getX();
				if (!arriveLeft(x) && !arriveRight(x)) {
					changeView(x);
				}
			}
			break;
		default:
			break;
		}
		// The press is consumed, so the move and up events that follow reach this view too.
		return true;
	}

	/**
	 * 判断触键的位置
	 * 
	 * @param event
	 */
	public void OnTouch(MotionEvent event) {
		for (int i = 0; i < drawables.size(); i++) {
			BitmapDrawable drawable = drawables.get(i);
			if (drawable.getBounds().contains((int) event.getX(),
					(int) event.getY())) {
				break;
			}
		}
	}

	/**
	 * 判断是否到视图的最左边
	 * 
	 * @param x
	 * @return
	 */
	private boolean arriveLeft(int x) {
		if (bounds.size() > 0) {
			// Blocks a shift that would push the first rectangle's left edge past w/6, e.g. left
			// 120 at width 720 with x = 10 gives 130 > 120.
			return bounds.get(0).left + x > w_width / 6.0f;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否到视图的最右边
	 * 
	 * @param x
	 * @return
	 */
	private boolean arriveRight(int x) {
		if (bounds.size() > 0) {
			// Blocks a shift that would pull the last rectangle's right edge below 5w/6, e.g.
			// right 610 with x = -20 gives 590 < 600.
			return bounds.get(bounds.size() - 1).right + x < (w_width / 6.0f * 5.0f);
		} else {
			return false;
		}
	}

	/**
	 * 改变视图区域范围，setBounds() parma:移动幅度
	 * 
	 * @param x
	 */
	public void changeView(int x) {
		for (int i = 0; i < bounds.size(); i++) {
			bound = bounds.get(i);
			bound.left = bound.left + x;
			bound.right = bound.right + x;
		}
		refreshView();
	}

	/**
	 * 重新绘制
	 */
	public void refreshView() {
		postInvalidate();
	}

}
