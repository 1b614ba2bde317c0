// Stand-in for the sign-in and social service's leaderboard (not the real library): reads the
// in-memory store; a player with no score on the board gets onSuccess(null).
package com.openfeint.api.resource;

import com.openfeint.internal.OpenFeintInternal;

public class Leaderboard {
	private final String id;

	public Leaderboard(String id) {
		this.id = id;
	}

	String key(User user) {
		return id + "/" + user.userID();
	}

	public void getUserScore(User user, GetUserScoreCB cb) {
		cb.onSuccess(OpenFeintInternal.getInstance().scores.get(key(user)));
	}

	public static abstract class GetUserScoreCB {
		public abstract void onSuccess(Score score);

		public void onFailure(String exceptionMessage) {
		}
	}
}
