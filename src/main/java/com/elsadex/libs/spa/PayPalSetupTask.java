/*
 * Runnable that starts a PayPal payment through Braintree. It builds a BraintreeClient from the
 * token, a PayPalClient on top of it, and a PaymentController that also gets the redirect URL, the
 * currency code from resources and the activity. Each object needs the one before it, and all
 * three are stored on the activity before requestPayment is called.
 */
package com.elsadex.libs.spa;

import app.payment.PaymentController;

import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.BraintreeClient;
import com.minonia.pcloud.android.syncdrive.R;

final class PayPalSetupTask implements Runnable {
    private final FujifilmSPASDKActivity activity;
    private final String token;
    private final String redirectUrl;

    @Override
    public final void run() {
        String currency = activity.getString(R.string.paypal_currency_code);

        activity.cardIoCallback = new BraintreeClient(activity, token);
        activity.paymentClient  = new PayPalClient(activity, activity.cardIoCallback);
        activity.brandingCallback    = new PaymentController(activity, activity.paymentClient,
            redirectUrl, currency, activity);

        activity.brandingCallback.requestPayment();
    }

    PayPalSetupTask(FujifilmSPASDKActivity activity, String token, String redirectUrl) {
        this.activity    = activity;
        this.token       = token;
        this.redirectUrl = redirectUrl;
    }
}
