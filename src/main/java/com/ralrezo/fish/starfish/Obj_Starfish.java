/*
 * Starfish sprite that drifts back and forth along a row two thirds of the way down the screen,
 * shows its remaining life points above itself, and trades those points for a protagonist's
 * pollution on a timer. Starfish_MF_Drag calls StarFishMove before each draw unless the starfish
 * is being dragged. Clear_Point acts at most once per clear interval, timed by cTimeLength.
 * newObj_Starfish makes a numbered, visible, hittable copy through clone and creatNewDarwable,
 * then resets the copy's effects, limits, position and timer.
 */
package com.ralrezo.fish.starfish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import cn.elromex.common.TimeLength;
import cn.elromex.gamEngine.effect.Effect_Z_Shadow;
import cn.elromex.gamEngine.effect.Effect_Z_Zoom;
import cn.elromex.gamEngine.obj.ui.Obj_Button;
import cn.elromex.gamEngine.plus.AnimationDrawablePlus;

import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.flish.entity.Constant_Value;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Obj_Starfish extends Obj_Button {

	public static final String Starfish = "starfish";

	/**
	 * Shared by every instance; newObj_Starfish pre-increments it, so the first copy's id is
	 * "10001starfish".
	 */
	private static int mIdIndex = 10000;

	protected Effect_Z_Shadow mEffectShadow = null;
	protected Effect_Z_Zoom mEffectZZoom = null;

	private float x = 0.0f, y = 0.0f;// 星星的坐标
	private float nx = 0.0f;// 最大X坐标

	private float ny = 0.0f;// 最大Y坐标

	/**
	 * Step added to x on each StarFishMove; it is set to 1 or -1 at the screen edges, so the
	 * starfish moves one pixel per frame.
	 */
	private float speen = 1.0f;

	private static final Paint PAINT2 = new Paint();
	private long clear_pollution = 1;// 每次清除的污染度
	private long life_point = 10;// Life_Point
	private long clear_time = 5;// 清除污染度的间隔时间（秒）

	private float const_len = 0;
	private TimeLength cTimeLength = new TimeLength();

	@Override
	public boolean onDown(MotionEvent m) {
		return false;
	}

	@Override
	public boolean onDrag(MotionEvent m) {
		return false;
	}

	@Override
	public boolean onUp(MotionEvent m) {
		return false;
	}

	@Override
	public boolean onDefault() {
		return false;
	}

	public Obj_Starfish() {
		init();
	}

	public Obj_Starfish(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);

		init();
	}

	private void init() {

		mEffectShadow = new Effect_Z_Shadow(this, Consts.topHeight,
				Consts.dmDisplayMetrics.heightPixels - 100,
				Consts.dmDisplayMetrics.heightPixels + 50, Constant_Value.Z_Min,
				Constant_Value.Z_Max, 10);// 设置阴影
		mEffectZZoom = new Effect_Z_Zoom(this, Constant_Value.Z_Min,
				Constant_Value.Z_Max);// 设置缩放
		iMobileFeatures = new Starfish_MF_Drag(this);// 加入拖住的MobileFeatures

		nx = Consts.dmDisplayMetrics.widthPixels;
		ny = Consts.dmDisplayMetrics.heightPixels;

		// x is a random whole pixel in [0, width) and y sits two thirds of the way down, e.g. a
		// 1920-pixel-high screen gives y = 1280.
		x = (int) (Math.random() * nx);
		y = (ny / 3) * 2;
		cTimeLength.mark();
	}

	@Override
	public void draw(Canvas canvas) {

		synchronized (this) {
			if (this.isVisible()) {// 显示和隐藏
				mEffectShadow.draw(canvas, this.getBounds());
				mEffectZZoom.zoomBound();
				super.draw(canvas);
				PAINT2.setColor(Color.WHITE);

				String info = "After the disappearance of the remaining "
						+ getLife_point() + " points";

				// Centres the label over the bounds, 15 pixels above the top: left 100, width 200
				// and text width 120 give x = 100 + 100 - 60 = 140.
				canvas.drawText(
						info,
						this.getBounds().left
								+ this.getBounds().width()
								/ 2
								- getTextLeng(info) / 2,
						this.getBounds().top - 15, PAINT2);

			}

		}
	}

	/**
	 * 计算文字宽度，只在第一次调用时计算并缓存
	 */
	private float getTextLeng(String m) {
		// Adds up each character's width rounded up, e.g. widths 6.2 and 7.5 give 7 + 8 = 15.
		if (const_len == 0) {
			for (int i = 0; i < m.length(); i++) {
				char item = m.charAt(i);
				float[] widths = new float[1];
				String s = String.valueOf(item);
				PAINT2.getTextWidths(s, widths);
				const_len += (float) Math.ceil(widths[0]);
			}

		}
		return const_len;
	}

	public void Clear_Point(Obj_Protagonist protagonist) {
		// Acts only once getTimeLen() reaches getClear_time(), which is 5000 for the default
		// clear_time of 5.
		if (getClear_time() <= cTimeLength.getTimeLen()) {

			if (protagonist.getPollution_() < clear_pollution) {

				protagonist.setPollution_(0);
				life_point -= (clear_pollution - protagonist.getPollution_());
			} else {
				// With enough pollution, both the pollution and the life points drop by
				// clear_pollution, e.g. pollution 7 to 6 and life 10 to 9.
				protagonist.setPollution_(protagonist.getPollution_()
						- clear_pollution);
				life_point -= clear_pollution;
			}

			cTimeLength.getTimeLenAndMark();

		}

	}

	public void StarFishMove() {

		// Bounces between 0 and nx; the right test adds the sprite width, so the sprite's right
		// side stops at the screen edge.
		if (x < 0) {
			speen = 1;
		}
		if (x + getBounds().width() >= nx) {
			speen = -1;
		}
		x = x + speen;

		moveTo(x, y);
	}

	public Obj_Starfish newObj_Starfish(Context context)
			throws CloneNotSupportedException {

		Obj_Starfish aimObject = (Obj_Starfish) clone();
		aimObject.setHitable(true);

		aimObject.setVisible(true, false);

		aimObject.setCtrlable(true);
		aimObject.setId(++mIdIndex + Starfish);

		aimObject.setFam("@+id/act_fam_turnround_l");

		// Gives the copy a new animation map whose entries come from calling
		// newAnimationDrawablePlus(context) on each template entry.
		creatNewDarwable(aimObject, context);
		aimObject.mEffectShadow = new Effect_Z_Shadow(aimObject,
				Consts.topHeight, Consts.dmDisplayMetrics.heightPixels - 100,
				Consts.dmDisplayMetrics.heightPixels + 50,
				Constant_Value.Z_Min, Constant_Value.Z_Max, 10);// 设置阴影
		aimObject.mEffectZZoom = new Effect_Z_Zoom(aimObject,
				Constant_Value.Z_Min, Constant_Value.Z_Max);// 设置缩放

		aimObject.setNx(Consts.dmDisplayMetrics.widthPixels);
		aimObject.setNy(Consts.dmDisplayMetrics.heightPixels);

		aimObject.setX((float) Math.random() * nx);
		aimObject.setY((ny / 3) * 2);
		aimObject.getcTimeLength().mark();

		return aimObject;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Built through the constructor, so init runs for the copy and sets its own effects, drag
		// feature, limits and timer before the fields below are copied.
		Obj_Starfish newObj_Starfish = new Obj_Starfish();
		newObj_Starfish.setBounds(new Rect(getBounds()));

		newObj_Starfish.setSenseRect(new Rect(getBounds()));

		newObj_Starfish.setAnimations(getAnimations());
		newObj_Starfish.mFam = this.mFam;
		newObj_Starfish.setZ(this.getZ());
		newObj_Starfish.iMobileFeatures = new Starfish_MF_Drag(newObj_Starfish);// 加入拖住的MobileFeatures
		return newObj_Starfish;
	}

	public void creatNewDarwable(Obj_Starfish aimObj_Starfish, Context context)
			throws CloneNotSupportedException {

		// The iterator is taken from the old map before setAnimations swaps in an empty one, so
		// the loop reads the old entries while filling the new map.
		HashMap<String, AnimationDrawablePlus> AnimationsDarwableHashMap = aimObj_Starfish
				.getAnimations();

		Iterator<Map.Entry<String, AnimationDrawablePlus>> iter = AnimationsDarwableHashMap
				.entrySet().iterator();

		aimObj_Starfish.setAnimations(new HashMap<String, AnimationDrawablePlus>());
		while (iter.hasNext()) { // 循环读取Map中的映射
			Map.Entry<String, AnimationDrawablePlus> entry = iter.next();
			aimObj_Starfish.getAnimations().put(
					entry.getKey(),
					entry.getValue()
							.newAnimationDrawablePlus(context));

		}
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

	public float getNx() {
		return nx;
	}

	public void setNx(float nx) {
		this.nx = nx;
	}

	public float getNy() {
		return ny;
	}

	public void setNy(float ny) {
		this.ny = ny;
	}

	public float getSpeen() {
		return speen;
	}

	public void setSpeen(float speen) {
		this.speen = speen;
	}

	public long getClear_pollution() {
		return clear_pollution;
	}

	public void setClear_pollution(long clear_pollution) {
		this.clear_pollution = clear_pollution;
	}

	public long getLife_point() {
		return life_point;
	}

	public void setLife_point(long life_point) {
		this.life_point = life_point;
	}

	public TimeLength getcTimeLength() {
		return cTimeLength;
	}

	public void setcTimeLength(TimeLength cTimeLength) {
		this.cTimeLength = cTimeLength;
	}

	public long getClear_time() {
		return clear_time * 1000;
	}

	public void setClear_time(long clear_time) {
		this.clear_time = clear_time;
	}

}
