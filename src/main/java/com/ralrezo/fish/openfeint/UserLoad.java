/*
 * Load callback for one user: once the user is loaded it downloads the profile picture and
 * forwards the picture callback's update to this object's own UpdatePanlFriends, while a failed
 * load only shows the error as a toast.
 */
package com.ralrezo.fish.openfeint;

import android.widget.Toast;

import com.ralrezo.fish_new.GameActivity;
import com.openfeint.api.resource.User;

public abstract class UserLoad extends User.LoadCB {

	private User user;

	public UserLoad(User user) {
		this.user = user;
	}

	@Override
	public void onFailure(String exceptionMessage) {
		Toast.makeText(GameActivity.getInstant(), exceptionMessage,
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onSuccess() {

		user.downloadProfilePicture(new ProfilePicture(user) {
			@Override
			public void UpdatePanlFriends() {
				UserLoad.this.UpdatePanlFriends();
			}
		});
	}

	public abstract void UpdatePanlFriends();

}
