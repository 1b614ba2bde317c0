/*
 * Plain holder of a player of the sign-in service; every field stays null until its setter is
 * called.
 */
package com.ralrezo.fish.openfeint;

import android.graphics.Bitmap;

import com.openfeint.api.resource.User;

/**
 * A player of the sign-in service: its id, name, user and icon.
 */
public class Player {
	private String id;
	private String name;
	private User user;
	/**
	 * The player's picture as a Bitmap, null until setIcon runs.
	 */
	private Bitmap icon;

	public Player() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
}
