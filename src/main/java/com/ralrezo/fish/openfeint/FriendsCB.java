/*
 * Turns a friends list into Player objects by starting one profile-picture download per friend
 * and, as each download finishes, adding a Player to one shared list and passing the whole list to
 * the subclass's UpdatePanlFriends. The subclass is called once per friend, with a list that grows
 * by one each time, in the order the downloads finish; an empty friends list never calls it.
 */
package com.ralrezo.fish.openfeint;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ralrezo.fish_new.GameActivity;
import com.openfeint.api.resource.User;

import java.util.ArrayList;
import java.util.List;

public abstract class FriendsCB extends User.GetFriendsCB {
	private List<Player> players = null;

	public FriendsCB() {
		players = new ArrayList<Player>();
	}

	@Override
	public void onSuccess(List<User> friends) {
		for (int i = 0; i < friends.size(); i++) {
			final User u = friends.get(i);
			u.downloadProfilePicture(new User.DownloadProfilePictureCB() {

				@Override
				public void onFailure(String exceptionMessage) {
					// A failed download still adds the friend, only without an icon.
					Player _player = new Player();
					_player.setId(u.userID());
					_player.setName(u.name);
					_player.setUser(u);
					players.add(_player);
					UpdatePanlFriends(players);
				}

				@Override
				public void onSuccess(Bitmap iconBitmap) {
					Player _player = new Player();
					_player.setId(u.userID());
					_player.setName(u.name);
					_player.setUser(u);
					_player.setIcon(iconBitmap);
					players.add(_player);
					UpdatePanlFriends(players);
				}
			});
		}

	}

	@Override
	public void onFailure(String exceptionMessage) {
		Toast.makeText(GameActivity.getInstant(), exceptionMessage,
				Toast.LENGTH_SHORT).show();
	}

	public abstract void UpdatePanlFriends(List<Player> players);

}
