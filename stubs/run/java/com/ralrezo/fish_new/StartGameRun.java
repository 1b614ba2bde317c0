package com.ralrezo.fish_new;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrezo.save.SaveGame_Manage;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host (see README): Robolectric launches StartGame, as a device would, and
 * a picture of its screen is written to target/start_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land")
public class StartGameRun {
	@Test
	public void start() throws Exception {
		// The device's data folder is target/run here.
		SaveGame_Manage.SAVE_FOLDER = new File("target/run/files").getAbsolutePath() + "/";
		MainView_Template.SAVE_FOLDER = SaveGame_Manage.SAVE_FOLDER;
		// The game's server, here its stand-in on this machine.
		GameServer.start();
		StartGame start = Robolectric.buildActivity(StartGame.class).setup().get();
		ShadowLooper.idleMainLooper();
		View root = start.getWindow().getDecorView();
		int w = 800, h = 480;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start_screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		GameServer.stop();
	}
}
