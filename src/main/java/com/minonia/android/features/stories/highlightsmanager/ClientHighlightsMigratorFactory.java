/*
 * Builds a ClientHighlightsMigrator from thirteen injected providers each time get() is called.
 * Ten of the dependencies are resolved on the spot and passed as instances. The rest go on as
 * providers, so the migrator controls when those are obtained. The constructor only records
 * providers, so no dependency is touched until the first get(), and every call builds a new
 * migrator with nothing cached.
 */
package com.minonia.android.features.stories.highlightsmanager;

import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import auth2.AuthSession;
import app.concurrency.DispatcherProvider;
import stories.CollectionsMigrationUtils;
import app.query.QueryTranslator;
import app.query.VaultSyncManager;
import app.service2.ItemDao;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientHighlightsMigratorFactory implements Factory {
    /**
     * The field names do not describe the types they hold; for example, clockProvider holds a
     * VaultSyncManager. Go by the declared type when wiring these fields or reading get().
     */
    private final Provider<Logger> threadingProvider;
    private final Provider<CollectionsMigrationUtils> storyDataSourceProvider;
    private final Provider<FeatureChecker> storyNavigationProvider;
    private final Provider<ItemDao> storyQueryControllerProvider;
    private final Provider<AuthSession> storyEventProvider;
    private final Provider<QueryTranslator> storyTaskProvider;
    private final Provider<ClientSyncManagerFactory> clientSyncManagerProvider;
    private final Provider<CollectionManagerService> collectionManagerServiceProvider;
    private final Provider<SncConfigProvider> configProvider;
    private final Provider<SyncPreferenceStore> mediaProvider;
    private final Provider<AnalyticsService> heroProvider;
    private final Provider<VaultSyncManager> clockProvider;
    private final Provider<DispatcherProvider> analyticsProvider;

    /**
     * Only records the thirteen providers; get() passes the fields on to the migrator in this same
     * order.
     */
    public ClientHighlightsMigratorFactory(Provider<Logger> provider, Provider<CollectionsMigrationUtils> provider2, Provider<FeatureChecker> provider3, Provider<ItemDao> provider4, Provider<AuthSession> provider5, Provider<QueryTranslator> provider6, Provider<ClientSyncManagerFactory> provider7, Provider<CollectionManagerService> provider8, Provider<SncConfigProvider> provider9, Provider<SyncPreferenceStore> provider10, Provider<AnalyticsService> provider11, Provider<VaultSyncManager> provider12, Provider<DispatcherProvider> provider13) {
        this.threadingProvider = provider;
        this.storyDataSourceProvider = provider2;
        this.storyNavigationProvider = provider3;
        this.storyQueryControllerProvider = provider4;
        this.storyEventProvider = provider5;
        this.storyTaskProvider = provider6;
        this.clientSyncManagerProvider = provider7;
        this.collectionManagerServiceProvider = provider8;
        this.configProvider = provider9;
        this.mediaProvider = provider10;
        this.heroProvider = provider11;
        this.clockProvider = provider12;
        this.analyticsProvider = provider13;
    }

    /**
     * The ten instance arguments are resolved in argument order. An exception from any of those
     * provider calls leaves get() before the migrator constructor runs.
     */
    @Override
    public final Object get() {
        // The feature checker, item DAO and service are handed over as providers, not resolved here
        return new ClientHighlightsMigrator(this.threadingProvider.get(), this.storyDataSourceProvider.get(), this.storyNavigationProvider, this.storyQueryControllerProvider, this.storyEventProvider.get(), this.storyTaskProvider.get(), this.clientSyncManagerProvider.get(), this.collectionManagerServiceProvider, this.configProvider.get(), this.mediaProvider.get(), this.heroProvider.get(), this.clockProvider.get(), this.analyticsProvider.get());
    }
}
