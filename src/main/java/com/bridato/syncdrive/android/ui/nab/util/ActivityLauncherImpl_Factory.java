package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

import apiconfig.FeatureChecker;

import apiconfig.ApiConfigManager;

import app.activity2.ActivityIntentHandler;

import app.toast.ToastHelper;

import app.producers.IntentFactory;

/**
 * Builds an ActivityLauncherImpl from twelve holders. Every get() resolves all twelve and returns
 * a new instance.
 */
public final class ActivityLauncherImpl_Factory implements d_2<ActivityLauncherImpl> {
  private final a_2<SyncPreferenceStore> preferenceManagerProvider;

  private final a_2<IntentFactory> intentFactoryProvider;

  private final a_2<AppInfoProvider> packageNameHelperProvider;

  /**
   * Three holders share the type ActivityIntentHandler: quota management, delete account and main
   * menu. A fourth holder supplies a plain String. Because the compiler cannot tell same-typed
   * arguments apart, swapping any of them in the constructor, create or newInstance compiles
   * silently and only shows up at runtime.
   */
  private final a_2<ActivityIntentHandler> quotaManagementAppFeatureProvider;

  private final a_2<ActivityIntentHandler> deleteAccountAppFeatureProvider;

  private final a_2<String> action_settingsProvider;

  private final a_2<ActivityIntentHandler> mainMenuAppFeatureProvider;

  private final a_2<Logger> logProvider;

  private final a_2<SignatureVerifier> packageSignatureHelperProvider;

  private final a_2<ToastHelper> toastFactoryProvider;

  private final a_2<FeatureChecker> featureManagerProvider;

  private final a_2<ApiConfigManager> apiConfigManagerProvider;

  public ActivityLauncherImpl_Factory(a_2<SyncPreferenceStore> preferenceManagerProvider,
      a_2<IntentFactory> intentFactoryProvider,
      a_2<AppInfoProvider> packageNameHelperProvider,
      a_2<ActivityIntentHandler> quotaManagementAppFeatureProvider,
      a_2<ActivityIntentHandler> deleteAccountAppFeatureProvider,
      a_2<String> action_settingsProvider,
      a_2<ActivityIntentHandler> mainMenuAppFeatureProvider, a_2<Logger> logProvider,
      a_2<SignatureVerifier> packageSignatureHelperProvider,
      a_2<ToastHelper> toastFactoryProvider, a_2<FeatureChecker> featureManagerProvider, a_2<ApiConfigManager> apiConfigManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
    this.deleteAccountAppFeatureProvider = deleteAccountAppFeatureProvider;
    this.action_settingsProvider = action_settingsProvider;
    this.mainMenuAppFeatureProvider = mainMenuAppFeatureProvider;
    this.logProvider = logProvider;
    this.packageSignatureHelperProvider = packageSignatureHelperProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public ActivityLauncherImpl get() {
    // Unlike the settings model factories, this one resolves the feature checker and passes a
    // FeatureChecker value. Positions four, five and seven are all ActivityIntentHandler and must
    // keep the order newInstance expects.
    return newInstance(preferenceManagerProvider.get(), intentFactoryProvider.get(), packageNameHelperProvider.get(), quotaManagementAppFeatureProvider.get(), deleteAccountAppFeatureProvider.get(), action_settingsProvider.get(), mainMenuAppFeatureProvider.get(), logProvider.get(), packageSignatureHelperProvider.get(), toastFactoryProvider.get(), featureManagerProvider.get(), apiConfigManagerProvider.get());
  }

  public static ActivityLauncherImpl_Factory create(
      a_2<SyncPreferenceStore> preferenceManagerProvider,
      a_2<IntentFactory> intentFactoryProvider,
      a_2<AppInfoProvider> packageNameHelperProvider,
      a_2<ActivityIntentHandler> quotaManagementAppFeatureProvider,
      a_2<ActivityIntentHandler> deleteAccountAppFeatureProvider,
      a_2<String> action_settingsProvider,
      a_2<ActivityIntentHandler> mainMenuAppFeatureProvider, a_2<Logger> logProvider,
      a_2<SignatureVerifier> packageSignatureHelperProvider,
      a_2<ToastHelper> toastFactoryProvider, a_2<FeatureChecker> featureManagerProvider, a_2<ApiConfigManager> apiConfigManagerProvider) {
    return new ActivityLauncherImpl_Factory(preferenceManagerProvider, intentFactoryProvider, packageNameHelperProvider, quotaManagementAppFeatureProvider, deleteAccountAppFeatureProvider, action_settingsProvider, mainMenuAppFeatureProvider, logProvider, packageSignatureHelperProvider, toastFactoryProvider, featureManagerProvider, apiConfigManagerProvider);
  }

  /**
   * The positions of the three ActivityIntentHandler arguments and the String must match
   * ActivityLauncherImpl's constructor exactly, since a mix-up still compiles.
   */
  public static ActivityLauncherImpl newInstance(SyncPreferenceStore preferenceManager,
      IntentFactory intentFactory, AppInfoProvider packageNameHelper,
      ActivityIntentHandler quotaManagementAppFeature,
      ActivityIntentHandler deleteAccountAppFeature, String action_settings,
      ActivityIntentHandler mainMenuAppFeature, Logger log,
      SignatureVerifier packageSignatureHelper, ToastHelper toastFactory, FeatureChecker featureManager, ApiConfigManager apiConfigManager) {
    return new ActivityLauncherImpl(preferenceManager, intentFactory, packageNameHelper, quotaManagementAppFeature, deleteAccountAppFeature, action_settings, mainMenuAppFeature, log, packageSignatureHelper, toastFactory, featureManager, apiConfigManager);
  }
}
