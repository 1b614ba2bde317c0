package com.ralrezo.fish.sms;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.ralrezo.fish_new.Consts;

/**
 * Opens the contact picker; the picked contact comes back to the activity's onActivityResult.
 */
public class StartConstsActivity {
	public StartConstsActivity(Activity activity) {
		// The picker starts as soon as this object is built.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// The answer comes back with requestCode Consts.PICK_CONTACT, which onActivityResult must
		// check for.
		activity.startActivityForResult(intent, Consts.PICK_CONTACT);
	}
}
