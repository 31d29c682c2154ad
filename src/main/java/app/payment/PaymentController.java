package app.payment;

import androidx.appcompat.app.AppCompatActivity;
import app.gallery2.ViewportListener;
import app.gallery3.ApiResponse;
import app.gallery3.ErrorDetail;

import com.braintreepayments.api.ErrorWithResponse;
import com.braintreepayments.api.UserCanceledException;
import com.braintreepayments.api.d2_2;
import com.braintreepayments.api.g1_2;
import com.braintreepayments.api.i1_2;
import com.braintreepayments.api.j1_2;
import com.braintreepayments.api.q_2;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PaymentController {
    private final AppCompatActivity activity;
    private final String authorization;
    private final String amount;
    private final ViewportListener callback;
    private final j1_2 braintreeClient;

    /**
     * All fields are assigned before the client receives this controller, so anything it calls
     * back into sees them set.
     */
    public PaymentController(AppCompatActivity activity, j1_2 client, String amount, String authorization, ViewportListener callback) {
        this.activity = activity;
        this.authorization = authorization;
        this.amount = amount;
        this.callback = callback;
        this.braintreeClient = client;
        client.n(this);
    }
    /**
     * Depth-first and recursive: a field error with no children becomes a leaf ErrorDetail;
     * otherwise its children are mapped first, keeping their order.
     */
    private ErrorDetail mapFieldError(q_2 fieldError) {
        if (fieldError.i().size() == 0)
            return new ErrorDetail(fieldError.j(), fieldError.h());
        ArrayList<ErrorDetail> children = new ArrayList<>();
        for (q_2 child : fieldError.i()) {
            children.add(mapFieldError(child));
        }
        return new ErrorDetail(fieldError.j(), fieldError.h(), children);
    }
    /**
     * The callback must be a FujifilmSPASDKActivity, or the cast throws ClassCastException.
     */
    public final void onError(Exception error) {

        // A user cancel is reported as a null response with null data, unlike every other error,
        // which carries a response.
        if (error instanceof UserCanceledException) {
            ((FujifilmSPASDKActivity)callback).returnPaymentData(null, null);
        }
        else {
            ApiResponse response = null;
            if (error instanceof ErrorWithResponse) {

                ErrorWithResponse ewr = (ErrorWithResponse) error;
                List<q_2> fieldErrors = ewr.getFieldErrors();
                ArrayList<ErrorDetail> children = new ArrayList<>();
                for (q_2 fieldError : fieldErrors) {
                    children.add(mapFieldError(fieldError));
                }
                response = new ApiResponse(ewr.getMessage(), ewr.getStatusCode(), ewr.getErrorResponse(), children);
            } else {
                // Any other exception becomes a generic failure response; its own message is not
                // forwarded.
                response = new ApiResponse(false, "Non-user data error");
            }
            ((FujifilmSPASDKActivity) callback).returnPaymentData(response, null);
        }
    }
    /**
     * Values go into the map as they come, including nulls, which HashMap accepts. The cost is the
     * amount given at construction, not a value taken from the nonce.
     */
    public final void onNonceReceived(g1_2 nonce) {
        String nonceValue= nonce.a();
        String firstName = nonce.h();
        String lastName= nonce.i();
        String phoneNumber= nonce.j();
        String email = nonce.g();
        d2_2 address= nonce.c();
        String line1 = address.i();
        String line2 = address.b();
        String city = address.c();
        String state = address.h();
        String zip = address.d();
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

    public final void requestPayment() {
        i1_2 payPalRequest = new i1_2(amount);
        payPalRequest.s(authorization);
        payPalRequest.t();

        braintreeClient.o(activity, payPalRequest);
    }
}
