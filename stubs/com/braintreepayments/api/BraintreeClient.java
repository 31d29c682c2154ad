/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

import android.content.Context;

/** The entry point of the SDK: holds the context and the client token (authorization) it was given. */
public class BraintreeClient {

    private final Context context;
    private final String authorization;

    public BraintreeClient(Context context, String authorization) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.authorization = authorization;
    }

}
