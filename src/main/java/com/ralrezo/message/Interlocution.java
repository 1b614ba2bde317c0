/*
 * Hands out the entries of R.array.interlocution one at a time, moving to the next once the
 * TimeLength reports at least 5000 since the last mark, and returns null after the last entry.
 */
package com.ralrezo.message;

import android.content.Context;

import cn.elromex.common.R;
import cn.elromex.common.TimeLength;

public class Interlocution {
	
	private final int TIME=5;
	private String[] interlocutions;
	/**
	 * END is static, so each new instance overwrites it for every other.
	 */
	public static int END=0;
	private int index=0;
	private TimeLength length=new TimeLength();
	private boolean say=false;
	
	public Interlocution(Context context){
		interlocutions=context.getResources().getStringArray(R.array.interlocution);
		END=interlocutions.length;
	}
	public String getInterlocutions() {
		String msg=null;
		if(!say){
			length.getTimeLenAndMark();
			say=true;
		}
		if(length.getTimeLen()>=5000){
			index++;
			say=false;
		}
		if(index<END){
			msg=interlocutions[index];
		}
		return msg;
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}

}
