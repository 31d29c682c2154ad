/*
 * Builds LogoutSettingsModel instances for Dagger from fourteen providers held as fields. create
 * stores the providers in a new factory. get resolves them in a fixed order and hands the results
 * to newInstance. newInstance calls the model constructor directly, so it also works without any
 * providers. Each get call produces a separate model and asks every provider again, so whether
 * collaborators are shared depends on the bindings behind the providers. The FeatureChecker
 * dependency is the one exception: it travels as its Provider, not as a resolved value.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.session.NavigationMenuTracker;

import dagger.internal.Factory;

import apiconfig.FeatureChecker;

import app.contacts.sync2.ContactSyncService;

import javax.inject.Provider;

import apiconfig.ApiConfigManager;

import preferences.PreferenceStore;

import app.contacts.sync2.ContactService;

import app.logout.LogOutTaskFactory;

import app.logout.LogoutHelper;

import account3.AndroidAccountHelper;

/**
 * Implements Dagger's Factory contract, so get is the only instance method the object graph calls;
 * create and newInstance are static entry points that bypass it.
 */
public final class LogoutSettingsModel_Factory implements Factory<LogoutSettingsModel> {
  private final Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;

  private final Provider<SyncBackupManager> syncUtilsProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  /**
   * This provider is kept and passed on unresolved. Building the factory or a model never asks for
   * a FeatureChecker; the lookup happens only when the model itself calls get on it.
   */
  private final Provider<FeatureChecker> featureManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<PreferenceStore> preferencesEndPointProvider;

  private final Provider<ContactSyncService> nabSyncManagerProvider;

  private final Provider<Logger> logProvider;

  private final Provider<ContactService> contactServiceProvider;

  private final Provider<LogOutTaskFactory> logOutTaskFactoryProvider;

  private final Provider<LogoutHelper> logOutHelperProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  /**
   * Each argument is stored under the field of the same name and nothing is resolved here. A null
   * provider is accepted and only fails later, when get dereferences it.
   */
  public LogoutSettingsModel_Factory(
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider,
      Provider<SyncBackupManager> syncUtilsProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<ContactSyncService> nabSyncManagerProvider, Provider<Logger> logProvider, Provider<ContactService> contactServiceProvider, Provider<LogOutTaskFactory> logOutTaskFactoryProvider, Provider<LogoutHelper> logOutHelperProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider) {
    this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.logProvider = logProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.logOutTaskFactoryProvider = logOutTaskFactoryProvider;
    this.logOutHelperProvider = logOutHelperProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
  }

  @Override
  public LogoutSettingsModel get() {
    // Thirteen providers are resolved left to right and featureManagerProvider is passed as is. If
    // any provider throws, the call aborts before the model is constructed, so no partially built
    // model is returned.
    return newInstance(analyticsNavigationMenuProvider.get(), syncUtilsProvider.get(), placeholderHelperProvider.get(), featureManagerProvider, apiConfigManagerProvider.get(), dialogFactoryProvider.get(), dataClassUtilsProvider.get(), preferencesEndPointProvider.get(), nabSyncManagerProvider.get(), logProvider.get(), contactServiceProvider.get(), logOutTaskFactoryProvider.get(), logOutHelperProvider.get(), androidAccountHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen providers in the same order;
   * no value is resolved.
   */
  public static LogoutSettingsModel_Factory create(
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider,
      Provider<SyncBackupManager> syncUtilsProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<ContactSyncService> nabSyncManagerProvider, Provider<Logger> logProvider, Provider<ContactService> contactServiceProvider, Provider<LogOutTaskFactory> logOutTaskFactoryProvider, Provider<LogoutHelper> logOutHelperProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider) {
    return new LogoutSettingsModel_Factory(analyticsNavigationMenuProvider, syncUtilsProvider, placeholderHelperProvider, featureManagerProvider, apiConfigManagerProvider, dialogFactoryProvider, dataClassUtilsProvider, preferencesEndPointProvider, nabSyncManagerProvider, logProvider, contactServiceProvider, logOutTaskFactoryProvider, logOutHelperProvider, androidAccountHelperProvider);
  }

  /**
   * Takes already resolved dependencies except featureManagerProvider, which the
   * LogoutSettingsModel constructor accepts as a Provider. Code outside Dagger can call it to
   * build a model with hand-made collaborators, e.g. test doubles, as long as it supplies that one
   * Provider.
   */
  public static LogoutSettingsModel newInstance(NavigationMenuTracker analyticsNavigationMenu,
      SyncBackupManager syncUtils, AppLabelReplacer placeholderHelper,
      Provider<FeatureChecker> featureManagerProvider, ApiConfigManager apiConfigManager,
      DialogFactory dialogFactory, DataClassUtils dataClassUtils,
      PreferenceStore preferencesEndPoint, ContactSyncService nabSyncManager, Logger log,
      ContactService contactService, LogOutTaskFactory logOutTaskFactory,
      LogoutHelper logOutHelper, AndroidAccountHelper androidAccountHelper) {
    return new LogoutSettingsModel(analyticsNavigationMenu, syncUtils, placeholderHelper, featureManagerProvider, apiConfigManager, dialogFactory, dataClassUtils, preferencesEndPoint, nabSyncManager, log, contactService, logOutTaskFactory, logOutHelper, androidAccountHelper);
  }
}
