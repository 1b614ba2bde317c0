// Stand-in for the sign-in and social service's score (not the real library): submitTo keeps the
// signed-in player's latest score and blob per board in the in-memory store.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;
import com.openfeint.internal.OpenFeintInternal;

public class Score {
	public byte[] blob;
	public final long score;

	public Score(long score, String displayText) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		User u = OpenFeint.getCurrentUser();
		if (u == null) {
			cb.onFailure("No user currently logged in.");
			return;
		}
		Score old = OpenFeintInternal.getInstance().scores.put(leaderboard.key(u), this);
		cb.onSuccess(old == null || score > old.score);
		if (blob != null) {
			cb.onBlobUploadSuccess();
		}
	}

	public void downloadBlob(DownloadBlobCB cb) {
		if (blob == null) {
			cb.onFailure("This score has no blob.");
		} else {
			cb.onSuccess();
		}
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(String exceptionMessage) {
		}

		public void onBlobUploadSuccess() {
		}

		public void onBlobUploadFailure(String exceptionMessage) {
		}
	}

	public static abstract class DownloadBlobCB {
		public abstract void onSuccess();

		public void onFailure(String exceptionMessage) {
		}
	}
}
