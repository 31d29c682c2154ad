/*
 * Dagger factory that builds a new OfflineModeManager on each get() call from nine providers given
 * in the manager constructor's argument order. Every provider except the AuthController one is
 * resolved at get() time. The AuthController provider itself is handed on, so the manager looks
 * the controller up at each use. Wiring goes by position and type: configProvider supplies the
 * Placeholder argument, preferencesProvider the HandlerFactory and featureFlagsProvider the
 * VersionChecks.
 */
package offlinemode.auth;

import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.feature.VersionChecks;

import app.search.session.SearchSession;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() is declared to return Object.
 */
public final class OfflineModeManager_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AuthController> listenerProvider;
    private final Provider<SearchSession> connectivityCheckerProvider;
    private final Provider<AuthenticationStorage> accountStateProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SyncPreferenceStore> sessionProvider;
    private final Provider<Placeholder> configProvider;
    private final Provider<HandlerFactory> preferencesProvider;
    private final Provider<VersionChecks> featureFlagsProvider;

    public OfflineModeManager_Factory(
            Provider<Context> contextProvider,
            Provider<AuthController> listenerProvider,
            Provider<SearchSession> connectivityCheckerProvider,
            Provider<AuthenticationStorage> accountStateProvider,
            Provider<Logger> loggerProvider,
            Provider<SyncPreferenceStore> sessionProvider,
            Provider<Placeholder> configProvider,
            Provider<HandlerFactory> preferencesProvider,
            Provider<VersionChecks> featureFlagsProvider
    ) {
        this.contextProvider = contextProvider;
        this.listenerProvider = listenerProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.accountStateProvider = accountStateProvider;
        this.loggerProvider = loggerProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the manager's constructor exactly; the second argument is
        // listenerProvider itself, not its get() result.
        return new OfflineModeManager(this.contextProvider.get(),
                this.listenerProvider,
                this.connectivityCheckerProvider.get(),
                this.accountStateProvider.get(),
                this.loggerProvider.get(),
                this.sessionProvider.get(),
                this.configProvider.get(),
                this.preferencesProvider.get(),
                this.featureFlagsProvider.get());
    }
}
