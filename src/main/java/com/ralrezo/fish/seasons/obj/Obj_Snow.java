/*
 * A bitmap sprite for one bubble. It owns a BubbleMove and advances it on every draw. Copies are
 * made from a template through newObj_Snow: each copy shares the template's bitmap and bounds,
 * gets its own BubbleMove, and is given a visible, controllable state and a fresh id.
 */
package com.ralrezo.fish.seasons.obj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import cn.elromex.gamEngine.obj.Obj_Draw_Bitmap;

public class Obj_Snow extends Obj_Draw_Bitmap {

	// 生成id基数
	protected static String Obj_SnowName = "obj_snow";
	// 生成id递增
	protected static int mIdIndex = 10000;
	//水泡移动对象
	private BubbleMove bubbleMove;

	public Obj_Snow() {
		init();
	}

	public Obj_Snow(String id, boolean visible, boolean ctrlable, int sort,
			BitmapDrawable img_attr) {
		super(id, visible, ctrlable, sort, img_attr);
		init();
	}
	
	/*
	 *初始显示每个水泡的位置
	 */
	public void intData(){
		bubbleMove.init();
	}
	
	/*
	 *每个水泡的绘图或者移动
	 */
	@Override
	public void draw(Canvas canvas){
		// The bubble moves before it is drawn, so each frame shows its updated position.
		bubbleMove.MainMove();
		super.draw(canvas);
	}
	
	public void init(){
		bubbleMove = new BubbleMove(this);
	}

	public Obj_Snow newObj_Snow(Context context)
			throws CloneNotSupportedException {
		Obj_Snow aim=(Obj_Snow) this.clone();
		aim.setHitable(true);
		aim.setVisible(true, false);
		aim.setCtrlable(true);
		// The shared static counter is pre-incremented, so the first copy's id is 10001 followed
		// by obj_snow.
		aim.setId(++(mIdIndex) + Obj_SnowName);
		return aim;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		Obj_Snow  newSnow = new Obj_Snow();
		// The bounds get new Rect copies, so changing the copy's rectangles leaves the template's
		// alone.
		newSnow.setBounds(new Rect(getBounds()));
		newSnow.setSenseRect(new Rect(getBounds()));
		newSnow.setSenseGeo(newSnow.getSenseRect());
		newSnow.setBitmapDrawable(getBitmapDrawable());
		return newSnow;
	}

	public BubbleMove getBubbleMove() {
		return bubbleMove;
	}

	public void setBubbleMove(BubbleMove bubbleMove) {
		this.bubbleMove = bubbleMove;
	}

}
