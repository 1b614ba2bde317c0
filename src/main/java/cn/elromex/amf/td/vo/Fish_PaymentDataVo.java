/*
 * Holds a checkout's payment settings as a VoTemplate row; custom_id is private and read only
 * through getCustom_id, which methodName2RowName turns into "Custom_id".
 */
package cn.elromex.amf.td.vo;

import cn.elromex.common.sqlite.VoTemplate;

/**
 * Payment settings the currency gateway sends for a checkout.
 */
public class Fish_PaymentDataVo extends VoTemplate {
	public String currency_type = null;
	public String recipient = null;
	public String tax = null;
	public String shipping = null;
	public String merchant_name = null;
	public String description = null;
	public String memo = null;
	private String custom_id = null;

	public String getCustom_id() {
		return custom_id;
	}
}
