/*
 * Shows a friend as a tile: the bitmap fills the bounds, and the user name is centred 15 below the
 * sense rect. Releasing a touch on the tile logs the event, the friend's name, user id and tile
 * id, then asks for the leaderboard list for that friend's user. clone yields a hidden,
 * non-hitable, non-controllable copy that shares the bitmap, mFam and sense geometry.
 */
package com.ralrezo.fish.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.openfeint.OpenFeintManger;
import com.ralrezo.fish.openfeint.Player;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.flish.Interface.engine.MF_Drag_Shop_Item;

public class Obj_Friends extends Obj_Button {
	private Player player;
	public final Paint PAINT = new Paint();
	/**
	 * Cached text width, where 0 means not yet measured.
	 */
	private float const_len = 0f;
	private BitmapDrawable bitmapDrawable = null;
	public int mIdIndex = 10;
	private OnFishDragListener onFishDragListener = null;

	public interface OnFishDragListener {
		public void drag(float x, float y);
	}

	public Obj_Friends() {
		super();
		init();
	}

	public Obj_Friends(String id, boolean hitable, boolean ctrlable, int sort) {
		super(id, hitable, ctrlable, sort);
		init();
	}

	private void init() {

		iMobileFeatures = new MF_Drag_Shop_Item(this);
		PAINT.setColor(Color.WHITE);
	}

	@Override
	public void draw(Canvas canvas) {
		synchronized (this) {
			// Base drawing runs even when the tile is hidden. The picture and name are drawn only
			// when it is visible and a bitmap is set, which also requires player to be set.
			super.draw(canvas);
			if (isVisible()) {
				if (bitmapDrawable != null) {
					bitmapDrawable.setBounds(getBounds());
					bitmapDrawable.draw(canvas);
					canvas.drawText(player.getUser().name, getSenseRect().left
							+ getSenseRect().width() / 2
							- getTextLeng(player.getUser().name) / 2,
							getSenseRect().bottom + 15, PAINT);
				}
			}
		}
	}

	@Override
	public boolean onDefault() {
		return true;
	}

	@Override
	public boolean onDown(MotionEvent event) {

		return true;
	}

	@Override
	public boolean onDrag(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onUp(MotionEvent event) {
		// Reads player's user, so player must be set before any touch is released.
		Log.i("x-y", "x:" + event.getX() + ",y:" + event.getY());
		Log.i("Friend_userName", player.getUser().name);
		Log.i("Friend_userId", player.getUser().userID());
		Log.i("ID", getId());
		OpenFeintManger.GetLeaderboardList(GameActivity.getInstant(),
				GameActivity.getInstant().getView(), player.getUser());
		return true;
	}

	@Override
	public Obj_Friends clone() {
		Obj_Friends objFriends = new Obj_Friends();
		objFriends.setBounds(new Rect(getBounds()));
		objFriends.setBitmapDrawable(getBitmapDrawable());
		objFriends.setVisible(false,false);
		objFriends.setCtrlable(false);
		objFriends.setLevel(getLevel());
		objFriends.setHitable(false);
		objFriends.mFam = mFam;
		objFriends.setSenseGeo(getSenseRect());
		objFriends.PAINT.setColor(Color.WHITE);
		return objFriends;
	}

	private float getTextLeng(String m) {
		// Only the first call measures, summing each char's width rounded up; later calls return
		// that stored total whatever m is.
		if (const_len == 0) {
			for (int i = 0; i < m.length(); i++) {
				char ch = m.charAt(i);
				float[] widths = new float[1];
				String str = String.valueOf(ch);
				PAINT.getTextWidths(str, widths);
				const_len += Math.ceil(widths[0]);
			}
		}
		return const_len;
	}

	public BitmapDrawable getBitmapDrawable() {
		return bitmapDrawable;
	}

	public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
		this.bitmapDrawable = bitmapDrawable;
	}

	public OnFishDragListener getOnFishDragListener() {
		return onFishDragListener;
	}

	public void setOnFishDragListener(OnFishDragListener onFishDragListener) {
		this.onFishDragListener = onFishDragListener;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

}
