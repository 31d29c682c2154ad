package app.quaroza.api;

import dagger.internal.Factory;
import app.http2.AuthHeaderBuilder;
import javax.inject.Provider;
import app.share.api.ShareApi;

import auth2.AuthSession;

import com.google.gson.Gson;

public final class ServiceFactory implements Factory {
    private final Provider<AuthSession> authSessionProvider;
    private final Provider<AuthHeaderBuilder> authHeaderBuilderProvider;
    private final Provider<ShareApi> shareApiProvider;
    private final Provider<Gson> gsonProvider;

    public ServiceFactory(Provider<AuthSession> provider, Provider<AuthHeaderBuilder> provider2, Provider<ShareApi> provider3, Provider<Gson> provider4) {
        this.authSessionProvider = provider;
        this.authHeaderBuilderProvider = provider2;
        this.shareApiProvider = provider3;
        this.gsonProvider = provider4;
    }

    @Override
    public final Object get() {
        // The share API is handed over as its provider, so resolving it is left to
        // QuaroZaRequestConfig. The other three dependencies are resolved on every get() call.
        return new QuaroZaRequestConfig(authSessionProvider.get(), authHeaderBuilderProvider.get(), shareApiProvider::get, gsonProvider.get());
    }
}
