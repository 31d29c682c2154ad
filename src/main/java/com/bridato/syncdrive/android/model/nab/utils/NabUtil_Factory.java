/*
 * Dagger factory that builds NabUtil from sixteen providers. get resolves fourteen of them at call
 * time but hands permissionManagerProvider and featureManagerProvider through unresolved, so
 * NabUtil receives those two as Provider objects and decides itself when to obtain their values.
 * create only stores the providers, and newInstance calls the NabUtil constructor with its
 * arguments in the same positional order. The constructor, create and newInstance must therefore
 * be changed together when a dependency is added or moved.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.minonia.android.util.Logger;

import java.util.concurrent.ThreadFactory;

import account3.AndroidAccountHelper;

import app.di.factory3.AndroidSystemInfo;

import app.feature.VersionChecks;

import clock.TextComparator;

import dagger.internal.Factory;

import permission.PermissionManager;

import javax.inject.Provider;

import session.TokenStore;

import app.producers.IntentFactory;

public final class NabUtil_Factory implements Factory<NabUtil> {
  /**
   * Field names follow newInstance's parameter names rather than the types they provide; for
   * example, textUtilsProvider yields a TextComparator.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SncConfigManager> apiConfigManagerProvider;

  private final Provider<TextComparator> textUtilsProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Logger> logProvider;

  private final Provider<PackageManager> packageManagerProvider;

  /**
   * Yields a VersionChecks despite the build name.
   */
  private final Provider<VersionChecks> buildProvider;

  /**
   * Never resolved in this class; the provider object itself is passed to NabUtil.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Yields an AppInfoProvider.
   */
  private final Provider<AppInfoProvider> packageNameHelperProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  /**
   * Like permissionManagerProvider, it is passed on unresolved; it yields a FeatureChecker.
   */
  private final Provider<FeatureChecker> featureManagerProvider;

  private final Provider<TokenStore> appTokenStoreProvider;

  public NabUtil_Factory(Provider<Context> contextProvider,
      Provider<SncConfigManager> apiConfigManagerProvider,
      Provider<TextComparator> textUtilsProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Logger> logProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<VersionChecks> buildProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppInfoProvider> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<TokenStore> appTokenStoreProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.logProvider = logProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.buildProvider = buildProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
  }

  /**
   * Each call builds a new NabUtil. The fourteen resolved values are taken fresh from their
   * providers in argument order, while the two providers passed as they are can be resolved by
   * NabUtil whenever it chooses, even after this method returns.
   */
  @Override
  public NabUtil get() {
    return newInstance(
        contextProvider.get(), 
        apiConfigManagerProvider.get(), 
        textUtilsProvider.get(), 
        androidAccountHelperProvider.get(), 
        intentFactoryProvider.get(), 
        assetManagerProvider.get(), 
        logProvider.get(), 
        packageManagerProvider.get(), 
        buildProvider.get(), 
        permissionManagerProvider, 
        packageNameHelperProvider.get(), 
        androidSystemInfoProvider.get(), 
        authenticationStorageProvider.get(), 
        threadFactoryProvider.get(), 
        featureManagerProvider, 
        appTokenStoreProvider.get());
  }

  /**
   * Only wraps the providers; none is invoked until get. The AssetManager parameter is written
   * fully qualified, but it is the same android.content.res.AssetManager imported above.
   */
  public static NabUtil_Factory create(Provider<Context> contextProvider,
      Provider<SncConfigManager> apiConfigManagerProvider,
      Provider<TextComparator> textUtilsProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<android.content.res.AssetManager> assetManagerProvider,
      Provider<Logger> logProvider,
      Provider<PackageManager> packageManagerProvider, Provider<VersionChecks> buildProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppInfoProvider> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<TokenStore> appTokenStoreProvider) {
    return new NabUtil_Factory(contextProvider, apiConfigManagerProvider, textUtilsProvider, androidAccountHelperProvider, intentFactoryProvider, assetManagerProvider, logProvider, packageManagerProvider, buildProvider, permissionManagerProvider, packageNameHelperProvider, androidSystemInfoProvider, authenticationStorageProvider, threadFactoryProvider, featureManagerProvider, appTokenStoreProvider
     );
  }

  /**
   * Takes plain values for fourteen dependencies but Provider objects for the permission manager
   * and the feature checker, matching what get passes.
   */
  public static NabUtil newInstance(Context context, SncConfigManager apiConfigManager,
      TextComparator textUtils, AndroidAccountHelper androidAccountHelper, IntentFactory intentFactory,
      AssetManager assetManager, Logger log, PackageManager packageManager, VersionChecks build,
      Provider<PermissionManager> permissionManagerProvider, AppInfoProvider packageNameHelper,
      AndroidSystemInfo androidSystemInfo, AuthenticationStorage authenticationStorage,
      ThreadFactory threadFactory, Provider<FeatureChecker> featureManagerProvider,
      TokenStore appTokenStore) {
    // Arguments go to NabUtil by position, in the same order as the parameters here.
    return new NabUtil(context, apiConfigManager, textUtils, androidAccountHelper, intentFactory, assetManager, log, packageManager, build, permissionManagerProvider, packageNameHelper, androidSystemInfo, authenticationStorage, threadFactory, featureManagerProvider, appTokenStore
     );
  }
}
