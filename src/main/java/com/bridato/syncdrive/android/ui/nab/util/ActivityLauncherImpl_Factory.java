/*
 * Supplies ActivityLauncherImpl instances to Dagger from twelve providers. get resolves every
 * provider and forwards the values in a fixed order to newInstance, which calls the
 * ActivityLauncherImpl constructor. create is the static form of the constructor. Three
 * dependencies share the type ActivityIntentHandler and one is a plain String, so for those four
 * only their position gives them their meaning.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import app.activity2.ActivityIntentHandler;

import app.toast.ToastHelper;

import app.producers.IntentFactory;

public final class ActivityLauncherImpl_Factory implements Factory<ActivityLauncherImpl> {
  private final Provider<SyncPreferenceStore> preferenceManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AppInfoProvider> packageNameHelperProvider;

  /**
   * This provider and the two other ActivityIntentHandler providers have identical types. Swapping
   * any two of them in the constructor, create, get or newInstance still compiles, but it hands
   * the launcher the wrong handler.
   */
  private final Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider;

  private final Provider<ActivityIntentHandler> deleteAccountAppFeatureProvider;

  /**
   * Resolved on each get call and passed on as the action_settings constructor argument. Like the
   * handler providers, a misplaced String here would compile unnoticed.
   */
  private final Provider<String> action_settingsProvider;

  private final Provider<ActivityIntentHandler> mainMenuAppFeatureProvider;

  private final Provider<Logger> logProvider;

  private final Provider<SignatureVerifier> packageSignatureHelperProvider;

  private final Provider<ToastHelper> toastFactoryProvider;

  private final Provider<FeatureChecker> featureManagerProvider;

  private final Provider<SncConfigManager> apiConfigManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so constructing the factory asks the
   * graph for no values.
   */
  public ActivityLauncherImpl_Factory(Provider<SyncPreferenceStore> preferenceManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AppInfoProvider> packageNameHelperProvider,
      Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider,
      Provider<ActivityIntentHandler> deleteAccountAppFeatureProvider,
      Provider<String> action_settingsProvider,
      Provider<ActivityIntentHandler> mainMenuAppFeatureProvider, Provider<Logger> logProvider,
      Provider<SignatureVerifier> packageSignatureHelperProvider,
      Provider<ToastHelper> toastFactoryProvider, Provider<FeatureChecker> featureManagerProvider, Provider<SncConfigManager> apiConfigManagerProvider) {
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
    // Unlike the settings-model factories, every provider here is resolved, including
    // FeatureChecker and SncConfigManager. Both must therefore be obtainable at the moment the
    // launcher is built.
    return newInstance(preferenceManagerProvider.get(), intentFactoryProvider.get(), packageNameHelperProvider.get(), quotaManagementAppFeatureProvider.get(), deleteAccountAppFeatureProvider.get(), action_settingsProvider.get(), mainMenuAppFeatureProvider.get(), logProvider.get(), packageSignatureHelperProvider.get(), toastFactoryProvider.get(), featureManagerProvider.get(), apiConfigManagerProvider.get());
  }

  /**
   * Builds a factory from the same twelve providers, in constructor order.
   */
  public static ActivityLauncherImpl_Factory create(
      Provider<SyncPreferenceStore> preferenceManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AppInfoProvider> packageNameHelperProvider,
      Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider,
      Provider<ActivityIntentHandler> deleteAccountAppFeatureProvider,
      Provider<String> action_settingsProvider,
      Provider<ActivityIntentHandler> mainMenuAppFeatureProvider, Provider<Logger> logProvider,
      Provider<SignatureVerifier> packageSignatureHelperProvider,
      Provider<ToastHelper> toastFactoryProvider, Provider<FeatureChecker> featureManagerProvider, Provider<SncConfigManager> apiConfigManagerProvider) {
    return new ActivityLauncherImpl_Factory(preferenceManagerProvider, intentFactoryProvider, packageNameHelperProvider, quotaManagementAppFeatureProvider, deleteAccountAppFeatureProvider, action_settingsProvider, mainMenuAppFeatureProvider, logProvider, packageSignatureHelperProvider, toastFactoryProvider, featureManagerProvider, apiConfigManagerProvider);
  }

  /**
   * Calls the constructor directly with resolved values, so it can be used outside Dagger. The
   * three ActivityIntentHandler arguments go in this order: quota management, then delete account,
   * then main menu.
   */
  public static ActivityLauncherImpl newInstance(SyncPreferenceStore preferenceManager,
      IntentFactory intentFactory, AppInfoProvider packageNameHelper,
      ActivityIntentHandler quotaManagementAppFeature,
      ActivityIntentHandler deleteAccountAppFeature, String action_settings,
      ActivityIntentHandler mainMenuAppFeature, Logger log,
      SignatureVerifier packageSignatureHelper, ToastHelper toastFactory, FeatureChecker featureManager, SncConfigManager apiConfigManager) {
    return new ActivityLauncherImpl(preferenceManager, intentFactory, packageNameHelper, quotaManagementAppFeature, deleteAccountAppFeature, action_settings, mainMenuAppFeature, log, packageSignatureHelper, toastFactory, featureManager, apiConfigManager);
  }
}
