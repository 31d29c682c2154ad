package com.elsadex.libs.spa.models;

/**
 * Payment method the page asks for ("paymentMethod", upper-cased); its name goes back to the page
 * with the payment data.
 */
public enum PaymentType {
    PAYPALEXPRESS
}
