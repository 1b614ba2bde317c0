package com.solleno.fish.buyGoods_Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.GameScreen;
import com.ralrezo.fish_new.R;
import com.ralrezo.fish_new.StartGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BuySeashellsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void signIn() throws Exception {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		GameServer.start();
	}

	@After
	public void stopServer() {
		GameServer.stop();
	}

	/**
	 * Takes the next started activity off the activity's queue and checks its class, so each
	 * launch can be read only once. If nothing was started, getComponent fails on null.
	 */
	private static Intent next(Activity from, Class<?> to) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The start screen's shop button, then the given pack on the shop page. */
	private static Intent pack(int id) {
		StartGame start = Robolectric.buildActivity(StartGame.class).setup().get();
		start.findViewById(R.id.buyGoods_button).performClick();
		// The shop is built from the intent the start screen launched, so its extras reach the
		// shop as they would on a device.
		BuyGoodsMain shop = Robolectric.buildActivity(BuyGoodsMain.class, next(start, BuyGoodsMain.class)).setup().get();
		shop.findViewById(id).performClick();
		return next(shop, PaypalButton.class);
	}

	@Test
	public void aPackEndsUnpaidAndTheSurveyReachesTheServer() {
		Intent item = pack(R.id.shop_goods2);
		assertEquals("66666", item.getStringExtra(BuyGoodsMain.ITEM_ID));
		PaypalButton pay = Robolectric.buildActivity(PaypalButton.class, item).setup().get();
		LinearLayout box = (LinearLayout) pay.findViewById(R.id.paypal_linearLayout);
		// The layout appears only once the goods and payment data have come back from the server.
		// The loop gives it up to 400 rounds of GameScreen.idle(25) before the assertion fails.
		for (int i = 0; i < 400 && box == null; i++) {
			GameScreen.idle(25);
			box = (LinearLayout) pay.findViewById(R.id.paypal_linearLayout);
		}
		assertNotNull("the goods and payment data loaded", box);
		box.getChildAt(0).performClick();
		// The checkout page's result is handed back by hand as cancelled, so the activity runs its
		// cancel path.
		shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("The transaction has been cancelled.", ((TextView) pay.findViewById(R.id.info_textView)).getText());
		AlertDialog survey = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picks the third answer (index 2); the server must receive exactly that answer's text.
		shadowOf(survey.getListView()).performItemClick(2);
		survey.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains the main looper so the work posted by the click runs before the server is polled.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 400 && GameServer.transInfos().isEmpty(); i++) {
			GameScreen.idle(25);
		}
		assertEquals("[I don't beleive paypal.]", GameServer.transInfos().toString());
	}

	@Test
	public void cancelWhileLoadingReturnsToTheShop() {
		// The load is held back, so the progress dialog is still up.
		ShadowPausedAsyncTask.overrideExecutor(load -> {
		});
		PaypalButton pay = Robolectric.buildActivity(PaypalButton.class, pack(R.id.shop_goods1)).setup().get();
		pay.progressDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shop = next(pay, BuyGoodsMain.class);
		// The "1" here is the user id that signIn set up.
		assertEquals("1", shop.getStringExtra("userId"));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void theGameScreensMarketOpensTheShop() {
		GameActivity game = GameScreen.start(true).get();
		game.findViewById(R.id.marketButton).performClick();
		Intent shop = next(game, BuyGoodsMain.class);
		// The user name comes from the sign-in in signIn.
		assertEquals("Player1", shop.getStringExtra("userName"));
		assertTrue(game.isFinishing());
	}
}
