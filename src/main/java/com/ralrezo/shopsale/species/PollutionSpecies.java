/*
 * A shop entry that, once paid for, lowers the player's pollution by point, never below zero. The
 * Context constructor prices gold from the clean_up_pollution resource, keeps the seashells
 * argument as given and reads point from clean_up_pollution_point. The other constructor keeps
 * both argument prices and leaves point at 0. buy routes to GoldBuy or SeashellsBuy by currency.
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
 * Kind: PollutionSpecies
 */
public class PollutionSpecies extends StopItem implements Goods {

	private long point = 0 ;   // pollution points removed per purchase
	public PollutionSpecies(Context context, String name, String type, long gold,long seashells, ShopCash what,ShopMeat meat) {
		super(name, type, gold, seashells, what);
		long goldLen = Long.parseLong(context.getResources().getString(R.string.clean_up_pollution)); // Price for Pollution .
		super.setGold(goldLen);

		long seashellsLen = seashells;// Price for Pollution
		super.setSeashells(seashellsLen);
		point = Long.parseLong(context.getResources().getString(R.string.clean_up_pollution_point)); // point .
	}
	
	/**
	 * point stays 0 here, so a purchase takes the price but removes no pollution.
	 */
	public PollutionSpecies(String name, String type, long gold,long seashells, ShopCash what) {
		super(name, type, gold, seashells, what);
	}

	/**
	 * Gold purchase (Gold) .
	 */
	@Override
	public boolean GoldBuy(Obj_Protagonist protagonist) {
		// When gold is short, only the message changes.
		if (this.getGold() > protagonist.getGold_cash()) {
			super.setMessage("Sorry! Your number is not enough gold");
			return false;
		}
		else
		{
			long togold = protagonist.getGold_cash() - this.getGold();

			protagonist.setGold_cash(togold);// reduce
			// Clamps at zero: pollution 30 with point 50 ends at 0, and pollution 80 ends at 30.
			if(protagonist.getPollution_() < point)
			{
				protagonist.setPollution_(0); // Pollution side to 0 ;  Clean up all pollution .
			}
			else
			{
				protagonist.setPollution_(protagonist.getPollution_() - point);
			}
			super.setMessage("Clean up pollution point : " + point);
			return true;
		}
	}

	
	/**
	 * Seashells. (Seashells)
	 */
	@Override
	public boolean SeashellsBuy(Obj_Protagonist protagonist) {
		if(this.getSeashells() > protagonist.getSeashells())
		{
			super.setMessage("Well enough of your seashells, click OK to enter the top-interface");
			return false;
		}
		else
		{
			long gold_them_pearl = protagonist.getSeashells() - this.getSeashells();

			protagonist.setSeashells(gold_them_pearl);
			// Same clamp as the gold path, written with Math.max.
			protagonist.setPollution_(Math.max(0, protagonist.getPollution_() - point));
			super.setMessage("Clean up pollution point : " + point);
			return true;
		}
	}

	
	@Override
	public boolean buy(Obj_Protagonist protagonist) {
		// Null or Seashells currency goes to SeashellsBuy.
		if (this.getWhat() == ShopCash.Gold) {// Gold
			return GoldBuy(protagonist);
		} else  {// Seashells.
			return SeashellsBuy(protagonist);
		}
	}

}
