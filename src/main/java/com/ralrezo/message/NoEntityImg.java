/*
 * Maps a fixed set of short code strings to drawable resources. getInstanceFilter compares the
 * code against each constant in turn and loads the matching drawable from the context's resources.
 */
package com.ralrezo.message;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.elromex.common.R;

public class NoEntityImg {

	/**
	 * The constants are compared by value with equals, so a code must match exactly, including
	 * case.
	 */
	private static final String A11="a11";
	private static final String A21="a21";
	private static final String A31="a31";
	private static final String A32="a32";
	private static final String A41="a41";
	private static final String A42="a42";
	private static final String A43="a43";
	private static final String A51="a51";
	private static final String A52="a52";
	private static final String A53="a53";
	private static final String A61="a61";
	private static final String A62="a62";
	private static final String A63="a63";
	

	/**
	 * Returns null for a code that matches none of the constants, and a null a_code throws
	 * NullPointerException because equals is called on it. Nothing is cached here, so every call
	 * repeats the resource lookup.
	 */
	public static Drawable getInstanceFilter(String a_code,Context context){
		Drawable d=null;
		if(a_code.equals(A11)){
			d=context.getResources().getDrawable(R.drawable.a1_l_1);
		}else if(a_code.equals(A21)){
			d=context.getResources().getDrawable(R.drawable.a21_l_1);
		}else if(a_code.equals(A31)){
			d=context.getResources().getDrawable(R.drawable.a31_l_1);
		}else if(a_code.equals(A32)){
			d=context.getResources().getDrawable(R.drawable.a32_l_1);
		}else if(a_code.equals(A41)){
			d=context.getResources().getDrawable(R.drawable.a41_l_1);
		}else if(a_code.equals(A42)){
			d=context.getResources().getDrawable(R.drawable.a42_l_1);
		}else if(a_code.equals(A43)){
			d=context.getResources().getDrawable(R.drawable.a43_l_1);
		}else if(a_code.equals(A51)){
			d=context.getResources().getDrawable(R.drawable.a51_l_1);
		}else if(a_code.equals(A52)){
			d=context.getResources().getDrawable(R.drawable.a52_l_1);
		}else if(a_code.equals(A53)){
			d=context.getResources().getDrawable(R.drawable.a53_l_1);
		}else if(a_code.equals(A61)){
			d=context.getResources().getDrawable(R.drawable.a61_l_1);
		}else if(a_code.equals(A62)){
			d=context.getResources().getDrawable(R.drawable.a62_l_1);
		}else if(a_code.equals(A63)){
			d=context.getResources().getDrawable(R.drawable.a63_l_1);
		}
		return d;
	}
}
