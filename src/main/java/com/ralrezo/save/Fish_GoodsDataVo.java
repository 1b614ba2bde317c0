/*
 * Value object on VoTemplate for a goods entry with an id, a unit price and a name, all kept as
 * private strings behind accessors; nextInstance and clone pass through to VoTemplate.
 */
package com.ralrezo.save;

import cn.elromex.common.sqlite.VoTemplate;

public class Fish_GoodsDataVo extends VoTemplate {

	private String goods_id=null;
	/**
	 * The unit price is kept as text, so callers must parse it before doing arithmetic.
	 */
	private String goods_unit_price=null;
	private String goods_name=null;
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goodsId) {
		this.goods_id = goodsId;
	}
	public String getGoods_unit_price() {
		return goods_unit_price;
	}
	public void setGoods_unit_price(String goodsUnitPrice) {
		this.goods_unit_price = goodsUnitPrice;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goodsName) {
		this.goods_name = goodsName;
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
