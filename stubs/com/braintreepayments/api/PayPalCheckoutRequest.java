/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

/** A one-time PayPal payment of a given amount. */
public class PayPalCheckoutRequest extends PayPalRequest {

    private final String amount;
    private String currencyCode;

    public PayPalCheckoutRequest(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
