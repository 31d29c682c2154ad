/*
 * Dagger factory that builds a new AtpAuthenticationManager on each get. Most dependencies are
 * resolved from their providers at that moment. The AuthLifecycle and FeatureChecker providers are
 * passed through unresolved, so the manager looks them up on each use. That lets it read the
 * current feature flags and lifecycle when it needs them, rather than objects fixed when the
 * manager was built.
 */
package auth2;

import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import auth.AuthLifecycle;
import auth.ComponentActivity2;
import app.auth.AuthenticationManagerWrapper;
import clock.TextComparator;
import dagger.internal.Factory;
import app.feature3.FeatureView;
import javax.inject.Provider;

/**
 * Holds one provider for each constructor parameter of the manager, in the same order.
 */
public final class AtpAuthenticationManagerProvider implements Factory {
    private final Provider<AtpHelper> authServiceProvider;
    private final Provider<SncConfigManager> appSettingsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AuthLifecycle> dataLoaderProvider;
    private final Provider<AuthenticationStorage> credentialsProvider;
    private final Provider<TextComparator> textUtilsProvider;
    private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;
    private final Provider<AuthFallback> authFallbackProvider;
    private final Provider<AuthenticationManagerWrapper> authEventHubProvider;
    private final Provider<FeatureView> authCallbackProvider;
    private final Provider<Refresher> refresherProvider;
    private final Provider<ComponentActivity2> tokenSaverProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<FeatureChecker> sessionProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public AtpAuthenticationManagerProvider(Provider<AtpHelper> authServiceProvider1, Provider<SncConfigManager> appSettingsProvider1, Provider<Logger> loggerProvider1, Provider<AuthLifecycle> dataLoaderProvider1, Provider<AuthenticationStorage> credentialsProvider1, Provider<TextComparator> textUtilsProvider1, Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider1, Provider<AuthFallback> authFallbackProvider1, Provider<AuthenticationManagerWrapper> authEventHubProvider1, Provider<FeatureView> authCallbackProvider1, Provider<Refresher> refresherProvider1, Provider<ComponentActivity2> tokenSaverProvider1, Provider<AnalyticsService> analyticsProvider, Provider<FeatureChecker> sessionProvider1) {
        authServiceProvider = authServiceProvider1;
        appSettingsProvider = appSettingsProvider1;
        loggerProvider = loggerProvider1;
        dataLoaderProvider = dataLoaderProvider1;
        credentialsProvider = credentialsProvider1;
        textUtilsProvider = textUtilsProvider1;
        threadUtilsProvider = threadUtilsProvider1;
        authFallbackProvider = authFallbackProvider1;
        authEventHubProvider = authEventHubProvider1;
        authCallbackProvider = authCallbackProvider1;
        refresherProvider = refresherProvider1;
        tokenSaverProvider = tokenSaverProvider1;
        this.analyticsProvider = analyticsProvider;
        sessionProvider = sessionProvider1;
    }

    @Override
    public final Object get() {
        // Argument order must match the manager's constructor; dataLoaderProvider and
        // sessionProvider go in as providers, not as resolved values.
        return new AtpAuthenticationManager(authServiceProvider.get(), appSettingsProvider.get(), loggerProvider.get(), dataLoaderProvider, credentialsProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get(), authFallbackProvider.get(), authEventHubProvider.get(), authCallbackProvider.get(), refresherProvider.get(), tokenSaverProvider.get(), analyticsProvider.get(), sessionProvider);
    }
}
