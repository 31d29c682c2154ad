package com.minonia.android.ui.application;

import android.app.SearchManager;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPagerMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import app.fonts.FontUtil;
import tabs.TabViewUtils;

/**
 * Populates an ArtistViewPager. The helpers run in layer order: RootActivity, PlayNowActivity,
 * AbstractLauncherActivity, then ArtistViewPager's own member. Direct field writes are mixed in
 * among them.
 */
final class ArtistViewPagerInjector
    implements AndroidInjector<ArtistViewPager> {

  private final ApplicationComponent component;

  /**
   * No per-injector state is kept beyond the component, so every inject() call resolves all
   * members again from their providers.
   */
  ArtistViewPagerInjector(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(ArtistViewPager pager) {
    pager.mApiConfigManager = ApplicationComponent.getApiConfigProvider(this.component).get();
    // The pager receives the provider itself, not a value from it.
    pager.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(this.component);
    pager.notificationManager = component.notificationManagerProvider.get();
    pager.mActivityRuntimeState = component.uiStateProvider.get();
    RootActivityMembersInjector.injectAppInfoProvider(pager, component.appInfoProviderProvider.get());
    pager.analytics = component.analyticsProvider.get();
    pager.campaignService = component.campaignServiceProvider.get();
    pager.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
    pager.mPermissionManager = ApplicationComponent.getPermissionManagerProvider(this.component).get();
    pager.mActivityLauncher = component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(pager, component.printShopDataHelperProvider.get());
    pager.mNabUtil = component.nabUtilProvider.get();
    pager.nabUiUtils = component.nabUiUtilsProvider.get();
    pager.mIntentFactory = component.intentFactoryProvider.get();
    pager.log = component.utilProvider.get();
    pager.preferenceManager = component.preferenceManagerProvider.get();
    pager.errorDisplayerFactory = component.createErrorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(pager, component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(pager, component.localBroadcastManagerProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(pager, component.sncConfigRequestProvider.get());
    // appInfoProviderProvider was already read for the RootActivity layer. This second read fills
    // the PlayNowActivity injection point.
    PlayNowActivityMembersInjector.injectAppInfoProvider(pager, component.appInfoProviderProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pager, component.groupDescriptionItemManagerProvider.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(pager, component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(pager, component.searchSessionProvider.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pager, component.networkSwitchingDialogsProvider.get());
    pager.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pager, component.largeFileWarningIntentFactoryProvider.get());
    pager.mAuthenticationStorage = component.authStorageProvider.get();
    pager.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
    // These two helpers are handed providers rather than resolved values.
    PlayNowActivityMembersInjector.injectPlayStoryHelper(pager, ApplicationComponent.getFragmentHelperProvider(this.component));
    pager.dialogFactory = component.dialogFactoryProvider.get();
    pager.mBundleFactory = component.bundleFactoryProvider.get();
    pager.tosManger = component.tosManagerProvider.get();
    pager.castInteractionManager = component.castInteractionManagerProvider.get();
    PlayNowActivityMembersInjector.injectSelectionHelper(pager, component.selectionHelperProvider);
    PlayNowActivityMembersInjector.injectModelUtilHolder(pager, component.modelUtilHolderProvider.get());
    pager.jsonStore = component.jsonStoreProvider.get();
    pager.intentActivityManager = ApplicationComponent.getIntentActivityManagerProvider(this.component).get();
    PlayNowActivityMembersInjector.injectDataClassUtils(pager, component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(pager, component.navigationMenuTrackerProvider.get());
    pager.storageInfoUpdateController = component.storageInfoUpdateControllerProvider.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(pager, component.loggingHelperProvider.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pager, component.betaLabFeatureConfigurationProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(pager, component.analyticsProvider.get());
    // A new AppModeListenerRegistry is created for each pager rather than taken from the
    // component. Listeners registered on one pager never reach another.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pager, new AppModeListenerRegistry());
    pager.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pager, component.howToBackUpTrackerProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pager, component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.injectToastFactory(pager, component.toastFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.injectPreferencesEndPoint(pager, component.preferencesEndPointProvider.get());
    AbstractLauncherActivityMembersInjector.injectVaultSyncManager(pager, component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.injectIntentsBuilder(pager, component.intentsBuilderProvider.get());
    AbstractLauncherActivityMembersInjector.injectNoDimensionImageScanner(pager, component.noDimensionImageScannerProvider.get());
    AbstractLauncherActivityMembersInjector.injectThreadFactory(pager, component.threadFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.injectPrivateFolderManagerApi(pager, component.createPrivateFolderManagerApi());
    // getApiConfigProvider is read again for the AbstractLauncherActivity layer, separately from
    // the mApiConfigManager field set above.
    AbstractLauncherActivityMembersInjector.injectApiConfigManager(pager, ApplicationComponent.getApiConfigProvider(this.component).get());
    AbstractLauncherActivityMembersInjector.injectDataContainer(pager, component.dataContainerProvider.get());
    AbstractLauncherActivityMembersInjector.injectIntentBuilder(pager, component.intentBuilderProvider.get());
    AbstractLauncherActivityMembersInjector.injectCastController(pager, component.castControllerProvider.get());
    pager.intentFactory = component.intentFactoryProvider.get();
    AbstractLauncherActivityMembersInjector.injectPlaceholderHelper(pager, component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.injectFontUtil(pager, component.fontUtilProvider.get());
    // TabViewUtils is constructed directly, so each pager gets its own instance.
    AbstractLauncherActivityMembersInjector.injectTabViewUtils(pager, new TabViewUtils());
    // This uses preferencesEndPointProvider, the same provider that injectPreferencesEndPoint read
    // just above.
    ArtistViewPagerMembersInjector.injectUpdater(pager, component.preferencesEndPointProvider.get());
    // Resolved from their providers without being injected.
    SearchManager searchManager = component.searchManagerProvider.get();
    FontUtil fontUtil = component.fontUtilProvider.get();
  }
}
