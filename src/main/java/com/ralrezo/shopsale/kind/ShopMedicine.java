/*
 * Medicine kinds that a Medicine shop item records with its prices.
 */
package com.ralrezo.shopsale.kind;

/**
 * Category: ShopDrugs(Drug)
 *
 */
public enum ShopMedicine {
	Treatment, Growth, Longevity, Freeze, Excited, Packages;
}
