/*
 * Builds a random order of the three lottery prizes and maps each prize to its icon drawable.
 * getRandom shuffles the codes 1 to 3 and getCategories turns each code into a Lottery, so the
 * result always holds every prize exactly once.
 */
package com.ralrezo.fish.lottery;

import cn.elromex.common.R;

public class Categories {

	public Categories() {

	}

	public static Lottery[] getCategories() {
		// The starting contents are all overwritten: the shuffle only swaps the values 1, 2 and 3,
		// so every slot matches a case and the default branch is never taken.
		Lottery[] lotteries = new Lottery[] {Lottery.Gold, Lottery.Fish, Lottery.Ornament};
		int[] array = getRandom();
        for (int i = 0; i < lotteries.length; i++) {
        	switch (array[i]) {
			case 1:
				lotteries[i] = Lottery.Gold;
				break;
			case 2:
				lotteries[i] = Lottery.Fish;
				break;
			case 3:
				lotteries[i] = Lottery.Ornament;
				break;
			default:
				break;
			}
		}
		return lotteries;
	}

	/**
	 * Makes three swaps of two random indices. x may equal y, which leaves the array unchanged for
	 * that step. For example, x=0 and y=2 gives {3,2,1}.
	 */
	private static int[] getRandom() {
		int[] array = {1, 2, 3};
		int leng = array.length;
		for (int i = 0; i < leng; i++) {
		      int x = (int) (Math.random() * leng);			
			  int y = (int) (Math.random() * leng);
		      int temp = array[x];
		      array[x] = array[y];
		      array[y] = temp;
		}
		return array;
	}

	public static int getResID(Lottery lottery) {
		// A null lottery matches no branch and returns 0.
		int resID = 0;
		if (lottery == Lottery.Gold) {
			resID = R.drawable.gold_icon;
		}else if (lottery == Lottery.Fish) {
			resID = R.drawable.fish_icon;
		}else if (lottery == Lottery.Ornament) {
			resID = R.drawable.start_fish_icon;
		}
		return resID;
	}
}
