/*
 * Picks a random dash delay of 1, 2 or 3.
 */
package com.ralrezo.fish.game.assist;

public class AttackRandomValue {
 private static long _attack01 = 1;
 private static long _attack02 = 2;
 private static long _attack03 = 3;
 /**
  * 返回的随机攻击的时间值
  */
	public static long  getAttackRandomValue(){
		// random*2+1 lies in [1, 3), and rint gives 2 from 1.5 up to 2.5. So 2 comes up about half
		// the time, and 1 and 3 about a quarter each.
		int attckRamdom = (int)Math.rint(Math.random()*2+1);long attack =0;
	
		switch (attckRamdom) {
		case 1:
			attack =_attack01;
			break;
		case 2:
			attack =_attack02;
			break;
		case 3:
			attack =_attack03;
			break;

		default:
			break;
		}
		return attack;
	}
}
