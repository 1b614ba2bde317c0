/*
 * Robolectric tests of the game screen, each run at 800x480 landscape with native graphics, so
 * frames drawn by GameScreen.frame hold real pixels. Before each test a player is signed in and
 * saves go to a fresh temporary folder. Each test then starts GameActivity through GameScreen,
 * draws frames by hand, changes objects such as the protagonist or a fish, and checks views,
 * pixels, save files, dialogs or the next activity. Helpers find the first visible fish, read a
 * TextView's text, sample a pixel above a fish and read private timers of Obj_Fish by reflection.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.elromex.common.TimeLength;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.lottery.LotteryDialog;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.save.SaveGame_Manage;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameScreenTest {
	/**
	 * A new temporary folder for each test, so save files never carry over from one test to the
	 * next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void signIn() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
	}

	/** The new game's one fish (the others in the main layer are hidden templates). */
	private static Obj_Fish fish(MainView view) {
		// Walks the main layer's draw list in order and returns the first visible object, cast to
		// Obj_Fish; it returns null if every object is hidden.
		for (Obj o : ((Layer) view.getEngine().getObjs().get("@+id/game_layer_main")).getObjDrawLists()) {
			if (o.isVisible()) {
				return (Obj_Fish) o;
			}
		}
		return null;
	}

	private static String text(GameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void aNewGameLoadsThenShowsTheAquariumAndTheLottery() {
		// start waits until the loading view is no longer visible, so the progress bar and layout
		// are checked after loading has ended.
		GameActivity game = GameScreen.start(true).get();
		assertEquals(100, ((ProgressBar) game.findViewById(R.id.progress)).getProgress());
		// Once loading ends, the game view must be the first child of MainLayout.
		assertSame(game.getView(), ((android.view.ViewGroup) game.findViewById(R.id.MainLayout)).getChildAt(0));
		// A new game leaves a LotteryDialog as the latest dialog, and it is still showing.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theTopBarFollowsGoldFishPollutionAndSeashells() {
		GameActivity game = GameScreen.start(true).get();
		MainView view = game.getView();
		// The first two frames read the seashells from the server.
		GameScreen.frame(view);
		GameScreen.frame(view);
		// The protagonist is reached through the AimHitArbitration singleton, so values set on it
		// are what the next frame reads.
		Obj_Protagonist player = AimHitArbitration.getInstanst().getProtagonist();
		player.setGold_cash(321);
		player.setPollution_(7);
		player.setSeashells(12);
		// One more frame picks up the new values; idle then runs the main looper so any update
		// posted to the main thread has run before the text views are read.
		GameScreen.frame(view);
		GameScreen.idle(10);
		assertEquals("321", text(game, R.id.GoldCountView));
		// A new game holds one fish, so the fish count reads 1.
		assertEquals("1", text(game, R.id.FishCountView));
		assertEquals("7", text(game, R.id.PollutionCountView));
		assertEquals("12", text(game, R.id.SwashellView));
	}

	@Test
	public void aFishGetsHungryThenSickAndShowsIt() {
		MainView view = GameScreen.start(true).get().getView();
		Obj_Fish fish = fish(view);
		// Puts the fish at the middle of the 800x480 screen and draws one frame with it there.
		fish.MotionEventToFlish(400, 240);
		GameScreen.frame(view);

		// A hunger time of zero makes the next frame mark the fish hungry; the test checks both
		// the flag and the pixel of the drawn status icon.
		fish.getMFlish().setHungryTime(0);
		Bitmap frame = GameScreen.frame(view);
		assertTrue(fish.isHungryed());
		assertEquals(0xfffabe1e, statusPixel(frame, fish));

		// Sick time zero and probability 100 are set so the next frame turns the fish sick; the
		// status pixel must then change from the hungry value to the sick one.
		fish.getMFlish().setSickTime(0);
		fish.getMFlish().setProbability(100);
		frame = GameScreen.frame(view);
		assertTrue(fish.isSicked());
		assertEquals(0xffa03cbe, statusPixel(frame, fish));
	}

	/** The middle of the status icon Obj_Fish draws above the fish. */
	private static int statusPixel(Bitmap frame, Obj_Fish fish) {
		// Samples 25 px right of the fish's left edge and 15 px above its top; bounds with left
		// 300 and top 200 give pixel (325, 185). A fish whose top is under 15 would put the sample
		// above row 0, and Bitmap.getPixel throws there.
		Rect b = fish.getBounds();
		return frame.getPixel(b.left + 25, b.top - 15);
	}

	@Test
	public void aFishProducesGoldAndPollution() throws Exception {
		MainView view = GameScreen.start(true).get().getView();
		Obj_Fish fish = fish(view);
		GameScreen.frame(view);
		Obj_Protagonist player = AimHitArbitration.getInstanst().getProtagonist();
		long gold = player.getGold_cash();
		long pollution = player.getPollution_();
		// The production amounts and the pollution period are parsed from string resources, so the
		// expected values follow the resources rather than fixed numbers.
		int goldProduction = Integer.parseInt(view.getContext().getString(R.string.gold_production));
		int pollutionProduction = Integer.parseInt(view.getContext().getString(R.string.pollution_production));
		long pollutionTime = Long.parseLong(view.getContext().getString(R.string.pollution_production_time));

		// Backdating the private gold timer by 10001 ms, just over ten seconds, lets the next
		// frame count a gold period as passed; the expected gain is Obj_Fish.getMoney for the
		// fish's upgrade index and gold_production.
		timer(fish, "gold_appears").mark(System.currentTimeMillis() - 10001);
		GameScreen.frame(view);
		assertEquals(gold + Obj_Fish.getMoney(fish.getUpgradeIndex(), goldProduction), player.getGold_cash());

		// The fish pollutes at a 70% chance each pollution_production_time.
		for (int i = 0; i < 40 && player.getPollution_() == pollution; i++) {
			// Each pass backdates the pollution timer by one period plus 1 ms and draws a frame;
			// up to 40 passes give the random outcome room to hit, and the loop stops at the first
			// change so exactly one pollution amount is added.
			timer(fish, "pollution_appears").mark(System.currentTimeMillis() - pollutionTime - 1);
			GameScreen.frame(view);
		}
		assertEquals(pollution + Obj_Fish.getPollution(fish.getUpgradeIndex(), pollutionProduction), player.getPollution_());
	}

	private static TimeLength timer(Obj_Fish fish, String name) throws Exception {
		// The timers are private fields read by reflection; renaming a field makes
		// getDeclaredField throw NoSuchFieldException and fails the test.
		java.lang.reflect.Field field = Obj_Fish.class.getDeclaredField(name);
		field.setAccessible(true);
		return (TimeLength) field.get(fish);
	}

	@Test
	public void saveGameWritesTheLocalSaveFiles() throws Exception {
		GameActivity game = GameScreen.start(true).get();
		// One frame and a short idle run before Save, the same order the back-key test uses.
		GameScreen.frame(game.getView());
		GameScreen.idle(10);
		game.findViewById(R.id.SaveGame).performClick();
		assertSaved(game);
	}

	private void assertSaved(GameActivity game) throws Exception {
		// The XML save must be non-empty, and the default save file must start with two longs read
		// by ObjectInputStream: the old gold count, then the old fish count, in that order.
		assertTrue(new File(tmp.getRoot(), "saveGameXml.xml").length() > 0);
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(tmp.getRoot(), SaveGame_Manage.DEFAULT_SAVE_NAME)));
		assertEquals(game.getOldGoldCount(), in.readLong());
		assertEquals(game.getOldFishCount(), in.readLong());
		in.close();
	}

	@Test
	public void helpOpensAndFlipsItsPages() {
		GameActivity game = GameScreen.start(true).get();
		game.findViewById(R.id.btnHelp).performClick();
		// Help opens a HelpDiaog; on page 0 the previous button is gone.
		HelpDiaog help = (HelpDiaog) ShadowDialog.getLatestDialog();
		ViewFlipper flipper = (ViewFlipper) help.findViewById(R.id.ViewFlipper01);
		View previous = help.findViewById(R.id.previous);
		View next = help.findViewById(R.id.next);
		assertEquals(View.GONE, previous.getVisibility());
		String[] titles = game.getResources().getStringArray(R.array.title_array);
		// Clicks next once per remaining title; with 4 titles the flipper shows pages 1, 2 and 3,
		// and on the last page the next button is gone.
		for (int page = 1; page < titles.length; page++) {
			next.performClick();
			assertEquals(page, flipper.getDisplayedChild());
		}
		assertEquals(View.GONE, next.getVisibility());
		// One step back from the last page lands on titles.length - 2, for example page 2 of 4.
		previous.performClick();
		assertEquals(titles.length - 2, flipper.getDisplayedChild());
		help.findViewById(R.id.close).performClick();
		assertTrue(!help.isShowing());
	}

	@Test
	public void backSavesAndReturnsToTheStartScreen() throws Exception {
		GameActivity game = GameScreen.start(true).get();
		GameScreen.frame(game.getView());
		GameScreen.idle(10);
		// Back must write the same files as the Save button, start StartGame and finish this
		// activity.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSaved(game);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(StartGame.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
