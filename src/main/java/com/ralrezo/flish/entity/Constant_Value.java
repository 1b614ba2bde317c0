/*
 * Public static, non-final Z bounds: Z_Min 0 and Z_Max 9.
 */
package com.ralrezo.flish.entity;

public final class Constant_Value {

	public static int Z_Min = 0;
	
	
	public static int Z_Max = 9;
	
}
