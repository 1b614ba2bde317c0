/*
 * Value object built on VoTemplate that holds an id, a user name and two int fields. The fields
 * are public and have matching accessors, and nextInstance and clone only pass through to the
 * superclass.
 */
package com.ralrezo.save;

import cn.elromex.common.sqlite.VoTemplate;

public class Fish_BuyGoodsData extends VoTemplate{
	public String buy_id=null;
	public String user_name=null;
	/**
	 * Both int fields default to 0 and the strings to null until set.
	 */
	public int coin_status=0;
	public int conin_number=0;
	
	public String getBuy_id() {
		return buy_id;
	}
	public void setBuy_id(String buyId) {
		this.buy_id = buyId;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String userName) {
		this.user_name = userName;
	}
	public int getCoin_status() {
		return coin_status;
	}
	public void setCoin_status(int coinStatus) {
		this.coin_status = coinStatus;
	}
	public int getConin_number() {
		return conin_number;
	}
	public void setConin_number(int coninNumber) {
		this.conin_number = coninNumber;
	}
	@Override
	public VoTemplate nextInstance() throws CloneNotSupportedException {
		return super.nextInstance();
	}
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
