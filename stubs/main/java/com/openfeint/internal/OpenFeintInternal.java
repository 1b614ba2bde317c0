// Stand-in for the sign-in and social service (not the real library): holds the signed-in player
// and the in-memory store of players, scores and unlocks that the other stand-in classes share.
package com.openfeint.internal;

import android.app.ActivityThread;
import android.content.Context;

import com.openfeint.api.resource.Score;
import com.openfeint.api.resource.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OpenFeintInternal {
	private static final OpenFeintInternal instance = new OpenFeintInternal();

	/** Every player seen by sign-in, by user id. */
	public final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<String, User>());
	/** Each player's latest score per board, keyed "leaderboardId/userId". */
	public final Map<String, Score> scores = Collections.synchronizedMap(new HashMap<String, Score>());
	/** Unlocked achievements, as "userId/achievementId". */
	public final Set<String> unlocks = Collections.synchronizedSet(new HashSet<String>());

	private User currentUser;

	public static OpenFeintInternal getInstance() {
		return instance;
	}

	/** Nothing in the game hands the service a context, so the application's own is used. */
	public Context getContext() {
		return ActivityThread.currentApplication();
	}

	public User getCurrentUser() {
		return currentUser;
	}

	/** Signs in the player named by the system properties openfeint.user.id / openfeint.user.name. */
	public void signIn() {
		String id = System.getProperty("openfeint.user.id", "1");
		String name = System.getProperty("openfeint.user.name", "Player1");
		User u = users.get(id);
		if (u == null) {
			u = new User(id, name);
			users.put(id, u);
		}
		u.name = name;
		currentUser = u;
	}
}
