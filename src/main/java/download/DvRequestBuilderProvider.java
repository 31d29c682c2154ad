/*
 * Dagger factory that builds a new DvRequestBuilder on every get() call. Each of the seven
 * providers is resolved at that moment, and the results go into the builder's constructor in its
 * order: clock, logger, header builder, DvtUserApi, feature matcher, media file access, session.
 */
package download;

import app.feature.id.FeatureMatcher;
import app.files2.MediaFileAccess;
import app.network.headers.HeaderBuilder;
import auth2.AuthSession;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import brabefen.DvtUserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DvRequestBuilderProvider implements Factory {

    private final Provider<ClockProvider> preferencesProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<HeaderBuilder> headerProvider;
    private final Provider<DvtUserApi> mimeProvider;
    private final Provider<FeatureMatcher> featureProvider;
    private final Provider<MediaFileAccess> bodyFactoryProvider;
    private final Provider<AuthSession> sessionProvider;

    public DvRequestBuilderProvider(final Provider<ClockProvider> prefs,
                                     final Provider<Logger> logger,
                                     final Provider<HeaderBuilder> header,
                                     final Provider<DvtUserApi> mime,
                                     final Provider<FeatureMatcher> features,
                                     final Provider<MediaFileAccess> bodyFactory,
                                     final Provider<AuthSession> sessionProvider) {
        this.preferencesProvider = prefs;
        this.loggerProvider = logger;
        this.headerProvider = header;
        this.mimeProvider = mime;
        this.featureProvider = features;
        this.bodyFactoryProvider = bodyFactory;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Nothing is cached here: two get() calls give two builders and fetch every dependency twice,
     * so each provider's own scoping decides whether instances are shared.
     */
    @Override
    public Object get() {
        return new DvRequestBuilder(preferencesProvider.get(), loggerProvider.get(),
                headerProvider.get(), mimeProvider.get(),
                featureProvider.get(), bodyFactoryProvider.get(), sessionProvider.get());
    }
}
