/*
 * Token provider that declines authorization. Both methods only log under the tag k;
 * shouldProceedAuthorization returns false for any response, and getAuthorizationToken returns
 * null instead of a request.
 */
package auth;

import com.minonia.android.util.Logger;
import ixvavio.config.AtpTokenProvider;
import okhttp3.Response;
import okhttp3.Request;

public final class AuthorizationProvider implements AtpTokenProvider {
    Logger logger;

    @Override
    public final Request getAuthorizationToken(Response response) {
        this.logger.d("k", " getAuthorizationToken ", new Object[0]);
        return null;
    }

    @Override
    public final boolean shouldProceedAuthorization(Response response) {
        this.logger.d("k", " shouldProceedAuthorization false ", new Object[0]);
        return false;
    }

    /**
     * Package-private; AuthorizationProviderFactory builds it.
     */
    AuthorizationProvider(Logger logger2) {
        this.logger = logger2;
    }
}
