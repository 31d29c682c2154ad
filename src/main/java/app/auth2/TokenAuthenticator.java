package app.auth2;

import com.minonia.android.network.exceptions.NetworkException;

import ixvavio.config.AtpTokenProvider;

import java.io.IOException;

import okhttp3.c_2;
import okhttp3.d0_2;
import okhttp3.f0_2;
import okhttp3.z_2;

public final class TokenAuthenticator implements c_2 {
    private static TokenAuthenticator instance;
    private final AtpTokenProvider authorizer;

    private TokenAuthenticator(AtpTokenProvider authorizer) {
        this.authorizer = authorizer;
    }

    /**
     * The shared instance is replaced whenever a provider that is not equal is passed, so holders
     * of the old instance keep the old provider.
     */
    public static synchronized TokenAuthenticator getInstance(AtpTokenProvider authorizer) {
        if (instance == null || !instance.authorizer.equals(authorizer)) {
            instance = new TokenAuthenticator(authorizer);
        }
        return instance;
    }

    @Override
    public z_2 a(f0_2 r, d0_2 response) throws IOException {
        // Null means no new request is produced. NetworkException is wrapped because this method
        // may only throw IOException.
        try {
            if (this.authorizer.shouldProceedAuthorization(response)) {
                // Token fetches are serialized per instance, so concurrent failed responses do not
                // fetch in parallel.
                synchronized (this) {
                    return this.authorizer.getAuthorizationToken(response);
                }
            }
            return null;
        } catch (NetworkException e) {
            throw new IOException(e);
        }
    }
}
