package com.ralrezo.shopsale;

import com.ralrezo.fish.obj.Obj_Protagonist;

/**
 * Something the shop sells, bought with gold or seashells.
 */
public interface Goods {
	/**
	 * Every purchase method is given the protagonist who pays.
	 */
	boolean buy(Obj_Protagonist protagonist);

	boolean GoldBuy(Obj_Protagonist protagonist);

	boolean SeashellsBuy(Obj_Protagonist protagonist);
}
