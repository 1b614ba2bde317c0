/*
 * Robolectric tests of the lottery a new game opens. Before each test a player is signed in, a new
 * game is started, and one frame is drawn with an idle after it. win takes the game's first
 * LotteryDialog and, until its first card holds the wanted prize, replaces it with fresh dialogs;
 * the tests then check gold, the fish and starfish layers, toasts or the save. count reads a
 * layer's draw-list size, hidden templates included.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.elromex.gamEngine.Layer;

import com.ralrezo.fish.lottery.Lottery;
import com.ralrezo.fish.lottery.LotteryDialog;
import com.ralrezo.fish.lottery.OpenLottery;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish.starfish.Obj_Starfish;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LotteryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GameActivity game;
	private MainView view;

	@Before
	public void startANewGame() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		game = GameScreen.start(true).get();
		view = game.getView();
		GameScreen.frame(view);
		GameScreen.idle(10);
	}

	/**
	 * Takes the prize: the new game's lottery dialog first, then new ones, each time turning the
	 * first card; a card with another prize is put away unclaimed (the cards are shuffled).
	 */
	private void win(Lottery prize) {
		LotteryDialog dialog = (LotteryDialog) ShadowDialog.getLatestDialog();
		// Up to 60 tries. Each click on the first card picks a prize; a match is confirmed with OK
		// and idled so posted updates run, and any other prize is dismissed and a new dialog
		// built. If every try misses, the test fails.
		for (int i = 0; i < 60; i++) {
			dialog.findViewById(R.id.iconOne).performClick();
			if (dialog.getSelectLottery() == prize) {
				dialog.findViewById(R.id.ButtonOK).performClick();
				GameScreen.idle(10);
				return;
			}
			dialog.dismiss();
			dialog = new LotteryDialog(view, game);
			dialog.setDisplay();
		}
		throw new AssertionError("no card held " + prize);
	}

	private int count(String layer) {
		// Counts every object in the draw list, visible or not, so tests compare counts before and
		// after rather than absolute numbers.
		return ((Layer) view.getEngine().getObjs().get(layer)).getObjDrawLists().size();
	}

	@Test
	public void goldPrizeAddsClaimGold() {
		long gold = AimHitArbitration.getInstanst().getProtagonist().getGold_cash();
		win(Lottery.Gold);
		// The expected gold is the old gold plus the claim_gold resource, and the top bar must
		// show the same number as text.
		long claimed = gold + Long.parseLong(game.getString(R.string.claim_gold));
		assertEquals(claimed, AimHitArbitration.getInstanst().getProtagonist().getGold_cash());
		assertEquals(String.valueOf(claimed), ((android.widget.TextView) game.findViewById(R.id.GoldCountView)).getText().toString());
	}

	@Test
	public void fishPrizeAddsAFish() {
		int fish = count("@+id/game_layer_main");
		win(Lottery.Fish);
		assertEquals(fish + 1, count("@+id/game_layer_main"));
		assertEquals(game.getString(R.string.lottery_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFullTankGetsNoPrizeFish() {
		int max = Integer.parseInt(game.getString(R.string.fish_count));
		// The loop starts at 1 because the new game already has one fish, so max - 1 additions
		// fill the tank to fish_count; with max 10 it adds 9.
		for (int i = 1; i < max; i++) {
			view.addOneFish();
		}
		int fish = count("@+id/game_layer_main");
		win(Lottery.Fish);
		assertEquals(fish, count("@+id/game_layer_main"));
		// The toast is the fish_size text followed by the limit, and the layer count stays the
		// same.
		assertEquals(game.getString(R.string.fish_size) + max, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelBeforeAPickKeepsTheLotteryForTheSave() {
		// Cancel is pressed on the first dialog before any card is turned; a save made afterwards
		// must still record an open lottery at view.savePath.
		ShadowDialog.getLatestDialog().findViewById(R.id.ButtonCancel).performClick();
		game.findViewById(R.id.SaveGame).performClick();
		assertTrue(OpenLottery.isOpenLottery(view.savePath));
	}

	@Test
	public void starfishPrizeAddsAStarfishThatCleansPollution() {
		int starfish = count("@+id/game_layer_main_starfish");
		win(Lottery.Ornament);
		assertEquals(starfish + 1, count("@+id/game_layer_main_starfish"));

		Obj_Starfish star = null;
		// Keeps the last visible object in the starfish layer, which here is the prize starfish.
		for (cn.elromex.gamEngine.obj.Obj o : ((Layer) view.getEngine().getObjs().get("@+id/game_layer_main_starfish")).getObjDrawLists()) {
			if (o.isVisible()) {
				star = (Obj_Starfish) o;
			}
		}
		Obj_Protagonist player = AimHitArbitration.getInstanst().getProtagonist();
		player.setPollution_(5);
		long life = star.getLife_point();
		// Backdating its timer by one clear_time makes the next frame run one cleaning step; with
		// pollution 5 and a clear_pollution of 2, pollution drops to 3 and life_point drops by 2.
		star.getcTimeLength().mark(System.currentTimeMillis() - star.getClear_time());
		GameScreen.frame(view);
		assertEquals(5 - star.getClear_pollution(), player.getPollution_());
		assertEquals(life - star.getClear_pollution(), star.getLife_point());
	}
}
