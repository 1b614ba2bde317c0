/*
 * Drives the start screen under Robolectric in an 800x480 landscape configuration, after
 * GameScreen.signIn with a temporary folder, an id and a name. Each test clicks a button, runs the
 * main looper until idle, and then checks the started intent, the latest dialog, toast or log
 * line. The saves tests put .fish_new files, which the list shows, beside a .sav file, which it
 * leaves out. The sign-in tests clear the current user by reflection before clicking.
 */
package com.ralrezo.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.openfeint.api.OpenFeint;
import com.openfeint.internal.OpenFeintInternal;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.GameScreen;
import com.ralrezo.fish_new.HelpActivity;
import com.ralrezo.fish_new.R;
import com.ralrezo.fish_new.SelectArchived;
import com.ralrezo.fish_new.StartGame;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start screen's buttons other than a signed-in new game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartButtonsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StartGame start;

	@Before
	public void startScreen() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		start = Robolectric.buildActivity(StartGame.class).setup().get();
	}

	private static void idle() {
		// Clicks post work to the main looper; idling runs it so that results exist before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		start.findViewById(id).performClick();
		idle();
	}

	/**
	 * Presses OK on the newest dialog, which must be an AlertDialog, and returns it so its message
	 * can be checked.
	 */
	private static AlertDialog confirm() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return dialog;
	}

	private static void signOut() throws Exception {
		// Clearing the private currentUser field makes the client count as signed out without a
		// logout.
		Field user = OpenFeintInternal.class.getDeclaredField("currentUser");
		user.setAccessible(true);
		user.set(OpenFeintInternal.getInstance(), null);
	}

	@Test
	public void helpFlipsItsPagesAndReturnsToANewStartScreen() {
		click(R.id.Button03);
		// Help starts HelpActivity and finishes the start screen.
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(start.isFinishing());
		ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class, intent).setup();
		HelpActivity help = controller.get();
		ViewFlipper pages = (ViewFlipper) help.findViewById(R.id.ViewFlipper01);
		View previous = help.findViewById(R.id.previous), next = help.findViewById(R.id.next);
		// On the first page previous is hidden; each click on next moves one page on, up to the
		// last page, where next is hidden.
		assertEquals(View.GONE, previous.getVisibility());
		for (int page = 1; page < pages.getChildCount(); page++) {
			next.performClick();
			assertEquals(page, pages.getDisplayedChild());
		}
		assertEquals(View.GONE, next.getVisibility());
		previous.performClick();
		// previous from the last page shows the page before it, and next is visible again.
		assertEquals(pages.getChildCount() - 2, pages.getDisplayedChild());
		assertEquals(View.VISIBLE, next.getVisibility());
		// Home leaves the help screen as it is
		controller.pause().stop();
		// Home only stops the activity: it neither finishes nor starts another one.
		assertNull(shadowOf(help).getNextStartedActivity());
		assertFalse(help.isFinishing());
		controller.start().resume();
		// Back returns to a new start screen
		help.onBackPressed();
		controller.pause();
		// Back finishes help and starts StartGame.
		assertEquals(StartGame.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void savedGamesListDeleteAndRead() throws Exception {
		Calendar evening = Calendar.getInstance();
		// A known file time lets the list's date column be matched exactly in the form
		// year-month-day hours:minutes:seconds.
		evening.set(2012, Calendar.MAY, 6, 19, 30, 0);
		new File(tmp.getRoot(), "one.fish_new").createNewFile();
		new File(tmp.getRoot(), "one.fish_new").setLastModified(evening.getTimeInMillis());
		new File(tmp.getRoot(), "two.fish_new").createNewFile();
		// Two rows are expected for these three files, so the .sav file must stay out of the list.
		new File(tmp.getRoot(), "two.sav").createNewFile();
		click(R.id.Button04);
		Dialog saves = ShadowDialog.getLatestDialog();
		assertTrue(saves instanceof SelectArchived);
		ListView list = (ListView) saves.findViewById(R.id.ListView01);
		assertEquals(2, list.getCount());
		View read = saves.findViewById(R.id.Button01), delete = saves.findViewById(R.id.Button02);
		// Neither read nor delete is enabled until a row is chosen.
		assertFalse(read.isEnabled() || delete.isEnabled());
		// Row order is not fixed, so the row named one is located first.
		int one = ((TextView) list.getChildAt(0).findViewById(R.id.TextView01)).getText().equals("one") ? 0 : 1;
		assertEquals("2012-05-06 19:30:00", ((TextView) list.getChildAt(one).findViewById(R.id.TextView02)).getText());

		shadowOf(list).performItemClick(one);
		assertTrue(read.isEnabled() && delete.isEnabled());
		// Delete asks first; after OK the file is gone and the list keeps one row.
		delete.performClick();
		confirm();
		assertFalse(new File(tmp.getRoot(), "one.fish_new").exists());
		assertEquals(1, list.getCount());

		shadowOf(list).performItemClick(0);
		read.performClick();
		confirm();
		Intent game = shadowOf(start).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// The chosen save's file name, with its extension, reaches the game under SAVENAME.
		assertEquals("two.fish_new", game.getStringExtra(StartGame.SAVENAME));
		assertFalse(saves.isShowing());
	}

	@Test
	public void readAndDeleteDoNothingWithoutAChosenRow() throws Exception {
		new File(tmp.getRoot(), "one.fish_new").createNewFile();
		click(R.id.Button04);
		Dialog saves = ShadowDialog.getLatestDialog();
		// Without a chosen row both buttons do nothing: no new dialog, no activity, and the file
		// stays.
		saves.findViewById(R.id.Button01).performClick();
		saves.findViewById(R.id.Button02).performClick();
		idle();
		assertSame(saves, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(start).getNextStartedActivity());
		assertTrue(new File(tmp.getRoot(), "one.fish_new").exists());
	}

	@Test
	public void beforeSignInNewGameAndContinueAskForLogin() throws Exception {
		signOut();
		// Signed out, Button02 shows No login. at once; Button01 shows it too, and its OK signs
		// the player in.
		click(R.id.Button02);
		assertEquals("No login.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		click(R.id.Button01);
		assertEquals("No login.", shadowOf(confirm()).getMessage());
		assertTrue(OpenFeint.isUserLoggedIn());

		// Signed in now, Button01 starts a new game, marked by NEWGAMEFLAG.
		click(R.id.Button01);
		confirm();
		Intent game = shadowOf(start).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getBooleanExtra(StartGame.NEWGAMEFLAG, false));
	}

	@Test
	public void offlineNewGameAndContinueShowTheOfflineNotice() {
		ConnectivityManager net = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network both buttons show the two-line offline notice as a toast and
		// start nothing.
		shadowOf(net).setActiveNetworkInfo(null);
		String notice = start.getString(R.string.of_offline_notification) + "\n"
				+ start.getString(R.string.of_offline_notification_line2);
		click(R.id.Button01);
		assertEquals(notice, ShadowToast.getTextOfLatestToast());
		// Resetting the toasts makes the next assertion see only the toast from Button02.
		ShadowToast.reset();
		click(R.id.Button02);
		assertEquals(notice, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void bugOpensTheFeedback() {
		click(R.id.Bug);
		// The feedback call is checked through the last line it writes under its log tag.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
		assertEquals("openFeedbackActivity StartGame", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void leaderboardOpensTheDashboard() throws Exception {
		signOut();
		// Opening the dashboard while signed out ends with a signed-in user.
		click(R.id.Button_dashboard);
		assertTrue(OpenFeint.isUserLoggedIn());
	}
}
