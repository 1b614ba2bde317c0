// Stand-in for the payment library's checkout button (not the real library): a plain button with a word on it.
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {
	public CheckoutButton(Context context) {
		super(context);
		updateButton();
	}

	public void updateButton() {
		setText("Pay");
	}
}
