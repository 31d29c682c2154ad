package app.di;

import auth2.PathItem;

/**
 * Injected into the account and main-menu screens (they check that injection set it). At start the
 * application hands it to AtpHelper while it is enabled, that is while it holds no refresh token:
 * AtpHelper then passes it the next refresh token (setPath), after which it is no longer ready and
 * AtpHelper drops it.
 */
public final class HuxManager implements PathItem {
    private volatile String refreshToken;

    public HuxManager() {
    }

    public boolean isEnabled() {
        return refreshToken == null;
    }

    @Override
    public void setPath(String path) {
        refreshToken = path;
    }

    @Override
    public boolean isReady() {
        return isEnabled();
    }
}
