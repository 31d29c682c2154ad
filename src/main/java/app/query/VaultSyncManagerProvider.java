/*
 * Dagger factory that builds a new VaultSyncManager on every get call, resolving each dependency
 * from its Provider at that moment. The feature checker is handed over as the Provider itself, so
 * VaultSyncManager reads feature flags each time a sync completes rather than once at
 * construction. Arguments must be passed in the order of VaultSyncManager's constructor, which
 * differs from the order of the fields here.
 */
package app.query;

import android.content.Context;

import account3.AndroidAccountHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apirequest.ApiRequestHeaders;
import app.analytics5.AnalyticsService;
import app.feature.Placeholder;
import auth2.AuthSession;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import preferences.PreferenceStore;
import javax.inject.Provider;
import dagger.internal.Factory;

import java.util.concurrent.ThreadFactory;

public final class VaultSyncManagerProvider implements Factory {
    private final Provider<AndroidAccountHelper> accountManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    private final Provider<Placeholder> dispatcherProvider;
    private final Provider<FeatureChecker> featureFlagsProvider;
    /**
     * Supplies the TextComparator passed as VaultSyncManager's textComparator argument.
     */
    private final Provider<TextComparator> authContextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<AuthSession> authTokenFetcherProvider;
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<SncConfigManager> repoIdProvider;
    private final Provider<AnalyticsService> statusStoreProvider;
    private final Provider<ThreadFactory> threadFactoryProvider;
    private final Provider<ApiRequestHeaders> userSessionProvider;
    private final Provider<AppPreferences> settingsProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called, so building this factory
     * creates none of the dependencies.
     */
    public VaultSyncManagerProvider(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<PreferenceStore> preferencesProvider, Provider<AppPreferences> settingsProvider, Provider<Placeholder> dispatcherProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<SncConfigManager> repoIdProvider, Provider<NabUtil> nabUtilProvider, Provider<AndroidAccountHelper> accountManagerProvider, Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider, Provider<TextComparator> authContextProvider, Provider<ApiRequestHeaders> userSessionProvider, Provider<AuthSession> authTokenFetcherProvider, Provider<FeatureChecker> featureFlagsProvider, Provider<AnalyticsService> statusStoreProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.repoIdProvider = repoIdProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
        this.authContextProvider = authContextProvider;
        this.userSessionProvider = userSessionProvider;
        this.authTokenFetcherProvider = authTokenFetcherProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.statusStoreProvider = statusStoreProvider;
    }

    /**
     * Resolves every provider except the feature checker on each call, so each returned manager
     * registers its own preference listener and holds its own handler and state.
     */
    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        PreferenceStore preferences = this.preferencesProvider.get();
        AppPreferences settings = this.settingsProvider.get();
        Placeholder dispatcher = this.dispatcherProvider.get();
        ThreadFactory threadFactory = this.threadFactoryProvider.get();
        SncConfigManager repoIdSource = this.repoIdProvider.get();
        this.nabUtilProvider.get();
        AndroidAccountHelper accountManager = this.accountManagerProvider.get();
        ClientSyncManagerFactory clientSyncManagerFactory = this.clientSyncManagerFactoryProvider.get();
        TextComparator authContext = this.authContextProvider.get();
        ApiRequestHeaders userSession = this.userSessionProvider.get();
        AuthSession authTokenFetcher = this.authTokenFetcherProvider.get();
        AnalyticsService statusStore = this.statusStoreProvider.get();
        // featureFlagsProvider is passed unresolved, matching the Provider parameter of the
        // VaultSyncManager constructor.
        return new VaultSyncManager(logger, context, preferences, settings, dispatcher, threadFactory, repoIdSource, accountManager, clientSyncManagerFactory, authContext, userSession, authTokenFetcher, this.featureFlagsProvider, statusStore);
    }
}
