package app.auth4;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;
import n50.d_2;

public final class SyncTaskProvider implements d_2 {

    private final q50.a_2<AuthSession> locationServiceProvider;
    private final q50.a_2<AuthHeaderBuilder> settingsProvider;

    public SyncTaskProvider(
            q50.a_2<AuthSession> locationServiceProvider,
            q50.a_2<AuthHeaderBuilder> settingsProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Both dependencies are resolved on every call, and each call returns a new
        // RequestHeaderProvider.
        return new RequestHeaderProvider(
                locationServiceProvider.get(),
                settingsProvider.get());
    }
}
