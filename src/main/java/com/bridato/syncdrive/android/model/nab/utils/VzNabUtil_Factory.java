/*
 * Dagger factory that builds VzNabUtil from nineteen providers. The providers are kept as given.
 * get() resolves seventeen of them and passes the values to newInstance. The PermissionManager and
 * FeatureChecker providers are handed over unresolved, so those values are fetched only when
 * VzNabUtil or its parent uses them. create and newInstance are static entry points that wrap the
 * constructor and the VzNabUtil constructor respectively.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;

import java.util.concurrent.ThreadFactory;

import dagger.internal.Factory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import account3.AndroidAccountHelper;

import app.di.factory3.AndroidSystemInfo;

import app.feature.VersionChecks;

import clock.TextComparator;

import permission.PermissionManager;

import javax.inject.Provider;

import session.TokenStore;

import app.producers.IntentFactory;

/**
 * Nothing is cached here, so each get() call returns a new VzNabUtil.
 */
public final class VzNabUtil_Factory implements Factory<VzNabUtil> {
    /**
     * One provider per VzNabUtil constructor argument, in the same order; none is called until
     * get().
     */
    private final Provider<Context> contextProvider;

    private final Provider<SncConfigManager> apiConfigManagerProvider;

    /**
     * Supplies the TextComparator argument.
     */
    private final Provider<TextComparator> textUtilsProvider;

    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    private final Provider<AssetManager> assetManagerProvider;

    /**
     * Supplies the Logger argument.
     */
    private final Provider<Logger> logProvider;

    private final Provider<PackageManager> packageManagerProvider;

    /**
     * Supplies the VersionChecks argument.
     */
    private final Provider<VersionChecks> buildProvider;

    /**
     * Kept as a provider all the way through, because VzNabUtil's constructor takes
     * Provider<PermissionManager> rather than a value.
     */
    private final Provider<PermissionManager> permissionManagerProvider;

    private final Provider<AppInfoProvider> packageNameHelperProvider;

    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<JsonStore> jsonStoreProvider;

    private final Provider<ThreadFactory> threadFactoryProvider;

    private final Provider<DataConverter> converterProvider;

    /**
     * Passed on unresolved like permissionManagerProvider; VzNabUtil calls get() on it inside its
     * methods, so each check sees the checker the provider currently supplies.
     */
    private final Provider<FeatureChecker> featureManagerProvider;

    private final Provider<NotificationFacade> notificationManagerProvider;

    private final Provider<TokenStore> appTokenStoreProvider;

    public VzNabUtil_Factory(Provider<Context> contextProvider, Provider<SncConfigManager> apiConfigManagerProvider,
            Provider<TextComparator> textUtilsProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider,
            Provider<IntentFactory> intentFactoryProvider, Provider<AssetManager> assetManagerProvider,
            Provider<Logger> logProvider, Provider<PackageManager> packageManagerProvider,
            Provider<VersionChecks> buildProvider, Provider<PermissionManager> permissionManagerProvider,
            Provider<AppInfoProvider> packageNameHelperProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<ThreadFactory> threadFactoryProvider, Provider<DataConverter> converterProvider,
            Provider<FeatureChecker> featureManagerProvider,
            Provider<NotificationFacade> notificationManagerProvider, Provider<TokenStore> appTokenStoreProvider) {
        // Only assigns the fields; no provider is called, so building the factory resolves no
        // dependency.
        this.contextProvider =  contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.textUtilsProvider =  textUtilsProvider;
        this.androidAccountHelperProvider =  androidAccountHelperProvider;
        this.intentFactoryProvider =  intentFactoryProvider;
        this.assetManagerProvider =  assetManagerProvider;
        this.logProvider =  logProvider;
        this.packageManagerProvider =  packageManagerProvider;
        this.buildProvider =  buildProvider;
        this.permissionManagerProvider =  permissionManagerProvider;
        this.packageNameHelperProvider =  packageNameHelperProvider;
        this.androidSystemInfoProvider =  androidSystemInfoProvider;
        this.authenticationStorageProvider =  authenticationStorageProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.converterProvider = converterProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.appTokenStoreProvider = appTokenStoreProvider;
    }

    @Override
    public VzNabUtil get() {
        // Arguments are positional and must follow newInstance's order exactly;
        // permissionManagerProvider and featureManagerProvider are passed as providers, not as
        // resolved values.
        return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), textUtilsProvider.get(), androidAccountHelperProvider.get(),
                intentFactoryProvider.get(), assetManagerProvider.get(), logProvider.get(), packageManagerProvider.get(), buildProvider.get(),
                permissionManagerProvider, packageNameHelperProvider.get(), androidSystemInfoProvider.get(), authenticationStorageProvider.get(),
                jsonStoreProvider.get(), threadFactoryProvider.get(), converterProvider.get(), featureManagerProvider,
                notificationManagerProvider.get(), appTokenStoreProvider.get());
    }

    /**
     * Static wrapper around the constructor with the same parameter order.
     */
    public static VzNabUtil_Factory create(
            Provider<Context> contextProvider,
            Provider<SncConfigManager> apiConfigManagerProvider, Provider<TextComparator> textUtilsProvider,
            Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<IntentFactory> intentFactoryProvider,
            Provider<AssetManager> assetManagerProvider, Provider<Logger> logProvider,
            Provider<PackageManager> packageManagerProvider, Provider<VersionChecks> buildProvider,
            Provider<PermissionManager> permissionManagerProvider, Provider<AppInfoProvider> packageNameHelperProvider,
            Provider<AndroidSystemInfo> androidSystemInfoProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<ThreadFactory> threadFactoryProvider, Provider<DataConverter> converterProvider,
            Provider<FeatureChecker> featureManagerProvider,
            Provider<NotificationFacade> notificationManagerProvider, Provider<TokenStore> appTokenStoreProvider) {
        return new VzNabUtil_Factory(contextProvider, apiConfigManagerProvider, textUtilsProvider,
                androidAccountHelperProvider, intentFactoryProvider, assetManagerProvider, logProvider,
                packageManagerProvider, buildProvider, permissionManagerProvider, packageNameHelperProvider,
                androidSystemInfoProvider, authenticationStorageProvider, jsonStoreProvider, threadFactoryProvider,
                converterProvider, featureManagerProvider, notificationManagerProvider, appTokenStoreProvider);
    }

    /**
     * Forwards every argument to the VzNabUtil constructor in the same order; only the permission
     * manager and feature checker arguments are still providers.
     */
    public static VzNabUtil newInstance(Context context, SncConfigManager apiConfigManager, TextComparator textUtils,
            AndroidAccountHelper androidAccountHelper, IntentFactory intentFactory,
            AssetManager assetManager, Logger log, PackageManager packageManager, VersionChecks build,
            Provider<PermissionManager> permissionManagerProvider, AppInfoProvider packageNameHelper,
            AndroidSystemInfo androidSystemInfo,
            AuthenticationStorage authenticationStorage, JsonStore jsonStore, ThreadFactory threadFactory,
            DataConverter converter,
            Provider<FeatureChecker> featureManagerProvider, NotificationFacade notificationManager,
            TokenStore appTokenStore) {
        return new VzNabUtil(context, apiConfigManager, textUtils, androidAccountHelper, intentFactory, assetManager,
                log, packageManager, build, permissionManagerProvider, packageNameHelper, androidSystemInfo,
                authenticationStorage, jsonStore, threadFactory, converter, featureManagerProvider, notificationManager,
                appTokenStore);
    }
}
