/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

/** The options shared by every PayPal flow. */
public abstract class PayPalRequest {

    private boolean shippingAddressRequired;

    public void setShippingAddressRequired(boolean shippingAddressRequired) {
        this.shippingAddressRequired = shippingAddressRequired;
    }

    public boolean isShippingAddressRequired() {
        return shippingAddressRequired;
    }
}
