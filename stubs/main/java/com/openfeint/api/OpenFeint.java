// Stand-in for the sign-in and social service (not the real library): reports the local sign-in
// and asks the device whether a network is connected.
package com.openfeint.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.openfeint.api.resource.User;
import com.openfeint.internal.OpenFeintInternal;

public class OpenFeint {
	public static User getCurrentUser() {
		return OpenFeintInternal.getInstance().getCurrentUser();
	}

	public static boolean isUserLoggedIn() {
		return getCurrentUser() != null;
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) OpenFeintInternal.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
