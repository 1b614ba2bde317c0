/*
 * Value object carrying a goods id, name and price as strings. Its nextInstance and clone
 * overrides only delegate to VoTemplate.
 */
package cn.elromex.amf.td.vo;

import cn.elromex.common.sqlite.VoTemplate;

public class GoodsPriceVo extends VoTemplate{
	/**
	 * The fields are private, so reflection helpers that walk getFields(), such as
	 * Char_Util.processVoObject, never see them; access goes through the getters.
	 */
	private String goods_id;  //商品id
	private String goods_names;   //商品名称
	private String goods_price;  //商品价格

	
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

	
	public String getGoods_names() {
		return goods_names;
	}

	public void setGoods_names(String goods_names) {
		this.goods_names = goods_names;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	
}
