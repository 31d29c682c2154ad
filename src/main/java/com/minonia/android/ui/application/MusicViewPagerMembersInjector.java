/*
 * Populates a MusicViewPager at injection time. inject() casts its argument once, then mixes
 * direct field assignments with calls to static helpers from RootActivityMembersInjector,
 * PlayNowActivityMembersInjector and AbstractLauncherActivityMembersInjector, passing the same
 * pager to each, so MusicViewPager must fit every helper's parameter type. Values come from
 * provider get() calls, static ApplicationComponent accessors, component methods, or fresh objects
 * made with new. Each statement runs once per inject() call, in the order written.
 */
package com.minonia.android.ui.application;

import tabs.TabViewUtils;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;


import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import permission.PermissionManager;

final class MusicViewPagerMembersInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  MusicViewPagerMembersInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // A ClassCastException here stops injection before any field is set.
    MusicViewPager pager = (MusicViewPager) paramObject;
    // The static accessor's result is cast to Provider and unwrapped with get(); the same lookup
    // repeats for setApiConfigManager further down, so both targets share an instance only if that
    // provider returns the same one each time.
    pager.mApiConfigManager = ((SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    // The provider itself is stored, not a value, so the feature manager is resolved whenever the
    // pager calls get() on it.
    pager.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
    pager.notificationManager = component.notificationFacadeProvider.get();
    pager.mActivityRuntimeState = component.activityProvider.get();
    RootActivityMembersInjector.injectPackageNameHelper(pager, component.modelUtilSecondProvider.get());
    // analyticsServiceProvider.get() runs again for injectAnalyticsService below, and
    // modelUtilSecondProvider is likewise read at two points; each pair shares an object only if
    // its provider repeats instances.
    pager.analytics = component.analyticsServiceProvider.get();
    pager.campaignService = component.campaignService.get();
    pager.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
    pager.mPermissionManager = ((PermissionManager) ((Provider) ApplicationComponent.permissionManagerProvider(this.component)).get());
    pager.mActivityLauncher = component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(pager, component.dialogProvider.get());
    pager.mNabUtil = component.nabUtilProvider.get();
    pager.nabUiUtils = component.nabUiUtilsProvider.get();
    // mIntentFactory and, later, intentFactory are both filled from analyticsHelperProvider by
    // separate get() calls.
    pager.mIntentFactory = component.analyticsHelperProvider.get();
    pager.log = component.utilProvider.get();
    pager.preferenceManager = component.configProvider2.get();
    // errorHelper() is a component method rather than a provider field, as are
    // obtaZoCopyResultHandler() and privateFolderModule() below.
    pager.errorDisplayerFactory = this.component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(pager, component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectBroadcastHelper(pager, component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(pager, component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectAppInfoProvider(pager, component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pager, component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(pager, component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(pager, component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pager, component.networkSwitchingDialogsProvider.get());
    pager.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pager, component.alertProvider2.get());
    pager.mAuthenticationStorage = component.authStorageProvider.get();
    pager.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
    // The dialog helper comes from the static access$70000 accessor, and its result is passed on
    // without a get() call.
    PlayNowActivityMembersInjector.injectDialogHelper(pager, ApplicationComponent.access$70000(this.component));
    pager.dialogFactory = component.dialogFactoryProvider.get();
    pager.mBundleFactory = component.analyticsProvider5.get();
    pager.tosManger = component.termsOfServicesManagerProvider.get();
    pager.castInteractionManager = component.castController.get();
    // Here the selectionHelper provider is passed as is; LogoutReceiverMembersInjector instead
    // calls get() on the same field.
    PlayNowActivityMembersInjector.injectSelectionHelper(pager, component.selectionHelper);
    PlayNowActivityMembersInjector.injectModelUtilHolder(pager, component.modelUtilHolderProvider.get());
    pager.jsonStore = component.jsonStoreProvider.get();
    // The intent activity manager needs the same Provider cast and get() as the config manager,
    // and its result is then cast to AuthController.
    pager.intentActivityManager = ((AuthController) ((Provider) ApplicationComponent.intentActivityManagerProvider(this.component)).get());
    PlayNowActivityMembersInjector.injectDataClassUtils(pager, component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(pager, component.dialogBuilderFactory.get());
    pager.storageInfoUpdateController = component.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(pager, component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pager, component.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(pager, component.analyticsServiceProvider.get());
    // A new registry is created for every injection, so no two injected pagers share one through
    // this code.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pager, new AppModeListenerRegistry());
    pager.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pager, component.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pager, component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setToastFactory(pager, component.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pager, component.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(pager, component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(pager, component.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pager, component.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(pager, component.threadFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pager, this.component.privateFolderModule());
    // Second lookup of the config manager, after the one assigned to mApiConfigManager at the top.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(pager, (SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(pager, component.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(pager, component.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(pager, component.castManagerProvider.get());
    pager.intentFactory = component.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pager, component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(pager, component.assetLoaderProvider.get());
    // TabViewUtils is likewise made with new on each call rather than drawn from the component.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(pager, new TabViewUtils());
  }
}
