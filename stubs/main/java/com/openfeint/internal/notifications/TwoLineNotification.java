// Stand-in for the sign-in and social service's notice (not the real library): shows both lines as a Toast.
package com.openfeint.internal.notifications;

import android.widget.Toast;

import com.openfeint.api.Notification;
import com.openfeint.internal.OpenFeintInternal;

public class TwoLineNotification {
	public static void show(String line1, String line2, Notification.Category category, Notification.Type type) {
		Toast.makeText(OpenFeintInternal.getInstance().getContext(), line1 + "\n" + line2,
				Toast.LENGTH_LONG).show();
	}
}
