// Stand-in for the sign-in and social service's player (not the real library): friends are the
// other players the local store knows; the profile picture is a small solid square.
package com.openfeint.api.resource;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.openfeint.internal.OpenFeintInternal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class User {
	public String name;
	private final String id;

	public User(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String userID() {
		return id;
	}

	public void load(LoadCB cb) {
		cb.onSuccess();
	}

	public void downloadProfilePicture(DownloadProfilePictureCB cb) {
		Bitmap icon = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		// One colour per player, so players can be told apart.
		icon.eraseColor(Color.HSVToColor(new float[] { (id.hashCode() & 0xff) * 360f / 256, 0.6f, 0.9f }));
		cb.onSuccess(icon);
	}

	public void getFriends(GetFriendsCB cb) {
		List<User> friends = new ArrayList<User>();
		Map<String, User> users = OpenFeintInternal.getInstance().users;
		synchronized (users) {
			for (User u : users.values()) {
				if (!u.id.equals(id)) {
					friends.add(u);
				}
			}
		}
		cb.onSuccess(friends);
	}

	public static abstract class LoadCB {
		public abstract void onSuccess();

		public void onFailure(String exceptionMessage) {
		}
	}

	public static abstract class DownloadProfilePictureCB {
		public abstract void onSuccess(Bitmap iconBitmap);

		public void onFailure(String exceptionMessage) {
		}
	}

	public static abstract class GetFriendsCB {
		public abstract void onSuccess(List<User> friends);

		public void onFailure(String exceptionMessage) {
		}
	}
}
