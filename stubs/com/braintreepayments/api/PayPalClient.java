/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

/** Starts PayPal flows; here each one is answered at once as cancelled by the user. */
public class PayPalClient {

    private final FragmentActivity activity;
    private final BraintreeClient braintreeClient;
    private PayPalListener listener;

    public PayPalClient(FragmentActivity activity, BraintreeClient braintreeClient) {
        this.activity = activity;
        this.braintreeClient = braintreeClient;
    }

    public void setListener(PayPalListener listener) {
        this.listener = listener;
    }

    /** No PayPal service can be reached: the listener hears that the user cancelled, as the SDK reports it. */
    public void tokenizePayPalAccount(FragmentActivity activity, PayPalRequest payPalRequest) {
        if (listener != null) {
            listener.onPayPalFailure(new UserCanceledException("User canceled PayPal."));
        }
    }
}
