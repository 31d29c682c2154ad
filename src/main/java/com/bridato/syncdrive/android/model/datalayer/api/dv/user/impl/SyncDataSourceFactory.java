/*
 * Dagger-style factory that builds a WlUserAccount from ten providers. Six of those dependencies
 * are resolved inside get() and passed as instances, and four are passed as method references to
 * their providers, so they are resolved later, at the point of use.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import app.concurrency.DispatcherProvider;
import app.download2.DownloadRequestFactory;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import auth2.AuthSession;
import clock.TextComparator;
import preferences.PreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new WlUserAccount from these dependencies.
 */
public final class SyncDataSourceFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<TextComparator> networkState;
    private final Provider<PreferenceStore> preferences;
    private final Provider<AuthSession> userInfo;
    private final Provider<IxvaVio> ixvaVio;
    private final Provider<DownloadRequestFactory> syncPolicy;
    private final Provider<FeatureChecker> fileFilter;
    private final Provider<SncConfigManager> storage;
    private final Provider<AnalyticsService> itemStore;
    private final Provider<DispatcherProvider> usageHelper;

    public SyncDataSourceFactory(
        Provider<Logger> logger,
        Provider<TextComparator> networkState,
        Provider<PreferenceStore> preferences,
        Provider<AuthSession> userInfo,
        Provider<IxvaVio> ixvaVio,
        Provider<DownloadRequestFactory> syncPolicy,
        Provider<FeatureChecker> fileFilter,
        Provider<SncConfigManager> storage,
        Provider<AnalyticsService> itemStore,
        Provider<DispatcherProvider> usageHelper) {
        this.logger = logger;
        this.networkState = networkState;
        this.preferences = preferences;
        this.userInfo = userInfo;
        this.ixvaVio = ixvaVio;
        this.syncPolicy = syncPolicy;
        this.fileFilter = fileFilter;
        this.storage = storage;
        this.itemStore = itemStore;
        this.usageHelper = usageHelper;
    }

    @Override
    public Object get() {
        // Every get() produces a separate WlUserAccount, but whether these resolved dependencies
        // are shared between accounts follows each provider's scope.
        Logger logger = this.logger.get();
        TextComparator networkState = this.networkState.get();
        PreferenceStore preferences = this.preferences.get();
        // userInfo, ixvaVio, syncPolicy and fileFilter are handed over as providers, so the built
        // object resolves them itself whenever it uses them. The other dependencies are resolved
        // here, once per get().
        SncConfigManager storage = this.storage.get();
        AnalyticsService itemStore = this.itemStore.get();
        DispatcherProvider usageHelper = this.usageHelper.get();

        // A method reference such as userInfo::get calls the provider's get() every time it is
        // invoked. Arguments are matched by position, so this sequence has to stay in line with
        // the WlUserAccount constructor when fields or parameters are reordered.
        return new WlUserAccount(logger, networkState, preferences, userInfo::get, ixvaVio::get, syncPolicy::get, fileFilter::get, storage, itemStore, usageHelper);
    }
}
