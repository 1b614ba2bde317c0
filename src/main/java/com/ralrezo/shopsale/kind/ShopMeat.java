/*
 * Food kinds that a shop food or goods item is tagged with.
 */
package com.ralrezo.shopsale.kind;

/**
 * Category: ShopMeat(Food)
 *
 */
public enum ShopMeat {
	General, Advanced, SuperFood;

}
