/*
 * A shop entry for buying a fish, priced from a digit in its type string instead of from the gold
 * and seashells arguments. buy picks GoldBuy or SeashellsBuy from the chosen currency. Each one
 * compares the price with the player's balance, takes the price off on success, and leaves a
 * message describing the outcome.
 */
package com.ralrezo.shopsale.species;

import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.shopsale.Goods;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.kind.ShopCash;

/**
 * FishSpecies 
 */
public class FishSpecies extends StopItem implements Goods {
	private String code;  // Detection code

	public FishSpecies(String name, String type, long gold, long seashells,
			ShopCash what) {
		super(name, type, gold, seashells, what);

		// Price is derived from the fish's level, the second character of the code
		long goldLen = Long.parseLong(type.charAt(1) + "") * 100;
		// Uses the same digit: "a32" gives 30 seashells.
		long seashellsLen = Long.parseLong(type.charAt(1) + "") * 10;

		// A type of "a32" sets gold to 300; if the second character is not a digit, parseLong
		// throws and construction fails.
		super.setGold(goldLen);
		super.setSeashells(seashellsLen);
		this.code = type;
	}

	@Override
	public boolean buy(Obj_Protagonist protagonist) {

		// Any currency other than Gold, null included, takes the seashells path.
		if (this.getWhat() == ShopCash.Gold) // Gold.
		{
			return GoldBuy(protagonist);
		} else { // Seashells .
			return SeashellsBuy(protagonist);
		}
	}

	// Seashells purchase.
	@Override
	public boolean SeashellsBuy(Obj_Protagonist protagonist) {
		
		// A balance equal to the price passes and drops to zero; on failure the balance is left
		// unchanged.
		if(this.getSeashells() > protagonist.getSeashells())
		{
			super.setMessage("Well enough of your seashells, click OK to enter the top-interface");
			return false;
		}
		else
		{
			long gold_them_seashells = protagonist.getSeashells() - this.getSeashells();

			protagonist.setSeashells(gold_them_seashells);
			super.setMessage("Congratulations on your successful purchase of " + this.getName() + " fish");
			return true;
		}
	}

	// Gold purchase.
	@Override
	public boolean GoldBuy(Obj_Protagonist protagonist) {
		if (this.getGold() > protagonist.getGold_cash()) 
		{
			super.setMessage("Sorry! Your number is not enough gold");
			return false;
		}
		else
		{
			long togold = protagonist.getGold_cash() - this.getGold();
			protagonist.setGold_cash(togold);
			super.setMessage("Congratulations on your successful purchase of "+ this.getName() + " fish");
			return true;
		}
	}
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
