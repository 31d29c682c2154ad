/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

import java.util.ArrayList;
import java.util.List;

/** One field error of a failed request; nested fields carry their own errors. */
public class BraintreeError {

    private final String field;
    private final String message;
    private final List<BraintreeError> fieldErrors;

    BraintreeError(String field, String message, List<BraintreeError> fieldErrors) {
        this.field = field;
        this.message = message;
        this.fieldErrors = fieldErrors != null ? fieldErrors : new ArrayList<>();
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public List<BraintreeError> getFieldErrors() {
        return fieldErrors;
    }
}
