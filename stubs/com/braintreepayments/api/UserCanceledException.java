/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

/** The user left the payment flow without paying. */
public class UserCanceledException extends Exception {

    UserCanceledException(String message) {
        super(message);
    }
}
