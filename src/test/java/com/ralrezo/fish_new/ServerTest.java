/*
 * Robolectric tests that run the game against the stub GameServer, which is started before each
 * test and stopped after it. They cover the start screen's notice dialog and its link, saving to
 * the server and continuing from that archive, the failure dialog for a player with no archive,
 * the zip helper's round trip, and the autosave interval logged under the "Configure time" tag.
 * Polling loops idle in 25 ms steps for a bounded count, so a missing server reply fails an
 * assertion instead of hanging. Player 7's archive and currency are read back through
 * GameServer.archive and GameServer.currency.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elromex.common.Zip_Uitl;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Goods;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish.starfish.Obj_Starfish;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;
import com.ralrezo.save.SaveGame_Manage;
import com.ralrezo.shopsale.species.StopsGoods;
import com.solleno.notice.AlertDialog_Notice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.server.GameServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ServerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void startTheServer() throws Exception {
		GameServer.start();
	}

	@After
	public void stopTheServer() {
		GameServer.stop();
	}

	/** The visible objects of a layer (the hidden ones are templates). */
	private static List<Obj> visible(MainView view, String layer) {
		// Collects the visible objects in draw-list order; an empty list means only templates are
		// in the layer.
		List<Obj> objs = new ArrayList<Obj>();
		for (Obj o : ((Layer) view.getEngine().getObjs().get(layer)).getObjDrawLists()) {
			if (o.isVisible()) {
				objs.add(o);
			}
		}
		return objs;
	}

	@Test
	public void theStartScreenShowsTheNotice() throws Exception {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		StartGame start = Robolectric.setupActivity(StartGame.class);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// The notice's title, message and button text come from the stub server; the message is
		// the second child of the dialog's view.
		assertEquals("Notice", shadowOf(notice).getTitle());
		TextView message = (TextView) ((ViewGroup) shadowOf(notice).getView()).getChildAt(1);
		assertEquals("This notice comes from the test server.\nHave fun.", message.getText().toString());
		assertEquals("Find out more", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs what the click posted to the main looper before the started activity is
		// read.
		GameScreen.idle(0);
		Intent link = shadowOf(start).getNextStartedActivity();
		assertEquals(Uri.parse("http://127.0.0.1:18080/"), link.getData());

		// with no image address the notice still shows
		new AlertDialog_Notice(start, start.getString(R.string.Notice_address), "").showNotice();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != notice);
	}

	@Test
	public void saveThenContinueBringsTheAquariumBack() throws Exception {
		GameScreen.signIn(tmp.getRoot(), "7", "Player7");
		GameActivity game = GameScreen.start(true).get();
		MainView view = game.getView();
		// The first two frames read the seashells from the server.
		GameScreen.frame(view);
		GameScreen.frame(view);
		// A new game's plain aquarium: its fish, no starfish, no ornament.
		Obj_Fish fish = (Obj_Fish) visible(view, "@+id/game_layer_main").get(0);
		// The hunger flag and the protagonist's numbers are set to values a new game would not
		// have, so the continued game can be checked against them.
		fish.getMFlish().setHungryed(true);
		Obj_Protagonist player = AimHitArbitration.getInstanst().getProtagonist();
		player.setGold_cash(432);
		player.setPollution_(6);
		player.setSeashells(9);
		// The first save passes null as the old archive, so save waits only until the server holds
		// some archive and the currency; the archive unzips to XML holding a saveGame_Xml element.
		byte[] archive = save(game, null);
		assertTrue(new String(Zip_Uitl.unZip(archive), "UTF-8").contains("<saveGame_Xml"));

		// start(false) continues the default save; after one frame there must be one hungry fish
		// with the same upgrade index, no ornaments, no starfish, and the saved gold, pollution
		// and seashells.
		game = GameScreen.start(false).get();
		view = game.getView();
		GameScreen.frame(view);
		List<Obj> fishes = visible(view, "@+id/game_layer_main");
		assertEquals(1, fishes.size());
		assertTrue(((Obj_Fish) fishes.get(0)).isHungryed());
		assertEquals(fish.getUpgradeIndex(), ((Obj_Fish) fishes.get(0)).getUpgradeIndex());
		assertEquals(0, visible(view, "@+id/game_layer_goods").size());
		assertEquals(0, visible(view, "@+id/game_layer_main_starfish").size());
		// The protagonist is read again from AimHitArbitration after the restart rather than
		// reused from the first game.
		player = AimHitArbitration.getInstanst().getProtagonist();
		assertEquals(432, player.getGold_cash());
		assertEquals(6, player.getPollution_());
		assertEquals(9, player.getSeashells());

		// A second save with a gold ornament and a starfish.
		new Obj_Shop_ItemListenter_Goods().setYes(view, "@+id/game_obj_goods2", 300, 200,
				new StopsGoods(game, "g", "g", 0, 0, ShopCash.Gold, ShopMeat.General));
		// A starfish is made from the b11 template, given 4 life points, put into the layer's map,
		// and the layer is sorted before the save.
		Layer stars = (Layer) view.getEngine().getObjs().get("@+id/game_layer_main_starfish");
		Obj_Starfish star = ((Obj_Starfish) stars.getObjs().get("@+id/game_obj_protagonist_b11")).newObj_Starfish(game);
		star.setLife_point(4);
		stars.getObjs().put(star.getId(), star);
		stars.sort();
		// Passing the first archive makes save wait until the server holds a different array
		// object.
		save(game, archive);
		view = GameScreen.start(false).get().getView();
		GameScreen.frame(view);
		List<Obj> goods = visible(view, "@+id/game_layer_goods");
		assertEquals(1, goods.size());
		assertEquals("@+id/game_obj_goods2", ((Obj_Item_Goods) goods.get(0)).getGoodsType());
		List<Obj> starfish = visible(view, "@+id/game_layer_main_starfish");
		assertEquals(1, starfish.size());
		assertEquals(4, ((Obj_Starfish) starfish.get(0)).getLife_point());
	}

	/** Presses Save and waits until the server holds a new archive and the seashells. */
	private static byte[] save(GameActivity game, byte[] old) {
		// Save then waits in 25 ms steps, up to 200 times (about 5 s), until the archive differs
		// by reference from old and a currency value exists; that currency must be 9, the
		// seashells set earlier.
		GameScreen.frame(game.getView());
		GameScreen.idle(10);
		game.findViewById(R.id.SaveGame).performClick();
		byte[] archive = GameServer.archive("7");
		for (int i = 0; i < 200 && (archive == old || GameServer.currency("7") == null); i++) {
			GameScreen.idle(25);
			archive = GameServer.archive("7");
		}
		assertEquals(Integer.valueOf(9), GameServer.currency("7"));
		return archive;
	}

	@Test
	public void aPlayerWithNoArchiveFailsTheLoad() {
		GameScreen.signIn(tmp.getRoot(), "8", "Player8");
		// Continues a game (NEWGAMEFLAG false) for player 8, who has no archive on the stub
		// server.
		Intent intent = new Intent(Robolectric.setupActivity(StartGame.class), GameActivity.class);
		intent.putExtra(StartGame.SAVENAME, SaveGame_Manage.DEFAULT_SAVE_NAME);
		intent.putExtra(StartGame.NEWGAMEFLAG, false);
		// The notice StartGame showed is remembered, so the loop can wait for a different latest
		// dialog, which must be the load failure.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		Robolectric.buildActivity(GameActivity.class, intent).setup();
		AlertDialog dialog = notice;
		for (int i = 0; i < 200 && dialog == notice; i++) {
			GameScreen.idle(25);
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("Data failed to load.", shadowOf(dialog).getMessage());
	}

	@Test
	public void zipRoundTrips() throws Exception {
		// Longer than unZip's 1024-byte buffer.
		byte[] data = "<fish>aquarium</fish>".repeat(200).getBytes("UTF-8");
		// The 21-byte string repeated 200 times gives 4200 bytes, so unZip must fill its buffer
		// more than once.
		assertArrayEquals(data, Zip_Uitl.unZip(Zip_Uitl.zip(data)));
	}

	@Test
	public void theAutosaveIntervalComesFromTheFile() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		GameScreen.start(true);
		// Waits up to 200 idles for the first log under the tag; its message must be 60000, and if
		// none arrives the null compared fails the assertion instead of throwing.
		for (int i = 0; i < 200 && ShadowLog.getLogsForTag("Configure time").isEmpty(); i++) {
			GameScreen.idle(25);
		}
		List<ShadowLog.LogItem> read = ShadowLog.getLogsForTag("Configure time");
		assertEquals("60000", read.isEmpty() ? null : read.get(0).msg);
	}
}
