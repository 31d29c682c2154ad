/*
 * Reads the error code from a failed Retrofit response by asking the network manager to parse its
 * error body as Errors, passing along the session's connect timeout.
 */
package app.sync6;

import app.config6.ClientSyncConfigurable;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Errors;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ErrorParser {
    private final NetworkManager networkClient;
    private ClientSyncConfigurable sessionProvider;

    public ErrorParser(NetworkManager networkClient, ClientSyncConfigurable sessionProvider) {
        this.networkClient = networkClient;
        this.sessionProvider = sessionProvider;
    }

    public final String parseErrorCode(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        Errors errors = this.networkClient.parseErrorBody(this.sessionProvider.getConnectTimeout(), errorBody, Errors.class);
        // If parsing gives no Errors object, the string "0" stands in for the code.
        return errors != null ? errors.getCode() : "0";
    }
}
