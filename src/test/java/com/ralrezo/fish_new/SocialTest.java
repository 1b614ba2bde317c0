/*
 * Checks what saving to and visiting the score store does: leaderboard scores, a serialized save
 * blob, unlocked achievements, and loading a friend's aquarium from that blob. The store is taken
 * from getInstance, and its users, scores and unlocks maps are emptied before each test. A friend
 * is visited by tapping the friends thumbnail and clicking the name in the FriendsDialog. The
 * player icon switches back to the player's own aquarium.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Model;

import com.openfeint.api.resource.Score;
import com.openfeint.internal.OpenFeintInternal;
import com.ralrezo.fish.event.Obj_Shop_ItemListenter_Goods;
import com.ralrezo.fish.friends.FriendsDialog;
import com.ralrezo.fish.openfeint.Player;
import com.ralrezo.save.SaveGameNet;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;
import com.ralrezo.shopsale.species.StopsGoods;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * emptyStore clears this instance before each test, so saves from earlier tests do not show up
	 * in later ones.
	 */
	private final OpenFeintInternal store = OpenFeintInternal.getInstance();

	@Before
	public void emptyStore() {
		store.users.clear();
		store.scores.clear();
		store.unlocks.clear();
	}

	/** Signs the player in, starts a new game, runs its first frame and saves it to the net with the given gold. */
	private GameActivity saved(String id, long gold) {
		GameScreen.signIn(tmp.getRoot(), id, "Player" + id);
		GameActivity game = GameScreen.start(true).get();
		GameScreen.frame(game.getView());
		GameScreen.idle(20);
		// Gold is set just before Save, so the posted gold score equals the argument.
		game.setOldGoldCount(gold);
		game.findViewById(R.id.SaveGame).performClick();
		return game;
	}

	/** Taps the friends panel's thumbnail and clicks the named player in the FriendsDialog it opens. */
	private void visit(GameActivity game, String name) {
		Layer panl = (Layer) game.getView().getEngine().getObjs().get("@+id/game_layer_panl");
		Rect thumb = ((Obj_Model) panl.getObjs().get("@+id/game_obj_thumbnail_friends")).getBounds();
		GameScreen.tap(game.getView(), thumb.centerX(), thumb.centerY());
		GameScreen.idle(20);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FriendsDialog);
		ListView list = dialog.findViewById(R.id.friends_list);
		for (int i = 0; i < list.getCount(); i++) {
			// Every entry with that name is clicked, not only the first.
			if (((Player) list.getItemAtPosition(i)).getUser().name.equals(name)) {
				list.performItemClick(null, i, i);
			}
		}
		GameScreen.idle(20);
	}

	private static String text(GameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void aSavePostsTheScoresTheSaveBlobAndTheAchievementsReached() throws Exception {
		GameActivity game = saved("1", 1500);
		Map<String, Score> scores = store.scores;
		// Score keys are the leaderboard id, a slash and the user id.
		assertEquals(1500, scores.get(Consts.Leaderboards_ID_GOLD + "/1").score);
		assertEquals(game.getOldFishCount(), scores.get(Consts.Leaderboards_ID_COUNT + "/1").score);
		byte[] blob = scores.get(Consts.Leaderboards_ID_Active_Users + "/1").blob;
		// The active-users score carries the save as a Java-serialized SaveGameNet, whose gold map
		// is keyed by the first id it lists.
		SaveGameNet net = (SaveGameNet) new ObjectInputStream(new ByteArrayInputStream(blob)).readObject();
		assertEquals(Long.valueOf(1500), net.getOldGoldCount().get(net.getId().get(0)));
		// At 1500 gold, exactly one unlock is recorded, keyed by user id, a slash and the
		// achievement id.
		assertEquals(Collections.singleton("1/" + Consts.Achievement_ID_gold1), store.unlocks);
		assertEquals("A achievement unlocked, go and check it?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aFriendsAquariumShowsAndThePlayerIconSwitchesBack() {
		saved("2", 777);
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		GameActivity game = GameScreen.start(true).get();
		GameScreen.frame(game.getView());
		GameScreen.idle(20);
		String ownGold = text(game, R.id.GoldCountView);
		// Places one ornament in the player's own aquarium at 300, 200, so its absence during the
		// visit can be seen.
		new Obj_Shop_ItemListenter_Goods().setYes(game.getView(), "@+id/game_obj_goods2", 300, 200,
				new StopsGoods(game, "g", "g", 0, 0, ShopCash.Gold, ShopMeat.General));

		visit(game, "Player2");
		assertEquals("Player2", text(game, R.id.player_name));
		assertEquals("777", text(game, R.id.GoldCountView));
		assertFalse(game.getView().isPlayer());
		assertEquals("your ornament stays home", 0, ornaments(game));

		game.findViewById(R.id.player_icon).performClick();
		GameScreen.idle(20);
		assertEquals("Player1", text(game, R.id.player_name));
		assertEquals(ownGold, text(game, R.id.GoldCountView));
		assertTrue(game.getView().isPlayer());
		assertEquals(1, ornaments(game));
	}

	private static int ornaments(GameActivity game) {
		int n = 0;
		// Counts the visible objects in the goods layer's draw list.
		for (Obj o : ((Layer) game.getView().getEngine().getObjs().get("@+id/game_layer_goods")).getObjDrawLists()) {
			n += o.isVisible() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aFriendWithoutASaveBlobLeavesYourOwnAquarium() {
		GameScreen.signIn(tmp.getRoot(), "3", "Player3");
		// Posts a score of 5 for player 3 with no blob, so player 3 is listed but has nothing to
		// load.
		Consts.post_leaderboard(null, Consts.Leaderboards_ID_Active_Users, 5, null);
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		GameActivity game = GameScreen.start(true).get();
		GameScreen.frame(game.getView());
		GameScreen.idle(20);

		visit(game, "Player3");
		// The failed download is reported in a toast; the player's own aquarium stays and the
		// friends dialog is closed.
		assertEquals("blobdown failure:This score has no blob.", ShadowToast.getTextOfLatestToast());
		assertEquals("Player1", text(game, R.id.player_name));
		assertTrue(game.getView().isPlayer());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
