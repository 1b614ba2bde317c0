/*
 * Receives payment results and records a user-facing message in static fields of PaypalButton, one
 * message per outcome. Only the failure path writes errorResult, so success or cancel leaves its
 * earlier value in place. It is Serializable with a fixed serialVersionUID.
 */
package com.solleno.fish.buyGoods_Main;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public class ResultDelegate implements com.paypal.android.MEP.PayPalResultDelegate, Serializable{
	private static final long serialVersionUID = 10001L;
	@Override
	public void onPaymentSucceeded(String payKey, String paymentStatus) {
		PaypalButton.resultInfo="Order Processed successfully!Thank you for your payment!";
	}
	
	@Override
	public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
		PaypalButton.resultInfo="Sorry,Order Processed failure.";
		PaypalButton.errorResult=errorMessage;
		
	}

	@Override
	public void onPaymentCanceled(String paymentStatus) {
		PaypalButton.resultInfo="The transaction has been cancelled.";
	}
}
