/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

import java.util.ArrayList;
import java.util.List;

/** A request the gateway refused (HTTP 422): its status, raw response and field errors. */
public class ErrorWithResponse extends Exception {

    private final int statusCode;
    private final String errorResponse;
    private final List<BraintreeError> fieldErrors;

    ErrorWithResponse(int statusCode, String errorResponse, String message, List<BraintreeError> fieldErrors) {
        super(message);
        this.statusCode = statusCode;
        this.errorResponse = errorResponse;
        this.fieldErrors = fieldErrors != null ? fieldErrors : new ArrayList<>();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public List<BraintreeError> getFieldErrors() {
        return fieldErrors;
    }
}
