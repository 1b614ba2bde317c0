/*
 * Picture-download callback for one user that wraps the result in a Player, adds it to this
 * callback's own list, then calls the subclass's UpdatePanlFriends with no arguments. On failure
 * it shows a toast and still adds the player, only without an icon; on success the icon is set.
 */
package com.ralrezo.fish.openfeint;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ralrezo.fish_new.GameActivity;
import com.openfeint.api.resource.User;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfilePicture extends User.DownloadProfilePictureCB {

	/**
	 * Belongs to this callback alone; each instance starts empty.
	 */
	private List<Player> players = new ArrayList<Player>();
	/**
	 * User whose name and id fill each Player built here.
	 */
	private User user;

	public ProfilePicture(User user) {
		this.user = user;
	}

	@Override
	public void onFailure(String exceptionMessage) {
		Toast.makeText(GameActivity.getInstant(),
				String.format("Couldn't download profile pic (%s)",
						exceptionMessage), Toast.LENGTH_SHORT).show();
		Player _player = new Player();
		_player.setName(user.name);
		_player.setId(user.userID());
		_player.setUser(user);
		if (players.size() == 0) {
			players.add(_player);
		} else {
			for (int i = 0; i < players.size(); i++) {
				if (!players.get(i).getId().equals(_player.getId())) {
					players.add(_player);
				}
			}
		}
		UpdatePanlFriends();
	}

	@Override
	public void onSuccess(Bitmap iconBitmap) {
		Player _player = new Player();
		_player.setName(user.name);
		_player.setIcon(iconBitmap);
		_player.setId(user.userID());
		_player.setUser(user);
		if (players.size() == 0) {
			players.add(_player);
		} else {
			for (int i = 0; i < players.size(); i++) {
				if (players.get(i).getId().compareTo(_player.getId()) != 0) {
					players.add(_player);
				} else {
					// A matching entry keeps an icon it already has; only a missing one is filled
					// in.
					if (players.get(i).getIcon() == null) {
						players.get(i).setIcon(iconBitmap);
					}
				}
			}
		}
		UpdatePanlFriends();
	}

	public abstract void UpdatePanlFriends();

}
