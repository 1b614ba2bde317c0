/*
 * Value object holding a goods id, unit price and name as strings, each starting as null. The
 * nextInstance and clone overrides only call the VoTemplate versions, so copying and instance
 * creation behave as in the parent.
 */
package cn.elromex.amf.td.vo;

import cn.elromex.common.sqlite.VoTemplate;

public class Fish_GoodsDataVo extends VoTemplate{
	private String goods_id = null;
	/**
	 * The price is kept as a string, so callers must parse it before doing arithmetic.
	 */
	private String goods_unit_price = null;
	private String goods_name = null;

	
	
	
	
	@Override
	public VoTemplate nextInstance() throws CloneNotSupportedException {
		return super.nextInstance();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_unit_price() {
		return goods_unit_price;
	}

	public void setGoods_unit_price(String goods_unit_price) {
		this.goods_unit_price = goods_unit_price;
	}
	
	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
}
