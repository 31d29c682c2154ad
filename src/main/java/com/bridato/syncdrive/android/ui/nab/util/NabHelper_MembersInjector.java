/*
 * Fills the injectable fields of an already constructed NabHelper for Dagger. injectMembers pulls
 * one value from each of eight providers and assigns it straight to the matching field. The static
 * inject methods set a single field from a value the caller passes, which lets
 * NabHelper_Factory.get inject without creating an injector. Direct assignment works because the
 * fields are package-private or protected and this class is in the same package.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import app.feature.Placeholder;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import app.ui.LinkTextHelper;

import offlinemode.auth.AuthController;

import apiconfig.ApiConfigManager;
import preferences.SharedPreferenceStore;
import javax.inject.Provider;

public final class NabHelper_MembersInjector implements dagger.MembersInjector<NabHelper> {
  /**
   * These providers are held unresolved and read again on each injectMembers call.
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
   * Only stores the providers; the parameter order matches create and NabHelper_Factory.
   */
  public NabHelper_MembersInjector(Provider<LinkTextHelper> spanTokensHelperProvider,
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
  public void injectMembers(NabHelper instance) {
    instance.spanTokensHelper = spanTokensHelperProvider.get();
    instance.activityLauncher = activityLauncherProvider.get();
    instance.nabUtil = nabUtilProvider.get();
    instance.looperUtils = looperUtilsProvider.get();
    instance.log = logProvider.get();
    instance.apiConfigManager = apiConfigManagerProvider.get();
    instance.injectIntentActivityManager = injectIntentActivityManagerProvider.get();
    instance.preferencesEndPoint = preferencesEndPointProvider.get();
  }

  /**
   * Returns the injector through the dagger.MembersInjector interface type, so callers depend only
   * on injectMembers.
   */
  public static dagger.MembersInjector<NabHelper> create(
      Provider<LinkTextHelper> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<NabUtil> nabUtilProvider,
      Provider<Placeholder> looperUtilsProvider, Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthController> injectIntentActivityManagerProvider,
      Provider<SharedPreferenceStore> preferencesEndPointProvider) {
    return new NabHelper_MembersInjector(spanTokensHelperProvider, activityLauncherProvider, nabUtilProvider, looperUtilsProvider, logProvider, apiConfigManagerProvider, injectIntentActivityManagerProvider, preferencesEndPointProvider);
  }

  /**
   * None of these static setters use the providers; the caller supplies the value.
   */
  public static void injectActivityLauncher(NabHelper instance,
      ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  public static void injectApiConfigManager(NabHelper instance,
      ApiConfigManager apiConfigManager) {
    instance.apiConfigManager = apiConfigManager;
  }

  /**
   * The method name is inject plus the field name, which is why it reads
   * injectInjectIntentActivityManager; the field it sets holds an AuthController.
   */
  public static void injectInjectIntentActivityManager(NabHelper instance,
      AuthController injectIntentActivityManager) {
    instance.injectIntentActivityManager = injectIntentActivityManager;
  }

  /**
   * Sets the protected log field.
   */
  public static void injectLog(NabHelper instance, Logger log) {
    instance.log = log;
  }

  public static void injectLooperUtils(NabHelper instance, Placeholder looperUtils) {
    instance.looperUtils = looperUtils;
  }

  public static void injectNabUtil(NabHelper instance, NabUtil nabUtil) {
    instance.nabUtil = nabUtil;
  }

  /**
   * Sets the store behind the first-run flag methods in NabHelper.
   */
  public static void injectPreferencesEndPoint(NabHelper instance,
      SharedPreferenceStore preferencesEndPoint) {
    instance.preferencesEndPoint = preferencesEndPoint;
  }

  /**
   * Sets the spanTokensHelper field, which holds a LinkTextHelper.
   */
  public static void injectSpanTokensHelper(NabHelper instance,
      LinkTextHelper spanTokensHelper) {
    instance.spanTokensHelper = spanTokensHelper;
  }
}
