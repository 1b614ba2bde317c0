/*
 * Robolectric checks that a new game loads its scene into the engine and that its fish moves. One
 * test looks up each named layer and thirteen protagonist objects of the main layer by id; the
 * other finds the visible fish, draws frames with short idles between them, and compares the
 * fish's bounds before and after.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NewGameTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void signIn() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
	}

	@Test
	public void theSceneLoadsIntoTheEngine() {
		GameActivity game = GameScreen.start(true).get();
		Engine engine = game.getView().getEngine();
		String[] layers = { "game_layer_main", "game_layer_main_role", "game_layer_item", "game_layer_goods",
				"game_layer_goods_Seashells", "game_layer_main_starfish", "game_layer_panl", "game_layer_bg" };
		// Engine ids carry the "@+id/" prefix, so each bare layer name is prefixed before the
		// lookup.
		for (String id : layers) {
			assertNotNull(id, engine.getObjs().get("@+id/" + id));
		}
		Layer main = (Layer) engine.getObjs().get("@+id/game_layer_main");
		for (String code : new String[] { "a11", "a21", "a31", "a32", "a41", "a42", "a43", "a51", "a52", "a53", "a61", "a62", "a63" }) {
			assertNotNull(code, main.getObjs().get("@+id/game_obj_protagonist_" + code));
		}
	}

	@Test
	public void aNewGamesFishSwims() throws Exception {
		MainView view = GameScreen.start(true).get().getView();
		Obj fish = null;
		// Keeps the last visible object in the main layer's map; a new game shows one fish there.
		for (Obj o : ((Layer) view.getEngine().getObjs().get("@+id/game_layer_main")).getObjs().values()) {
			if (o.isVisible()) {
				fish = o;
			}
		}
		assertNotNull("a new game places a fish", fish);
		android.graphics.Bitmap first = GameScreen.frame(view);
		// A copy of the bounds is kept, so the later comparison is against this moment's values
		// rather than a shared object.
		Rect before = new Rect(((cn.elromex.gamEngine.obj.Obj_Model) fish).getBounds());
		// Twenty frames 30 ms apart give the fish about 600 ms to move.
		for (int i = 0; i < 20; i++) {
			GameScreen.idle(30);
			GameScreen.frame(view);
		}
		// Writes the first frame to target/new_game.png as PNG; the assertion below does not read
		// that file.
		first.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream("target/new_game.png"));
		assertFalse("the fish moved", before.equals(((cn.elromex.gamEngine.obj.Obj_Model) fish).getBounds()));
	}
}
