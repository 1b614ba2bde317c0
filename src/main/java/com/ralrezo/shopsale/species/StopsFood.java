/*
 * A shop entry for food whose prices come from the third character of its type string, ignoring
 * the gold and seashells arguments. The gold price scales that digit by the food_price string
 * resource, so construction needs a Context. buy chooses GoldBuy or SeashellsBuy by currency; each
 * compares the price with the balance, takes it off on success and reports through the message.
 */
package com.ralrezo.shopsale.species;

import android.content.Context;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.shopsale.Goods;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;

/**
 *  Food
 */

public class StopsFood extends StopItem implements Goods {
	private ShopMeat meat;

	public StopsFood(Context context, String name, String type, long gold,long seashells, ShopCash what,ShopMeat meat) {
		super(name, type, gold, seashells, what);
		this.meat = meat;
		// Type "f23" with food_price "10" gives 3 × 10 = 30 gold and 3 × 2 = 6 seashells; a type
		// shorter than three characters throws StringIndexOutOfBoundsException.
		long goldLen = Long.parseLong(type.charAt(2) + "") * Long.parseLong(context.getResources().getString(R.string.food_price)); 
		// Gold purchase prices of ordinary food
		long seashellsLen = Long.parseLong(type.charAt(2) + "") * 2;
		// Seashells purchase prices of ordinary food
		super.setGold(goldLen);
		super.setSeashells(seashellsLen);
	}

	@Override
	public boolean buy(Obj_Protagonist protagonist) {
		// Any currency besides Gold, null included, goes to SeashellsBuy.
		if (this.getWhat() == ShopCash.Gold) { // Gold.
			return GoldBuy(protagonist);
		} else {// Seashells
			return SeashellsBuy(protagonist);
		}
	}

	// Seashells purchase .
	@Override
	public boolean SeashellsBuy(Obj_Protagonist protagonist) {
		// An equal balance passes and leaves zero; a failed check takes nothing off.
		if(this.getSeashells() > protagonist.getSeashells())
		{
			super.setMessage("Well enough of your seashells, click OK to enter the top-interface");
			return false;
		}
		else
		{
			long gold_them_seashells = protagonist.getSeashells() - this.getSeashells();

			protagonist.setSeashells(gold_them_seashells);
			super.setMessage("Congratulations on your successful purchase of " + this.getName() + " food");
			return true;
		}
	}

	// Gold purchase .
	@Override
	public boolean GoldBuy(Obj_Protagonist protagonist) {
		if (this.getGold() > protagonist.getGold_cash()) {
			super.setMessage("Sorry! Your number is not enough gold");
			return false;
		}
		else
		{
			long togold = protagonist.getGold_cash() - this.getGold();
			protagonist.setGold_cash(togold);
			super.setMessage("Congratulations on your successful purchase of " + this.getName() + " food");
			return true;
		}
	}

	public ShopMeat getMeat() {
		return meat;
	}

	public void setMeat(ShopMeat meat) {
		this.meat = meat;
	}
}
