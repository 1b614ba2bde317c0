package com.ralrezo.shopsale;

import com.ralrezo.shopsale.kind.ShopCash;

/**
 * A shop item: its name, its prices in gold and seashells, what it is paid with, and the message
 * of the last purchase.
 */
public abstract class StopItem implements Goods {
	private String name;
	private long gold;
	private long seashells;
	/**
	 * This says which cash pays for the item.
	 */
	private ShopCash what;
	private String message;

	/**
	 * message starts null until setMessage is called. name and what are fixed, while both prices
	 * can change later.
	 */
	public StopItem(String name, String type, long gold, long seashells, ShopCash what) {
		this.name = name;
		this.gold = gold;
		this.seashells = seashells;
		this.what = what;
	}

	public String getName() {
		return name;
	}

	public long getGold() {
		return gold;
	}

	public void setGold(long gold) {
		this.gold = gold;
	}

	public long getSeashells() {
		return seashells;
	}

	public void setSeashells(long seashells) {
		this.seashells = seashells;
	}

	public ShopCash getWhat() {
		return what;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
