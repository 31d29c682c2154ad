package com.elsadex.libs.spa;

import app.payment.PaymentController;

import com.braintreepayments.api.j1_2;
import com.braintreepayments.api.n_2;
import com.minonia.pcloud.android.syncdrive.R;

final class PayPalSetupTask implements Runnable {
    private final FujifilmSPASDKActivity activity;
    private final String token;
    private final String redirectUrl;

    @Override
    public final void run() {
        String currency = activity.getString(R.string.paypal_currency_code);

        activity.cardIoCallback = new n_2(activity, token);
        activity.paymentClient  = new j1_2(activity, activity.cardIoCallback);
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
