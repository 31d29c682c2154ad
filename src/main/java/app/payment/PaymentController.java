/*
 * Runs a PayPal checkout through a Braintree PayPalClient and hands the outcome to the callback
 * activity. The constructor registers the controller as the client's listener, and requestPayment
 * starts tokenization. Success then arrives at onPayPalSuccess and failure at onPayPalFailure,
 * which pass it on to onNonceReceived and onError. Every path ends in returnPaymentData: a cancel
 * sends two nulls, an error sends an ApiResponse with no data, and success sends a positive
 * ApiResponse with a map of payer and shipping fields.
 */
package app.payment;

import androidx.appcompat.app.AppCompatActivity;
import app.gallery2.ViewportListener;
import app.gallery3.ApiResponse;
import app.gallery3.ErrorDetail;

import com.braintreepayments.api.ErrorWithResponse;
import com.braintreepayments.api.UserCanceledException;
import com.braintreepayments.api.BraintreeError;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PostalAddress;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PaymentController implements PayPalListener {
    private final AppCompatActivity activity;
    /**
     * Only used in requestPayment, where it is passed to setCurrencyCode.
     */
    private final String authorization;
    /**
     * Used as the checkout amount and also copied unchanged into the "cost" entry of the success
     * map.
     */
    private final String amount;
    /**
     * Every result path casts this to FujifilmSPASDKActivity, so at runtime it must be one or a
     * ClassCastException is thrown.
     */
    private final ViewportListener callback;
    private final PayPalClient braintreeClient;

    public PaymentController(AppCompatActivity activity, PayPalClient client, String amount, String authorization, ViewportListener callback) {
        this.activity = activity;
        this.authorization = authorization;
        this.amount = amount;
        this.callback = callback;
        this.braintreeClient = client;
        // Results of tokenizePayPalAccount reach onPayPalSuccess and onPayPalFailure only through
        // this registration.
        client.setListener(this);
    }
    /**
     * Builds an ErrorDetail tree depth-first; for example, an error with two nested leaf errors
     * yields one ErrorDetail holding two childless ErrorDetails.
     */
    private ErrorDetail mapFieldError(BraintreeError fieldError) {
        if (fieldError.getFieldErrors().size() == 0)
            return new ErrorDetail(fieldError.getField(), fieldError.getMessage());
        ArrayList<ErrorDetail> children = new ArrayList<>();
        for (BraintreeError child : fieldError.getFieldErrors()) {
            children.add(mapFieldError(child));
        }
        return new ErrorDetail(fieldError.getField(), fieldError.getMessage(), children);
    }
    public final void onError(Exception error) {

        // A user cancel is reported as (null, null), which sets it apart from failures, since
        // those always carry an ApiResponse.
        if (error instanceof UserCanceledException) {
            ((FujifilmSPASDKActivity)callback).returnPaymentData(null, null);
        }
        else {
            ApiResponse response = null;
            if (error instanceof ErrorWithResponse) {

                // Each top-level field error is mapped recursively, and the list goes into the
                // response with the message, status code and raw error response.
                ErrorWithResponse ewr = (ErrorWithResponse) error;
                List<BraintreeError> fieldErrors = ewr.getFieldErrors();
                ArrayList<ErrorDetail> children = new ArrayList<>();
                for (BraintreeError fieldError : fieldErrors) {
                    children.add(mapFieldError(fieldError));
                }
                response = new ApiResponse(ewr.getMessage(), ewr.getStatusCode(), ewr.getErrorResponse(), children);
            } else {
                // Any other exception gives a generic failure response, and its own message is
                // dropped.
                response = new ApiResponse(false, "Non-user data error");
            }
            ((FujifilmSPASDKActivity) callback).returnPaymentData(response, null);
        }
    }
    public final void onNonceReceived(PayPalAccountNonce nonce) {
        String nonceValue= nonce.getString();
        String firstName = nonce.getFirstName();
        String lastName= nonce.getLastName();
        String phoneNumber= nonce.getPhone();
        String email = nonce.getEmail();
        PostalAddress address= nonce.getShippingAddress();
        String line1 = address.getStreetAddress();
        String line2 = address.getExtendedAddress();
        String city = address.getLocality();
        String state = address.getRegion();
        String zip = address.getPostalCode();
        // Eleven entries; all but "cost" come from the nonce and its shipping address.
        HashMap<String,String> hm = new HashMap<>();
        hm.put("nonceValue",nonceValue);
        hm.put("firstName",firstName);
        hm.put("lastName",lastName);
        hm.put("phoneNumber",phoneNumber);
        hm.put("email",email);
        hm.put("line1",line1);
        hm.put("line2",line2);
        hm.put("city",city);
        hm.put("state",state);
        hm.put("zip",zip);
        hm.put("cost", amount);

        ApiResponse response = new ApiResponse(true, "");
        ((FujifilmSPASDKActivity)callback).returnPaymentData(response, hm);
    }

    /**
     * Builds the checkout request and starts tokenization; the result comes back asynchronously
     * through the listener methods, not as a return value.
     */
    public final void requestPayment() {
        PayPalCheckoutRequest payPalRequest = new PayPalCheckoutRequest(amount);
        payPalRequest.setCurrencyCode(authorization);
        // The nonce's shipping address is read in onNonceReceived, so PayPal is asked for one.
        payPalRequest.setShippingAddressRequired(true);

        braintreeClient.tokenizePayPalAccount(activity, payPalRequest);
    }

    /**
     * Both overrides only delegate, so onNonceReceived and onError hold all the result handling.
     */
    @Override
    public void onPayPalSuccess(PayPalAccountNonce payPalAccountNonce) {
        onNonceReceived(payPalAccountNonce);
    }

    @Override
    public void onPayPalFailure(Exception error) {
        onError(error);
    }
}
