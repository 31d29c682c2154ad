/*
 * Stand-in for the Braintree PayPal SDK (com.braintreepayments.api:paypal, not on this build's class path):
 * only the members the app calls, under the library's names. No payment can be made here; every PayPal
 * flow ends as cancelled by the user.
 */
package com.braintreepayments.api;

/** The result of a completed PayPal flow: the payment nonce and the payer's details. */
public class PayPalAccountNonce {

    private final String nonce;
    private final String firstName;
    private final String lastName;
    private final String phone;
    private final String email;
    private final PostalAddress shippingAddress;

    PayPalAccountNonce(String nonce, String firstName, String lastName, String phone, String email,
                       PostalAddress shippingAddress) {
        this.nonce = nonce;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.shippingAddress = shippingAddress;
    }

    public String getString() {
        return nonce;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public PostalAddress getShippingAddress() {
        return shippingAddress;
    }
}
