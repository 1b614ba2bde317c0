// Stand-in for the payment library's invoice (not the real library): plain state.
package com.paypal.android.MEP;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayPalInvoiceData {
	private BigDecimal tax;
	private BigDecimal shipping;
	private final List<PayPalInvoiceItem> invoiceItems = new ArrayList<PayPalInvoiceItem>();

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public void setShipping(BigDecimal shipping) {
		this.shipping = shipping;
	}

	public List<PayPalInvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}
}
