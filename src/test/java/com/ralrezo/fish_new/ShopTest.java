/*
 * Each test starts a new game through GameScreen.play and keeps the protagonist of the first
 * arbitration. dragIntoPond opens a closed panel by tapping its thumbnail, presses an item, moves
 * it to a pond point, draws a frame, records gold, seashells and pollution, then releases; tests
 * then confirm dialogs and check prices, layer sizes, toasts and ornament bounds. noFishAt draws
 * frames until no visible fish covers a point, because a fish there takes the touch. Three tests
 * buy directly with a fresh Obj_Protagonist to check prices without the screen.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.GridView;

import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.ui.Obj_UI_Panl;

import com.ralrezo.fish.dialog.Buygoods_gold_Dialog;
import com.ralrezo.fish.dialog.Buygoods_seashell_Dialog;
import com.ralrezo.fish.dialog.Buyfish_Dialog;
import com.ralrezo.fish.dialog.Goods_Select_Option_Dialog;
import com.ralrezo.fish.dialog.Goods_Seashells_Select_Option_Dialog;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;
import com.ralrezo.shopsale.kind.ShopMedicine;
import com.ralrezo.shopsale.species.FishSpecies;
import com.ralrezo.shopsale.species.Medicine;
import com.ralrezo.shopsale.species.PollutionSpecies;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop panels: items dragged into the pond, and the ornaments they place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MainView view;
	private Obj_Protagonist role;

	@Before
	public void startANewGame() {
		view = GameScreen.play(tmp.getRoot());
		// The first arbitration is cast to AimHitArbitration; its protagonist holds the gold,
		// seashells and pollution the tests check.
		role = ((AimHitArbitration) view.getArbitrations().get(0)).getProtagonist();
	}

	@Test
	public void buyAFishForGold() {
		int fish = layer("@+id/game_layer_main").getObjDrawLists().size();
		// A fish dragged from the shop panel opens Buyfish_Dialog; buying charges
		// Obj_Fish.getMoney for a11 with 100, measured against the gold recorded before release.
		long[] before = dragIntoPond(view.getPanl_shop(), "@+id/game_obj_menu_a11", 400, 200);
		Dialog buy = ShadowDialog.getLatestDialog();
		assertTrue(buy instanceof Buyfish_Dialog);
		buy.findViewById(R.id.imageView_buy).performClick();
		assertEquals(fish + 1, layer("@+id/game_layer_main").getObjDrawLists().size());
		assertEquals(before[0] - Obj_Fish.getMoney("a11", 100), role.getGold_cash());
		assertEquals(string(R.string.buy_yes), ShadowToast.getTextOfLatestToast());
		// the open panel's slider sits on its middle
		assertEquals(view.getPanl_shop()._obj_panl.getBounds().centerX(), view.getPanl_shop().get_obj_slider().getBounds().centerX());
	}

	@Test
	public void foodOnlyWhenAFishIsHungryAndTheFishEatsIt() {
		long[] before = dragIntoPond(view.getPanl_item(), "@+id/game_obj_food_menu1", 400, 200);
		// Food dropped with no hungry fish gives the give_food_no toast and costs nothing.
		assertEquals(string(R.string.give_food_no), ShadowToast.getTextOfLatestToast());
		assertEquals(before[0], role.getGold_cash());

		Obj_Fish fish = fish();
		fish.getMFlish().setHungryed(true);
		// Dropped on the centre of the hungry fish, food costs 10 gold; frames then run, up to
		// 300, until the fish is no longer hungry.
		before = dragIntoPond(view.getPanl_item(), "@+id/game_obj_food_menu1", fish.getBounds().centerX(), fish.getBounds().centerY());
		assertEquals(before[0] - 10, role.getGold_cash());
		for (int i = 0; i < 300 && fish.getMFlish().isHungryed(); i++) {
			GameScreen.frame(view);
		}
		assertFalse("the fish ate", fish.getMFlish().isHungryed());
	}

	@Test
	public void medicineOnlyWhenAFishIsSickAndTheFishTakesIt() {
		// Medicine dropped with no sick fish gives the give_medicine_no toast and costs nothing.
		long[] before = dragIntoPond(view.getPanl_item(), "@+id/game_obj_medicine_menu1", 400, 200);
		assertEquals(string(R.string.give_medicine_no), ShadowToast.getTextOfLatestToast());
		assertEquals(before[0], role.getGold_cash());

		Obj_Fish fish = fish();
		fish.getMFlish().setSicked(true);
		// Dropped on the sick fish, medicine costs 20 gold and no seashells; frames then run, up
		// to 300, until the fish is no longer sick.
		before = dragIntoPond(view.getPanl_item(), "@+id/game_obj_medicine_menu1", fish.getBounds().centerX(), fish.getBounds().centerY());
		assertEquals("medicine is paid in gold", before[0] - 20, role.getGold_cash());
		assertEquals(before[1], role.getSeashells());
		for (int i = 0; i < 300 && fish.getMFlish().isSicked(); i++) {
			GameScreen.frame(view);
		}
		assertFalse("the fish took it", fish.getMFlish().isSicked());
	}

	@Test
	public void cleanPollution() {
		// With pollution 80, one cleanup lowers it by 50 to 30 and costs 30 gold.
		role.setPollution_(80);
		long[] before = dragIntoPond(view.getPanl_item(), "@+id/game_obj_pollution_menu1", 400, 200);
		assertEquals(before[2] - 50, role.getPollution_());
		assertEquals(before[0] - 30, role.getGold_cash());
	}

	@Test
	public void buyAGoldOrnament() {
		long[] before = dragIntoPond(view.getPanl_shop(), "@+id/game_obj_goods_menu1", 400, 200);
		// The ornament is centred on the drop point: a 48-pixel square at (400, 200) spans 376 to
		// 424 across and 176 to 224 down.
		Obj_Model ornament = confirm("@+id/game_layer_goods");
		assertEquals(before[0] - 50, role.getGold_cash());
		assertEquals(new Rect(376, 176, 424, 224), ornament.getBounds());
	}

	@Test
	public void buyASeashellOrnament() {
		// With 10 seashells the seashell ornament can be bought; it costs one seashell and no
		// gold.
		role.setSeashells(10);
		long[] before = dragIntoPond(view.getPanl_shop(), "@+id/game_obj_s_goods_menu1", 400, 200);
		Obj_Model ornament = confirm("@+id/game_layer_goods_Seashells");
		assertEquals(9, role.getSeashells());
		assertEquals(before[0], role.getGold_cash());
		assertEquals(new Rect(376, 176, 424, 224), ornament.getBounds());
	}

	@Test
	public void tooLittleGoldOrSeashellsBuysNothing() {
		// With zero gold the fish buy shows buy_no and adds nothing; the gold ornament then places
		// nothing (confirm returns null), and the seashell ornament fails too, each with its own
		// toast.
		role.setGold_cash(0);
		int fish = layer("@+id/game_layer_main").getObjDrawLists().size();
		dragIntoPond(view.getPanl_shop(), "@+id/game_obj_menu_a11", 400, 200);
		ShadowDialog.getLatestDialog().findViewById(R.id.imageView_buy).performClick();
		assertEquals(string(R.string.buy_no), ShadowToast.getTextOfLatestToast());
		assertEquals(fish, layer("@+id/game_layer_main").getObjDrawLists().size());

		dragIntoPond(view.getPanl_shop(), "@+id/game_obj_goods_menu1", 400, 200);
		assertNull(confirm("@+id/game_layer_goods"));
		assertEquals("Sorry,your gold is not enough.", ShadowToast.getTextOfLatestToast());
		dragIntoPond(view.getPanl_shop(), "@+id/game_obj_s_goods_menu1", 400, 200);
		assertNull(confirm("@+id/game_layer_goods_Seashells"));
		assertEquals("Sorry, your seashells is not enough. Please purchase at the shop.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFishIsChargedThePriceTheShopShows() {
		// A fresh protagonist with 500 gold buys species a32 directly; the charge must equal
		// Obj_Fish.getMoney for a32 with 100, the same price the shop test expects.
		Obj_Protagonist buyer = new Obj_Protagonist();
		buyer.setGold_cash(500);
		assertTrue(new FishSpecies("a32", "a32", 0L, 0L, ShopCash.Gold).buy(buyer));
		assertEquals(500 - Obj_Fish.getMoney("a32", 100), buyer.getGold_cash());
	}

	@Test
	public void medicinePaidInSeashellsTakesSeashells() {
		Obj_Protagonist buyer = new Obj_Protagonist();
		buyer.setSeashells(5);
		// Treatment medicine paid in seashells takes 2 of 5 seashells, and gold reads 200
		// afterwards.
		Medicine medicine = new Medicine(RuntimeEnvironment.getApplication(), "[a11]", "[a11]", 0, 0, ShopCash.Seashells, ShopMedicine.Treatment);
		assertTrue(medicine.buy(buyer));
		assertEquals(3, buyer.getSeashells());
		assertEquals(200, buyer.getGold_cash());
	}

	@Test
	public void cleanupPaidInSeashellsCleansToo() {
		Obj_Protagonist buyer = new Obj_Protagonist();
		buyer.setSeashells(5);
		buyer.setPollution_(80);
		// A cleanup paid in seashells takes 2 seashells (5 to 3) and lowers pollution by 50 (80 to
		// 30), the same drop as the gold cleanup.
		assertTrue(new PollutionSpecies(RuntimeEnvironment.getApplication(), "[a11]", "[a11]", 0, 2, ShopCash.Seashells, ShopMeat.General).buy(buyer));
		assertEquals(3, buyer.getSeashells());
		assertEquals(30, buyer.getPollution_());
	}

	@Test
	public void tapAnOrnamentToMoveIt() {
		// Placed at (150, 120); option 0 of the select dialog starts a move, and a down at the old
		// spot, a move to (300, 150) and an up, with frames between, centre the 48-pixel ornament
		// at (300, 150), spanning 276 to 324 by 126 to 174.
		dragIntoPond(view.getPanl_shop(), "@+id/game_obj_goods_menu1", 150, 120);
		Obj_Model ornament = confirm("@+id/game_layer_goods");
		option(tap(ornament, Goods_Select_Option_Dialog.class), 0);
		GameScreen.touch(view, MotionEvent.ACTION_DOWN, 150, 120);
		GameScreen.touch(view, MotionEvent.ACTION_MOVE, 300, 150);
		GameScreen.frame(view);
		GameScreen.touch(view, MotionEvent.ACTION_UP, 300, 150);
		GameScreen.frame(view);
		assertEquals(new Rect(276, 126, 324, 174), ornament.getBounds());

		// a long drag along one axis is no tap
		noFishAt(300, 150);
		// Counts the shown dialogs, so a tap would add one; a 150-pixel drag along x from the
		// moved ornament must open nothing.
		int shown = ShadowDialog.getShownDialogs().size();
		GameScreen.touch(view, MotionEvent.ACTION_DOWN, 300, 150);
		GameScreen.touch(view, MotionEvent.ACTION_MOVE, 450, 150);
		GameScreen.touch(view, MotionEvent.ACTION_UP, 450, 150);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tapAnOrnamentToDeleteIt() {
		role.setSeashells(10);
		// A gold ornament on the left and a seashell one on the right keep each tap on its own
		// ornament; option 1 and then the release button must remove each from its layer's map.
		dragIntoPond(view.getPanl_shop(), "@+id/game_obj_goods_menu1", 150, 120);
		Obj_Model gold = confirm("@+id/game_layer_goods");
		dragIntoPond(view.getPanl_shop(), "@+id/game_obj_s_goods_menu1", 650, 120);
		Obj_Model shell = confirm("@+id/game_layer_goods_Seashells");
		option(tap(gold, Goods_Select_Option_Dialog.class), 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.fish_diaog_release).performClick();
		option(tap(shell, Goods_Seashells_Select_Option_Dialog.class), 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.fish_diaog_release).performClick();
		assertFalse(layer("@+id/game_layer_goods").getObjs().containsKey(gold.getId()));
		assertFalse(layer("@+id/game_layer_goods_Seashells").getObjs().containsKey(shell.getId()));
	}

	/**
	 * Opens the panel by its thumbnail if closed and drags the item to (x, y); gives the gold,
	 * seashells and pollution just before the item is let go.
	 */
	private long[] dragIntoPond(Obj_UI_Panl panel, String item, float x, float y) {
		// Draws a frame before the panel's expand state is read.
		GameScreen.frame(view);
		// The thumbnail is tapped only when _isExpand is false; an open panel is used as it is.
		if (!panel._isExpand) {
			Rect thumb = panel.getSenseRect();
			noFishAt(thumb.centerX(), thumb.centerY());
			GameScreen.tap(view, thumb.centerX(), thumb.centerY());
			GameScreen.frame(view);
		}
		// The item is found in the panel layer by id, and the press goes on its centre once no
		// fish covers it.
		Rect at = ((Obj_Model) layer("@+id/game_layer_panl").getObjs().get(item)).getBounds();
		noFishAt(at.centerX(), at.centerY());
		GameScreen.touch(view, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY());
		GameScreen.touch(view, MotionEvent.ACTION_MOVE, x, y);
		GameScreen.frame(view);
		// Values are recorded after the move frame and before ACTION_UP, so callers compare
		// against the state just before the drop takes effect.
		long[] before = { role.getGold_cash(), role.getSeashells(), role.getPollution_() };
		GameScreen.touch(view, MotionEvent.ACTION_UP, x, y);
		return before;
	}

	/** A fish over a point takes its touches: lets the fish swim off it first. */
	private void noFishAt(int x, int y) {
		// Up to 300 frames let the fish swim; the point is clear when no visible fish's hit test
		// contains it, otherwise the test fails naming the point.
		for (int i = 0; i < 300; i++) {
			boolean clear = true;
			for (Obj o : layer("@+id/game_layer_main").getObjDrawLists()) {
				clear &= !(o.isVisible() && ((Obj_Model) o).isHit(new Point(x, y)));
			}
			if (clear) {
				return;
			}
			GameScreen.frame(view);
		}
		throw new AssertionError("a fish stays at " + x + "," + y);
	}

	/** Confirms the ornament buy dialog; the ornament it placed in the layer, or null. */
	private Obj_Model confirm(String layerId) {
		Dialog buy = ShadowDialog.getLatestDialog();
		assertTrue(buy instanceof Buygoods_gold_Dialog || buy instanceof Buygoods_seashell_Dialog);
		buy.findViewById(R.id.imageView_buy).performClick();
		// Returns the first visible object in the layer's map, which in these tests is the
		// ornament just bought; null means nothing was placed.
		for (Obj o : layer(layerId).getObjs().values()) {
			if (o.isVisible()) {
				return (Obj_Model) o;
			}
		}
		return null;
	}

	private Dialog tap(Obj_Model o, Class<?> dialog) {
		// Draws a frame and waits for fish to leave the ornament's centre, then taps it; the
		// latest dialog must be of the expected class.
		GameScreen.frame(view);
		noFishAt(o.getBounds().centerX(), o.getBounds().centerY());
		GameScreen.tap(view, o.getBounds().centerX(), o.getBounds().centerY());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue("tapped: " + d, dialog.isInstance(d));
		return d;
	}

	private static void option(Dialog options, int position) {
		// Clicks an option of the select grid by building the adapter's view for that position and
		// passing the position as both position and id.
		GridView grid = (GridView) options.findViewById(R.id.Gay_select);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	private Obj_Fish fish() {
		// Returns the first visible object in the main layer, cast to Obj_Fish; a new game shows
		// one, and if none is visible the test fails.
		for (Obj o : layer("@+id/game_layer_main").getObjDrawLists()) {
			if (o.isVisible()) {
				return (Obj_Fish) o;
			}
		}
		throw new AssertionError("no fish");
	}

	private Layer layer(String id) {
		return (Layer) view.getEngine().getObjs().get(id);
	}

	private String string(int id) {
		return view.getContext().getString(id);
	}
}
