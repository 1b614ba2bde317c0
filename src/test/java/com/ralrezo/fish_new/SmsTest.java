/*
 * Covers the SMS features of an aquarium fish: binding it to a phone contact, drawing texts from
 * that contact over the fish, and sending a text from the fish's dialog. A stub contacts provider
 * answers the pick result. Received messages are hand-built PDUs sent as the SMS broadcast, and
 * sent messages are read back from the shadow SmsManager. Drawing is checked by rendering the fish
 * alone and scanning for near-white pixels above or below its bounds.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;

import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;

import com.ralrezo.fish.dialog.SMS_Dialog;
import com.ralrezo.fish.obj.Obj_Fish;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SmsTest {
	/**
	 * Photo bytes that the stub provider returns, compared back in the binding test.
	 */
	private static final byte[] PHOTO = { 1, 2, 3 };

	/** The phone's contacts, as the contacts app would answer: one contact, Ann, 555-123-4567. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c;
			// A contact's photo sub-directory yields the photo bytes.
			if (uri.getPath().endsWith(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)) {
				c = new MatrixCursor(new String[] { ContactsContract.Contacts.Photo.PHOTO });
				c.addRow(new Object[] { PHOTO });
			} else if (uri.getPath().startsWith("/data/phones")) {
				c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				c.addRow(new Object[] { "555-123-4567" });
			} else {
				// Any other path is the contact itself, id 7 with a phone, which is the id the
				// pick result points at.
				c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				c.addRow(new Object[] { 7, "Ann", 1 });
			}
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported and store nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GameActivity game;
	private Obj_Fish fish;

	/** A new game after its first frame, which hands the fish to SMS_Manage. */
	@Before
	public void start() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		game = GameScreen.start(true).get();
		GameScreen.frame(game.getView());
		GameScreen.idle(20);
		// Keeps the last visible object in the main layer; the cast assumes it is an Obj_Fish.
		for (Obj o : ((Layer) game.getView().getEngine().getObjs().get("@+id/game_layer_main")).getObjs().values()) {
			if (o.isVisible()) {
				fish = (Obj_Fish) o;
			}
		}
	}

	/** Taps the fish and picks the given option (1 to 5) in the option dialog it opens. */
	private void option(int option) {
		GameScreen.tap(game.getView(), fish.getBounds().centerX(), fish.getBounds().centerY());
		GameScreen.idle(20);
		GridView options = ShadowDialog.getLatestDialog().findViewById(R.id.Gay_select);
		// Grid positions are zero-based, so option 1 is position 0; no row view is passed.
		options.performItemClick(null, option - 1, option - 1);
		GameScreen.idle(20);
	}

	/** An SMS as the phone broadcasts it: one SMS-DELIVER pdu from the number, in UCS-2. */
	private void receive(String from, String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The address length counts digits only; a leading plus is dropped and instead selects
		// 0x91 rather than 0x81 for the type byte.
		String digits = from.replace("+", "");
		pdu.write(new byte[] { 0, 4, (byte) digits.length(), (byte) (from.startsWith("+") ? 0x91 : 0x81) });
		// An odd digit count is padded with F, and each pair is written with its second digit in
		// the high nibble, so 15 becomes 0x51.
		String d = digits.length() % 2 == 0 ? digits : digits + "F";
		for (int i = 0; i < d.length(); i += 2) {
			pdu.write(Character.digit(d.charAt(i + 1), 16) << 4 | Character.digit(d.charAt(i), 16));
		}
		// The text goes in as UTF-16BE, and its byte length (two per character, so 4 for Hi) is
		// the last header byte.
		byte[] body = text.getBytes("UTF-16BE");
		pdu.write(new byte[] { 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) body.length });
		pdu.write(body);
		// The pdus extra is an array of byte arrays, one per message part.
		game.sendBroadcast(new Intent(Consts.SMSACTION).putExtra("pdus", new Object[] { pdu.toByteArray() }));
		GameScreen.idle(20);
	}

	/** Whether the fish, drawn alone, puts white text pixels in the rows from top to bottom (taken from its bounds). */
	private boolean textDrawn(boolean aboveFish) {
		// The bitmap is taller than the screen and shifted down by 200, so text drawn above a fish
		// near the top still lands inside it.
		Bitmap bitmap = Bitmap.createBitmap(800, 880, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(0, 200);
		fish.draw(canvas);
		Rect b = fish.getBounds();
		// Above scans 30 rows starting 60 above the fish's top; below scans 5 rows just under its
		// bottom. A top of 100 scans rows 240 to 269.
		int top = 200 + (aboveFish ? b.top - 60 : b.bottom + 1);
		for (int y = top; y < top + (aboveFish ? 30 : 5); y++) {
			// Columns run from 30 left of the fish to 150 right of it, clamped to the bitmap.
			for (int x = Math.max(0, b.left - 30); x < Math.min(800, b.right + 150); x++) {
				int c = bitmap.getPixel(x, y);
				// Near-white means alpha above 100 and every colour channel above 200.
				if (Color.alpha(c) > 100 && Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void option1BindsAPickedContactAndDrawsItsNameUnderTheFish() {
		// Registers the stub under the contacts authority, so the URI in the pick result resolves
		// to it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		assertFalse(textDrawn(false));
		option(1);
		ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Consts.PICK_CONTACT, pick.requestCode);
		// Feeds the picker's result back as if contact 7 had been chosen.
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));

		assertTrue(fish.isBinding());
		assertEquals("Ann", fish.getSms_Name());
		assertEquals("5551234567", fish.getSms_number());
		assertArrayEquals(PHOTO, fish.getSms_photo());
		assertTrue(textDrawn(false));
	}

	@Test
	public void anSmsFromTheBoundNumberIsDrawnOverTheFish() throws Exception {
		fish.setBinding(true);
		fish.setSms_number("5551234567");
		assertFalse(textDrawn(true));
		// a pdu that does not decode is passed over
		game.sendBroadcast(new Intent(Consts.SMSACTION).putExtra("pdus", new Object[] { new byte[] { 0 } }));
		GameScreen.idle(20);
		receive("+15551234567", "Hi");
		// Only the text of the pdu that decodes is kept.
		assertEquals(Collections.singletonList("Hi"), fish.getSmsContent());
		assertTrue(textDrawn(true));
	}

	@Test
	public void theSenderMatchesWhenEitherNumberHoldsTheOther() throws Exception {
		fish.setBinding(true);
		fish.setSms_number("+15551234567");
		// The bound number holds the sender's local form, so it matches; the second sender matches
		// neither way, so the content stays unchanged.
		receive("5551234567", "local");
		assertEquals(Collections.singletonList("local"), fish.getSmsContent());
		receive("+15559999999", "other");
		assertEquals(Collections.singletonList("local"), fish.getSmsContent());
	}

	@Test
	public void option2SendsTheTextToTheBoundNumberButNotAnEmptyOne() {
		fish.setBinding(true);
		fish.setSms_number("5551234567");
		option(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SMS_Dialog);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		// An empty text sends nothing and leaves the dialog open.
		dialog.findViewById(R.id.fish_diaog_button_send).performClick();
		assertNull(sms.getLastSentTextMessageParams());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.EditSMS)).setText("Hello");
		dialog.findViewById(R.id.fish_diaog_button_send).performClick();
		assertEquals("5551234567", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Hello", sms.getLastSentTextMessageParams().getText());
		assertEquals("Message sent.", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}
}
