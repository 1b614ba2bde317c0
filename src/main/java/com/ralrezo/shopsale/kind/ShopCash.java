package com.ralrezo.shopsale.kind;

/**
 * Category: ShopCash
 */
public enum ShopCash {
	/**
	 * buy() on each shop item checks for Gold and treats any other value as Seashells.
	 */
	Gold, Seashells;
}
