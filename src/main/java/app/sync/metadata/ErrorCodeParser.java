/*
 * Reads the error code from a failed Retrofit response by having the network manager parse the
 * error body into an Errors object.
 */
package app.sync.metadata;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Errors;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ErrorCodeParser {
    private final NetworkManager networkClient;

    public ErrorCodeParser(NetworkManager networkClient) {
        this.networkClient = networkClient;
    }

    public final String parseErrorCode(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        Errors errors = this.networkClient.parseErrorBody(285212672, errorBody, Errors.class);
        // Returns "0" when parsing yields no Errors object.
        return errors != null ? errors.getCode() : "0";
    }
}
