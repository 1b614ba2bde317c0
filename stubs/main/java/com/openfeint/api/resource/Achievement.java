// Stand-in for the sign-in and social service's achievement (not the real library): unlock records
// the signed-in player's unlock in the in-memory store.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;
import com.openfeint.internal.OpenFeintInternal;

public class Achievement {
	private final String id;

	public Achievement(String id) {
		this.id = id;
	}

	public void unlock(UnlockCB cb) {
		User u = OpenFeint.getCurrentUser();
		if (u == null) {
			cb.onFailure("No user currently logged in.");
			return;
		}
		cb.onSuccess(OpenFeintInternal.getInstance().unlocks.add(u.userID() + "/" + id));
	}

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(String exceptionMessage) {
		}
	}
}
