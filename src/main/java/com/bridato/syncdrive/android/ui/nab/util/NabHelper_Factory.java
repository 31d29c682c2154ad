/*
 * Builds NabHelper instances for Dagger. The constructor only stores eight providers. Each get()
 * makes a bare NabHelper through newInstance and then fills every field by passing one value from
 * each provider to the matching static setter in NabHelper_MembersInjector. Because the providers
 * are resolved only inside get(), none of the dependencies are obtained until an instance is
 * actually requested, and no instance is cached here.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import app.feature.Placeholder;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import app.ui.LinkTextHelper;

import offlinemode.auth.AuthController;

import dagger.internal.Factory;

import apiconfig.ApiConfigManager;
import preferences.SharedPreferenceStore;
import javax.inject.Provider;

public final class NabHelper_Factory implements Factory<NabHelper> {
  /**
   * The providers are kept unresolved, so building the factory itself obtains no dependencies.
   */
  private final Provider<LinkTextHelper> spanTokensHelperProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<Placeholder> looperUtilsProvider;

  private final Provider<Logger> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthController> injectIntentActivityManagerProvider;

  private final Provider<SharedPreferenceStore> preferencesEndPointProvider;

  /**
   * Only stores the providers; the parameter order must match the order used by create.
   */
  public NabHelper_Factory(Provider<LinkTextHelper> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<NabUtil> nabUtilProvider,
      Provider<Placeholder> looperUtilsProvider, Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthController> injectIntentActivityManagerProvider,
      Provider<SharedPreferenceStore> preferencesEndPointProvider) {
    this.spanTokensHelperProvider = spanTokensHelperProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.injectIntentActivityManagerProvider = injectIntentActivityManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public NabHelper get() {
    // Every call returns a new NabHelper, so any sharing between callers depends on how this
    // factory is bound, not on this method.
    NabHelper instance = newInstance();
    // The fields are set through the injector's static setters because NabHelper has only a
    // no-argument constructor; if a provider throws, the partly filled instance is never returned.
    NabHelper_MembersInjector.injectSpanTokensHelper(instance, spanTokensHelperProvider.get());
    NabHelper_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    NabHelper_MembersInjector.injectNabUtil(instance, nabUtilProvider.get());
    NabHelper_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabHelper_MembersInjector.injectLog(instance, logProvider.get());
    NabHelper_MembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    NabHelper_MembersInjector.injectInjectIntentActivityManager(instance, injectIntentActivityManagerProvider.get());
    NabHelper_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    return instance;
  }

  /**
   * A static way to build the factory; it takes the same eight providers in the same order as the
   * constructor.
   */
  public static NabHelper_Factory create(Provider<LinkTextHelper> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<NabUtil> nabUtilProvider,
      Provider<Placeholder> looperUtilsProvider, Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthController> injectIntentActivityManagerProvider,
      Provider<SharedPreferenceStore> preferencesEndPointProvider) {
    return new NabHelper_Factory(spanTokensHelperProvider, activityLauncherProvider, nabUtilProvider, looperUtilsProvider, logProvider, apiConfigManagerProvider, injectIntentActivityManagerProvider, preferencesEndPointProvider);
  }

  /**
   * Returns an instance with every field still null, so the caller has to inject it before using
   * any of its methods.
   */
  public static NabHelper newInstance() {
    return new NabHelper();
  }
}
