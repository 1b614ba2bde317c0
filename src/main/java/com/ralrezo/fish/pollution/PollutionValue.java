/*
 * Maps a total to a step value: under 100 gives 0, 100–199 gives 10, 200–299 gives 20, and 300 or
 * more gives 30.
 */
package com.ralrezo.fish.pollution;

public class PollutionValue {
	public static long Value(long valueall){
		long value = 0;
		if(valueall >= 100 && valueall < 200 ){
			value = 10;
		}else if(valueall >= 200 && valueall < 300){
			value = 20;
		}else if(valueall >= 300){
			value = 30;
		}	
		return value;
	}	
}
