package com.minonia.android.features.stories.highlightsmanager;

import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import auth2.AuthSession;
import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.query.QueryTranslator;
import app.query.VaultSyncManager;
import app.service2.ItemDao;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import n50.d_2;

import q50.a_2;

/**
 * Builds a ClientHighlightsMigrator from thirteen injected dependencies.
 */
public final class ClientHighlightsMigratorFactory implements d_2 {
    private final a_2<Logger> threadingProvider;
    private final a_2<DescriptionSelectionListener> storyDataSourceProvider;
    private final a_2<FeatureChecker> storyNavigationProvider;
    private final a_2<ItemDao> storyQueryControllerProvider;
    private final a_2<AuthSession> storyEventProvider;
    private final a_2<QueryTranslator> storyTaskProvider;
    private final a_2<ClientSyncManagerFactory> clientSyncManagerProvider;
    private final a_2<CollectionManagerService> collectionManagerServiceProvider;
    private final a_2<SncConfigProvider> configProvider;
    private final a_2<SyncPreferenceStore> mediaProvider;
    private final a_2<AnalyticsService> heroProvider;
    private final a_2<VaultSyncManager> clockProvider;
    private final a_2<DispatcherProvider> analyticsProvider;

    /**
     * Each parameter goes to one field in order. Several field names do not describe the type they
     * hold; for example, clockProvider holds a VaultSyncManager. Pair parameters with fields by
     * type.
     */
    public ClientHighlightsMigratorFactory(a_2<Logger> provider, a_2<DescriptionSelectionListener> provider2, a_2<FeatureChecker> provider3, a_2<ItemDao> provider4, a_2<AuthSession> provider5, a_2<QueryTranslator> provider6, a_2<ClientSyncManagerFactory> provider7, a_2<CollectionManagerService> provider8, a_2<SncConfigProvider> provider9, a_2<SyncPreferenceStore> provider10, a_2<AnalyticsService> provider11, a_2<VaultSyncManager> provider12, a_2<DispatcherProvider> provider13) {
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
     * Creates a new migrator on each call. Ten dependencies are fetched now. Three are passed
     * through unfetched, in the third, fourth and eighth positions, and those positions must stay
     * aligned with the migrator's constructor.
     */
    @Override
    public final Object get() {
        // The feature checker, item DAO and service are handed over as providers, not resolved here
        return new ClientHighlightsMigrator(this.threadingProvider.get(), this.storyDataSourceProvider.get(), this.storyNavigationProvider, this.storyQueryControllerProvider, this.storyEventProvider.get(), this.storyTaskProvider.get(), this.clientSyncManagerProvider.get(), this.collectionManagerServiceProvider, this.configProvider.get(), this.mediaProvider.get(), this.heroProvider.get(), this.clockProvider.get(), this.analyticsProvider.get());
    }
}
