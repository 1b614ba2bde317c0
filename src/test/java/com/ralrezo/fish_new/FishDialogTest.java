/*
 * Starts a new game in a temporary folder through GameScreen.play, takes the protagonist from the
 * first arbitration and the last visible object of the main layer as the fish. Each test runs a
 * frame, taps the centre of the fish to open the option grid and clicks a grid cell by its
 * position. Dialogs and toasts are read through Robolectric's shadows, and the views draw with its
 * native graphics.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.GridView;

import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.dialog.Fish_Dialog;
import com.ralrezo.fish.dialog.Fish_Select_Option_Dialog;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Protagonist;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tapping a fish opens its options: evolve it for gold along fam_phylogenetic_tree_a, or release it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FishDialogTest {
	/**
	 * Grid positions of the evolve and release cells among the five options.
	 */
	private static final int EVOLVE = 2, RELEASE = 3;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MainView view;
	private Obj_Protagonist role;
	private Obj_Fish fish;

	@Before
	public void startANewGame() {
		view = GameScreen.play(tmp.getRoot());
		role = ((AimHitArbitration) view.getArbitrations().get(0)).getProtagonist();
		for (Obj o : main().getObjDrawLists()) {
			if (o.isVisible()) {
				// The last visible object in draw-list order is kept, and the cast requires it to
				// be an Obj_Fish.
				fish = (Obj_Fish) o;
			}
		}
	}

	@Test
	public void tapAFishForItsOptions() {
		// a long drag along one axis is no tap
		GameScreen.frame(view);
		int shown = ShadowDialog.getShownDialogs().size();
		// The drag goes 200 px toward the middle of the 800-wide screen, so it stays on screen.
		int x = fish.getBounds().centerX(), y = fish.getBounds().centerY(), to = x < 400 ? x + 200 : x - 200;
		GameScreen.touch(view, MotionEvent.ACTION_DOWN, x, y);
		GameScreen.touch(view, MotionEvent.ACTION_MOVE, to, y);
		GameScreen.touch(view, MotionEvent.ACTION_UP, to, y);
		// The drag added no dialog.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		Dialog options = tapFish();
		GridView grid = (GridView) options.findViewById(R.id.Gay_select);
		assertEquals(5, grid.getAdapter().getCount());
	}

	@Test
	public void evolveAFishForGold() {
		option(tapFish(), EVOLVE);
		Dialog evolve = ShadowDialog.getLatestDialog();
		assertTrue(evolve instanceof Fish_Dialog);
		long gold = role.getGold_cash();
		evolve.findViewById(R.id.fish_evolution_image01).performClick();
		assertEquals("a11 evolves to a21", "a21", fish.getMFlish().getUpgradeIndex());
		// The price is that of the target generation a21.
		assertEquals(gold - Obj_Fish.getFishEvolution("a21", view.getContext()), role.getGold_cash());
	}

	@Test
	public void evolutionNeedsTheGoldAndANextGeneration() {
		// With no gold the evolve click shows updated_no and changes neither the generation nor
		// the gold.
		role.setGold_cash(0);
		option(tapFish(), EVOLVE);
		ShadowDialog.getLatestDialog().findViewById(R.id.fish_evolution_image01).performClick();
		assertEquals(view.getContext().getString(R.string.updated_no), ShadowToast.getTextOfLatestToast());
		assertEquals("a11", fish.getMFlish().getUpgradeIndex());
		assertEquals(0, role.getGold_cash());

		// At a61 no next generation exists: evolve only shows a warning and the options dialog
		// stays open.
		fish.getMFlish().setUpgradeIndex("a61");
		Dialog options = tapFish();
		option(options, EVOLVE);
		assertEquals(view.getContext().getString(R.string.dialog_update_warning), ShadowToast.getTextOfLatestToast());
		assertTrue("the last generation stays", options.isShowing());
	}

	@Test
	public void theBackKeyClosesEitherDialogAndClearsTheShownFlag() {
		tapFish().onBackPressed();
		// GameScreen.idle(0) runs the pending work before the shown flag is read.
		GameScreen.idle(0);
		assertFalse(fish.isShow());
		option(tapFish(), EVOLVE);
		ShadowDialog.getLatestDialog().onBackPressed();
		GameScreen.idle(0);
		assertFalse(fish.isShow());
	}

	@Test
	public void releaseAFish() {
		option(tapFish(), RELEASE);
		ShadowDialog.getLatestDialog().findViewById(R.id.fish_diaog_release).performClick();
		// Release removes the fish from the main layer's map by its id.
		assertFalse(main().getObjs().containsKey(fish.getId()));
		assertEquals(view.getContext().getString(R.string.fish_rease), ShadowToast.getTextOfLatestToast());
	}

	private Dialog tapFish() {
		// A frame runs before each tap, and the tap lands on the centre of the fish's bounds.
		GameScreen.frame(view);
		GameScreen.tap(view, fish.getBounds().centerX(), fish.getBounds().centerY());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue("tapped: " + d, d instanceof Fish_Select_Option_Dialog && d.isShowing());
		return d;
	}

	private static void option(Dialog options, int position) {
		GridView grid = (GridView) options.findViewById(R.id.Gay_select);
		// performItemClick needs a view, so the adapter builds the one for that position; the
		// position also serves as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	private Layer main() {
		// The main layer is found in the engine's object map under its id.
		return (Layer) view.getEngine().getObjs().get("@+id/game_layer_main");
	}
}
