/*
 * OkHttp authenticator that asks an AtpTokenProvider whether a failed response should be retried
 * and, if so, returns the request the provider builds. getInstance() keeps one shared instance
 * tied to the last provider passed in.
 */
package app.auth2;

import com.minonia.android.network.exceptions.NetworkException;

import ixvavio.config.AtpTokenProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.Request;

public final class TokenAuthenticator implements Authenticator {
    private static TokenAuthenticator instance;
    private final AtpTokenProvider authorizer;

    private TokenAuthenticator(AtpTokenProvider authorizer) {
        this.authorizer = authorizer;
    }

    public static synchronized TokenAuthenticator getInstance(AtpTokenProvider authorizer) {
        // Passing a provider that is not equal to the cached one replaces the shared instance.
        if (instance == null || !instance.authorizer.equals(authorizer)) {
            instance = new TokenAuthenticator(authorizer);
        }
        return instance;
    }

    @Override
    public Request authenticate(Route r, Response response) throws IOException {
        try {
            if (this.authorizer.shouldProceedAuthorization(response)) {
                // Locking on this serialises token requests made through the same instance.
                synchronized (this) {
                    return this.authorizer.getAuthorizationToken(response);
                }
            }
            // Null tells OkHttp to stop retrying and deliver the failed response.
            return null;
        } catch (NetworkException e) {
            throw new IOException(e);
        }
    }
}
