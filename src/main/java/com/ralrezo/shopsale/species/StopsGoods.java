/*
 * A shop entry for generic goods whose prices are taken straight from the constructor arguments,
 * unlike the other shop items that derive them from the type string. set_gold and set_seashells
 * can change those prices later. buy dispatches by currency to GoldBuy or SeashellsBuy, which
 * check the balance, take the price off on success and set a message naming one goods.
 */
package com.ralrezo.shopsale.species;

import android.content.Context;
import android.util.Log;

import com.ralrezo.fish.obj.Obj_Protagonist;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.shopsale.Goods;
import com.ralrezo.shopsale.StopItem;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;

/**
 * Kind: StopsGoods
 */

public class StopsGoods extends StopItem implements Goods {
	private ShopMeat meat;
	private GameActivity gameActivity = null;
	private MainView mView = null ;
	private Context con;
	/**
	 * Hold the constructor prices; set_gold and set_seashells update only the base price, so these
	 * can differ from getGold and getSeashells.
	 */
	private long _gold ;
	private long _seashells ;
	public StopsGoods(Context context, String name, String type, long gold,long seashells, ShopCash what,ShopMeat meat) {
		super(name, type, gold, seashells, what);
		this.meat = meat;
		con = context ;
		_gold = gold;
		_seashells =seashells ;
		super.setGold(gold);
		super.setSeashells(seashells);
	}
	
	public void set_gold(long longlen)
	{
		setGold(longlen);
	}
	public void set_seashells(long seashellslen)
	{

		setSeashells(seashellslen);
	}
	@Override
	public boolean buy(Obj_Protagonist protagonist) {
		if (this.getWhat() == ShopCash.Gold) { // GOld .
			return GoldBuy(protagonist);
		} else { // Seashells .
			return SeashellsBuy(protagonist);
		}
	}

	// Seashells purchase .
	@Override
	public boolean SeashellsBuy(Obj_Protagonist protagonist) {

			// Logs the player's and the item's seashell counts at verbose level before the check.
			Log.v("12346",String.valueOf(protagonist.getSeashells()));
			Log.v("54321",String.valueOf(this.getSeashells()));
		// An equal balance passes and leaves zero seashells; on failure the balance stays as it
		// was.
		if(this.getSeashells() > protagonist.getSeashells())
			{
				super.setMessage("Sorry, your seashells is not enough. Please purchase at the shop.");
				return false;
			}
			else
			{
				long gold_them_seashells = protagonist.getSeashells() - this.getSeashells();

				protagonist.setSeashells(gold_them_seashells);
				super.setMessage("Congratulations on your successful purchase of one goods");
				return true;
			}
	}

	/*
	 * GOld purchase .
	 */
	@Override
	public boolean GoldBuy(Obj_Protagonist protagonist) {
		
		// Same rule for gold: a price above getGold_cash fails without taking anything off.
		if (this.getGold() > protagonist.getGold_cash()) {
			super.setMessage("Sorry,your gold is not enough.");
			return false;
		} else {
			long togold = protagonist.getGold_cash() - this.getGold();
			protagonist.setGold_cash(togold);

			super.setMessage("Congratulations on your successful purchase of one goods");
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
