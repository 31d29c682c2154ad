package com.bridato.syncdrive.android.ui.nab.model;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.session.NavigationMenuTracker;

import n50.d_2;

import apiconfig.FeatureChecker;

import app.contacts.sync2.ContactSyncService;

import q50.a_2;

import apiconfig.ApiConfigManager;

import preferences.PreferenceStore;

import app.contacts.sync2.ContactService;

import app.logout.LogOutTaskFactory;

import app.logout.LogoutHelper;

import account3.AndroidAccountHelper;

/**
 * Builds a LogoutSettingsModel from fourteen dependency holders. The holders are stored as given
 * and are not queried until get() is called, and each call returns a new model.
 */
public final class LogoutSettingsModel_Factory implements d_2<LogoutSettingsModel> {
  private final a_2<NavigationMenuTracker> analyticsNavigationMenuProvider;

  private final a_2<SyncBackupManager> syncUtilsProvider;

  private final a_2<AppLabelReplacer> placeholderHelperProvider;

  private final a_2<FeatureChecker> featureManagerProvider;

  private final a_2<ApiConfigManager> apiConfigManagerProvider;

  private final a_2<DialogFactory> dialogFactoryProvider;

  private final a_2<DataClassUtils> dataClassUtilsProvider;

  private final a_2<PreferenceStore> preferencesEndPointProvider;

  private final a_2<ContactSyncService> nabSyncManagerProvider;

  private final a_2<Logger> logProvider;

  private final a_2<ContactService> contactServiceProvider;

  private final a_2<LogOutTaskFactory> logOutTaskFactoryProvider;

  private final a_2<LogoutHelper> logOutHelperProvider;

  private final a_2<AndroidAccountHelper> androidAccountHelperProvider;

  public LogoutSettingsModel_Factory(
      a_2<NavigationMenuTracker> analyticsNavigationMenuProvider,
      a_2<SyncBackupManager> syncUtilsProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider,
      a_2<FeatureChecker> featureManagerProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider,
      a_2<DialogFactory> dialogFactoryProvider, a_2<DataClassUtils> dataClassUtilsProvider,
      a_2<PreferenceStore> preferencesEndPointProvider,
      a_2<ContactSyncService> nabSyncManagerProvider, a_2<Logger> logProvider, a_2<ContactService> contactServiceProvider, a_2<LogOutTaskFactory> logOutTaskFactoryProvider, a_2<LogoutHelper> logOutHelperProvider,
      a_2<AndroidAccountHelper> androidAccountHelperProvider) {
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
    // Thirteen of the holders are resolved here on every call. The feature checker holder is
    // handed over unresolved, matching the model constructor, so no FeatureChecker is fetched
    // while the model is being built.
    return newInstance(analyticsNavigationMenuProvider.get(), syncUtilsProvider.get(), placeholderHelperProvider.get(), featureManagerProvider, apiConfigManagerProvider.get(), dialogFactoryProvider.get(), dataClassUtilsProvider.get(), preferencesEndPointProvider.get(), nabSyncManagerProvider.get(), logProvider.get(), contactServiceProvider.get(), logOutTaskFactoryProvider.get(), logOutHelperProvider.get(), androidAccountHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor. The argument order must stay identical to the
   * constructor's.
   */
  public static LogoutSettingsModel_Factory create(
      a_2<NavigationMenuTracker> analyticsNavigationMenuProvider,
      a_2<SyncBackupManager> syncUtilsProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider,
      a_2<FeatureChecker> featureManagerProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider,
      a_2<DialogFactory> dialogFactoryProvider, a_2<DataClassUtils> dataClassUtilsProvider,
      a_2<PreferenceStore> preferencesEndPointProvider,
      a_2<ContactSyncService> nabSyncManagerProvider, a_2<Logger> logProvider, a_2<ContactService> contactServiceProvider, a_2<LogOutTaskFactory> logOutTaskFactoryProvider, a_2<LogoutHelper> logOutHelperProvider,
      a_2<AndroidAccountHelper> androidAccountHelperProvider) {
    return new LogoutSettingsModel_Factory(analyticsNavigationMenuProvider, syncUtilsProvider, placeholderHelperProvider, featureManagerProvider, apiConfigManagerProvider, dialogFactoryProvider, dataClassUtilsProvider, preferencesEndPointProvider, nabSyncManagerProvider, logProvider, contactServiceProvider, logOutTaskFactoryProvider, logOutHelperProvider, androidAccountHelperProvider);
  }

  /**
   * Builds the model from values the caller already holds. The fourth parameter is the
   * FeatureChecker holder itself rather than a FeatureChecker, mirroring the model constructor.
   */
  public static LogoutSettingsModel newInstance(NavigationMenuTracker analyticsNavigationMenu,
      SyncBackupManager syncUtils, AppLabelReplacer placeholderHelper,
      a_2<FeatureChecker> featureManagerProvider, ApiConfigManager apiConfigManager,
      DialogFactory dialogFactory, DataClassUtils dataClassUtils,
      PreferenceStore preferencesEndPoint, ContactSyncService nabSyncManager, Logger log,
      ContactService contactService, LogOutTaskFactory logOutTaskFactory,
      LogoutHelper logOutHelper, AndroidAccountHelper androidAccountHelper) {
    return new LogoutSettingsModel(analyticsNavigationMenu, syncUtils, placeholderHelper, featureManagerProvider, apiConfigManager, dialogFactory, dataClassUtils, preferencesEndPoint, nabSyncManager, log, contactService, logOutTaskFactory, logOutHelper, androidAccountHelper);
  }
}
