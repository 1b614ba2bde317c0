package com.ralrezo.fish_new;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.Arbitration;

import com.openfeint.api.ui.Dashboard;
import com.ralrezo.save.SaveGame_Manage;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: signs a player in, starts GameActivity as StartGame's listeners do, waits for its
 * load, and runs and draws frames of its engine as Heart would.
 */
public final class GameScreen {
	private GameScreen() {
	}

	/** Points the save folders at a test folder and signs the given player in. */
	public static void signIn(File folder, String id, String name) {
		// Both save folders point at the same test folder and end with a slash.
		SaveGame_Manage.SAVE_FOLDER = folder.getPath() + "/";
		MainView_Template.SAVE_FOLDER = SaveGame_Manage.SAVE_FOLDER;
		// The player's id and name go in as system properties, then Dashboard.open signs that
		// player in.
		System.setProperty("openfeint.user.id", id);
		System.setProperty("openfeint.user.name", name);
		Dashboard.open();
	}

	/** Starts GameActivity on the default save, new or continued, and waits for its load. */
	public static ActivityController<GameActivity> start(boolean newGame) {
		// The intent is built from a set-up StartGame, as the start screen's buttons build it.
		Intent intent = new Intent(Robolectric.setupActivity(StartGame.class), GameActivity.class);
		intent.putExtra(StartGame.SAVENAME, SaveGame_Manage.DEFAULT_SAVE_NAME);
		intent.putExtra(StartGame.NEWGAMEFLAG, newGame);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		GameActivity game = controller.get();
		// Waits up to 400 × 25 ms, about 10 s, for the loading view to hide; the assert below
		// fails if it never does.
		for (int i = 0; i < 400 && game.findViewById(R.id.loading).getVisibility() == View.VISIBLE; i++) {
			idle(25);
		}
		assertTrue("the game loaded", game.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
		return controller;
	}

	/**
	 * Signs player 1 in, starts a new game and runs the first two frames, which read the starting
	 * gold, pollution and seashells.
	 */
	public static MainView play(File folder) {
		signIn(folder, "1", "Player1");
		MainView view = start(true).get().getView();
		frame(view);
		frame(view);
		return view;
	}

	/** Lets the main looper and the game's own threads run for the given time. */
	public static void idle(long ms) {
		try {
			// A real sleep gives the game's own threads time to run. idleFor then moves the paused
			// main looper on by the same time.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** A tap at (x, y): a touch down and up, as the screen sends them to the view. */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Both events share a down time, and the up event comes 50 ms later.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** One frame, as Heart runs it: every judge, then the engine draws. */
	public static Bitmap frame(MainView view) {
		// 800 × 480 px matches the test screen: w800dp-h480dp at mdpi, where 1 dp is 1 px.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (Arbitration a : view.getArbitrations()) {
			a.arbitrate(view.getEngine());
		}
		view.getEngine().draw(canvas);
		return bitmap;
	}

	/** One touch event (down, move or up) at (x, y), as the screen sends it to the view. */
	public static void touch(MainView view, int action, float x, float y) {
		// The event times are zero; only the action and position change.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
