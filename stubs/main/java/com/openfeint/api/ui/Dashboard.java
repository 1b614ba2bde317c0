// Stand-in for the sign-in and social service's dashboard (not the real library): opening it signs
// in the local player named by the system properties openfeint.user.id and openfeint.user.name.
package com.openfeint.api.ui;

import com.openfeint.internal.OpenFeintInternal;

public class Dashboard {
	public static void open() {
		OpenFeintInternal.getInstance().signIn();
	}

	public static void openAchievements() {
		open();
	}
}
