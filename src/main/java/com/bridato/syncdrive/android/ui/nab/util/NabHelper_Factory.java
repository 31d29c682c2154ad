package com.bridato.syncdrive.android.ui.nab.util;

import looper.LooperUtils;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import app.ui.LinkTextHelper;

import offlinemode.auth.AuthController;

import n50.d_2;

import apiconfig.ApiConfigManager;
import preferences.SharedPreferenceStore;
import q50.a_2;

/**
 * Creates each NabHelper with its no-argument constructor, then injects fields. Every get() builds
 * a new instance and calls each provider once.
 */
public final class NabHelper_Factory implements d_2<NabHelper> {
  private final a_2<LinkTextHelper> spanTokensHelperProvider;

  private final a_2<ActivityLauncher> activityLauncherProvider;

  private final a_2<NabUtil> nabUtilProvider;

  private final a_2<LooperUtils> looperUtilsProvider;

  private final a_2<Logger> logProvider;

  private final a_2<ApiConfigManager> apiConfigManagerProvider;

  private final a_2<AuthController> injectIntentActivityManagerProvider;

  private final a_2<SharedPreferenceStore> preferencesEndPointProvider;

  /**
   * Only stores the eight providers. None is called until get().
   */
  public NabHelper_Factory(a_2<LinkTextHelper> spanTokensHelperProvider,
      a_2<ActivityLauncher> activityLauncherProvider, a_2<NabUtil> nabUtilProvider,
      a_2<LooperUtils> looperUtilsProvider, a_2<Logger> logProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider,
      a_2<AuthController> injectIntentActivityManagerProvider,
      a_2<SharedPreferenceStore> preferencesEndPointProvider) {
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
    // The instance exists before any field is set, so NabHelper's constructor must not touch its
    // fields.
    NabHelper instance = newInstance();
    NabHelper_MembersInjector.injectSpanTokensHelper(instance, spanTokensHelperProvider.get());
    NabHelper_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    NabHelper_MembersInjector.injectNabUtil(instance, nabUtilProvider.get());
    NabHelper_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabHelper_MembersInjector.injectLog(instance, logProvider.get());
    NabHelper_MembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    NabHelper_MembersInjector.injectInjectIntentActivityManager(instance, injectIntentActivityManagerProvider.get());
    // After this last injection every field the helper methods use is set; returning earlier would
    // leave later fields null.
    NabHelper_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    return instance;
  }

  /**
   * Same as the constructor; the argument order must match it exactly, since several parameters
   * differ only by their type argument.
   */
  public static NabHelper_Factory create(a_2<LinkTextHelper> spanTokensHelperProvider,
      a_2<ActivityLauncher> activityLauncherProvider, a_2<NabUtil> nabUtilProvider,
      a_2<LooperUtils> looperUtilsProvider, a_2<Logger> logProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider,
      a_2<AuthController> injectIntentActivityManagerProvider,
      a_2<SharedPreferenceStore> preferencesEndPointProvider) {
    return new NabHelper_Factory(spanTokensHelperProvider, activityLauncherProvider, nabUtilProvider, looperUtilsProvider, logProvider, apiConfigManagerProvider, injectIntentActivityManagerProvider, preferencesEndPointProvider);
  }

  /**
   * Returns a helper with every field still null. It must be injected before any method that uses
   * activityLauncher or preferencesEndPoint runs.
   */
  public static NabHelper newInstance() {
    return new NabHelper();
  }
}
