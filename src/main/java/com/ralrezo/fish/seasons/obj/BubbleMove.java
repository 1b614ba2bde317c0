/*
 * Moves one bubble sprite upward. init places it at random, and each MainMove call lowers y by 1.5
 * pixels and pushes the position to the linked Obj_Snow. Once the sprite has risen fully past the
 * top edge it is hidden. An Obj_Snow must be linked first, through the constructor or setObjSnow.
 */
package com.ralrezo.fish.seasons.obj;

import com.ralrezo.fish_new.Consts;

//水泡移动
public class BubbleMove {
	// 移动后的X值
	private float x;
	// 移动后的Y值
	private float y;
	// 水泡的移动速度
	private final float speed = 1.5f;
	// 水泡对象
	private Obj_Snow objSnow=null;

	public BubbleMove() {
		init();
	}

	public BubbleMove(Obj_Snow objSnow) {
		this.objSnow=objSnow;
		init();
	}

	/**
	 * The y formula reduces to random*150 + (height-150), so bubbles start within the bottom 150
	 * pixels; on a 1000-pixel screen that is 850 to 1000.
	 */
	public void init() {
		//设置水泡出现的X坐标
		x=(int) Math.rint(Math.random()*Consts.dmDisplayMetrics.widthPixels);
		//设置水泡出现的Y坐标
		y=(int) Math.rint(Math.random()*(Consts.dmDisplayMetrics.heightPixels-(Consts.dmDisplayMetrics.heightPixels-150))+(Consts.dmDisplayMetrics.heightPixels-150));
	}

	/*
	 * 主要控制水泡的移动
	 */
	public void MainMove() {
		// 当Y坐标<=负的水泡高度的时候把该对象设置为不可见
		y = y  - speed;
		// The sprite is hidden only after y passes minus its own height, so the whole bitmap has
		// left the top; a hidden bubble keeps its last drawn position.
		if (y <= -objSnow.getBounds().height()) {
			//设置为不可见
			objSnow.setVisible(false, false);
			
		} else {
			//执行水泡的移动
			Move();
		}
	}

	/*
	 * 设置水泡的Z序
	 */
	public void Change_Z(float z) {
		objSnow.setZ(z);
	}

	/*
	 * 核心移动代码
	 */
	public void Move() {
		objSnow.moveTo(x, y);
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public Obj_Snow getObjSnow() {
		return objSnow;
	}

	public void setObjSnow(Obj_Snow objSnow) {
		this.objSnow = objSnow;
	}
}
