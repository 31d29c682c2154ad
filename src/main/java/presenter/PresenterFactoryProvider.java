/*
 * Dagger Factory whose get returns a new PresenterFactory each time, built from the nine Providers
 * given to its constructor. The Providers are kept as they are and passed in the same order to the
 * PresenterFactory constructor, which is the first place null Providers are rejected. No
 * dependency instance is fetched here; that happens when createPresenter runs on the resulting
 * factory.
 */
package presenter;

import clientsync.SyncServiceChecker;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import preferences.PreferenceStore;
import apiconfig.SncConfigManager;

public final class PresenterFactoryProvider implements dagger.internal.Factory {

    public PresenterFactoryProvider(javax.inject.Provider<Logger> logger,
                                    javax.inject.Provider<SyncServiceChecker> configProvider,
                                    javax.inject.Provider<PreferenceStore> eventProvider,
                                    javax.inject.Provider<SncConfigManager> settingsProvider,
                                    javax.inject.Provider<AuthSession> castStateProvider,
                                    javax.inject.Provider<SyncState> nabProvider,
                                    javax.inject.Provider<DispatcherProvider> sessionProvider,
                                    javax.inject.Provider<SncConfigRequest> requestProvider,
                                    javax.inject.Provider<SyncPreferenceStore> deviceProvider){
        // Stored without checks: a null Provider is accepted here and only fails on the first get
        // call, inside the PresenterFactory constructor, with that parameter's index.
        this.logger = logger;
        this.configProvider = configProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.castStateProvider = castStateProvider;
        this.nabProvider = nabProvider;
        this.sessionProvider = sessionProvider;
        this.requestProvider = requestProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public final Object get() {
        return new PresenterFactory(
                logger,
                configProvider,
                eventProvider,
                settingsProvider,
                castStateProvider,
                nabProvider,
                sessionProvider,
                requestProvider,
                deviceProvider);
    }

    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<SyncServiceChecker> configProvider;
    private final javax.inject.Provider<PreferenceStore> eventProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<AuthSession> castStateProvider;
    private final javax.inject.Provider<SyncState> nabProvider;
    private final javax.inject.Provider<DispatcherProvider> sessionProvider;
    private final javax.inject.Provider<SncConfigRequest> requestProvider;
    private final javax.inject.Provider<SyncPreferenceStore> deviceProvider;
}
