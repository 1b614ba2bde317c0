/*
 * A shop entry for a medicine whose prices come from the third character of its type string,
 * ignoring the gold and seashells arguments. The gold price multiplies that digit by the
 * medicine_price string resource, so construction needs a Context. buy dispatches on currency to
 * GoldBuy or SeashellsBuy, which check the balance, take the price off on success and set a result
 * message.
 */
package com.ralrezo.shopsale.species;

import android.content.Context;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.shopsale.Goods;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMedicine;

/**
 * Drug
 */
public class Medicine extends StopItem implements Goods {

	private ShopMedicine medicines;

	public Medicine(Context context, String name, String type, long gold,
			long seashells, ShopCash what, ShopMedicine medicines) {
		super(name, type, gold, seashells, what);

		this.medicines = medicines;
		// With type "m15" and medicine_price "20", gold is 5 × 20 = 100 and seashells 5 × 2 = 10;
		// a non-numeric character or resource throws NumberFormatException.
		long goldLen = Long
				.parseLong(type.charAt(2) + ""	)
				* Long.parseLong(context.getResources().getString(R.string.medicine_price)); // Cash prices to buy common drugs ( untreated )
		
		long seashellsLen = Long.parseLong(type.charAt(2) + "") * 2;// Seashells prices to buy common drugs ( untreated )

		super.setGold(goldLen);
		super.setSeashells(seashellsLen);
	}

	// Gold purchase .
	@Override
	public boolean GoldBuy(Obj_Protagonist protagonist) {
		// An equal balance succeeds and leaves zero gold; otherwise nothing is taken off.
		if (this.getGold() > protagonist.getGold_cash()) 
		{
			super.setMessage("Sorry! Your number is not enough gold");
			return false;
		}
		else
		{
			long togold = protagonist.getGold_cash() - this.getGold();
			protagonist.setGold_cash(togold);			
			super.setMessage("Congratulations on your successful purchase of "+ this.getName() + " medicine");
			return true;
		}
	}

	// Seashells purchase .
	@Override
	public boolean SeashellsBuy(Obj_Protagonist protagonist) {
		if(this.getSeashells() > protagonist.getSeashells())
		{
			super.setMessage("Well enough of your seashells, click OK to enter the top-interface");
			return false;
		}
		else
		{
			long gold_them_seashells = protagonist.getSeashells() - this.getSeashells();

			protagonist.setSeashells(gold_them_seashells);
			super.setMessage("Congratulations on your successful purchase of " + this.getName() + " medicine");
			return true;
		}
	}

	@Override
	public boolean buy(Obj_Protagonist protagonist) {
		// Any currency besides Gold, null included, goes to SeashellsBuy.
		if (this.getWhat() == ShopCash.Gold) { // Gold .
			return GoldBuy(protagonist);
		} else {// Seashells
			return SeashellsBuy(protagonist);
		}
	}

	public ShopMedicine getMedicines() {
		return medicines;
	}

	public void setMedicines(ShopMedicine medicines) {
		this.medicines = medicines;
	}


}
