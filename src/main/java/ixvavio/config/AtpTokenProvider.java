package ixvavio.config;

import com.minonia.android.network.exceptions.NetworkException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Supplies the authorization the HTTP client retries a refused request with: when a response
 * asks for authorization, the provider decides whether to try again and builds the request that
 * carries a fresh token.
 */
public interface AtpTokenProvider {

    /** Whether a new authorization should be attempted for this refused response. */
    boolean shouldProceedAuthorization(Response response);

    /**
     * The refused response's request with a fresh token, or null when none can be had; a failed
     * token fetch throws.
     */
    Request getAuthorizationToken(Response response) throws NetworkException;
}
