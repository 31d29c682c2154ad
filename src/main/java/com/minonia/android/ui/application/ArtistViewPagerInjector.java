/*
 * Fills the dependency members of an ArtistViewPager from the shared ApplicationComponent when
 * dagger-android asks for injection. The injector keeps only the component reference. Each inject
 * call pulls values from the component's provider fields, static provider getters or factory
 * methods, and writes them either straight into pager fields or through static members-injector
 * helpers. Calls are grouped by helper class: RootActivity first, then PlayNowActivity, then
 * AbstractLauncherActivity, and ArtistViewPager's own last. Where two steps write the same member,
 * the later one holds.
 */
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
 * Holds no per-pager state, so one instance can inject any number of pagers in turn.
 */
final class ArtistViewPagerInjector
    implements AndroidInjector<ArtistViewPager> {

  /**
   * Final, so every inject call reads providers from the same component given at construction.
   */
  private final ApplicationComponent component;

  /**
   * Only stores the component; no provider is called until inject runs.
   */
  ArtistViewPagerInjector(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Every value is resolved at call time, in the order written. A provider that throws ends the
   * call and leaves the pager partly filled, since nothing is undone.
   */
  @Override
  public final void inject(ArtistViewPager pager) {
    pager.mApiConfigManager = ApplicationComponent.getApiConfigProvider(this.component).get();
    // Stores the provider itself rather than a resolved value, so the pager decides when, and how
    // often, to call get().
    pager.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(this.component);
    pager.notificationManager = component.notificationManagerProvider.get();
    pager.mActivityRuntimeState = component.uiStateProvider.get();
    // appInfoProviderProvider is read again for the PlayNowActivity helper below. That is a
    // separate get() call, and whether both return the same instance depends on the provider's
    // binding scope.
    RootActivityMembersInjector.injectMPackageNameHelper(pager, component.appInfoProviderProvider.get());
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
    // Comes from a component factory method rather than a provider field, so each inject call
    // makes its own createErrorHelper call.
    pager.errorDisplayerFactory = component.createErrorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(pager, component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(pager, component.localBroadcastManagerProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(pager, component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectPackageNameHelper(pager, component.appInfoProviderProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pager, component.groupDescriptionItemManagerProvider.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(pager, component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(pager, component.searchSessionProvider.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pager, component.networkSwitchingDialogsProvider.get());
    pager.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(pager, component.largeFileWarningIntentFactoryProvider.get());
    pager.mAuthenticationStorage = component.authStorageProvider.get();
    pager.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
    PlayNowActivityMembersInjector.injectBundleProvider(pager, ApplicationComponent.access$70000(this.component));
    pager.dialogFactory = component.dialogFactoryProvider.get();
    pager.mBundleFactory = component.bundleFactoryProvider.get();
    pager.tosManger = component.tosManagerProvider.get();
    pager.castInteractionManager = component.castInteractionManagerProvider.get();
    // Hands over the component's selectionHelper field directly, without a get() call.
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(pager, component.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(pager, component.modelUtilHolderProvider.get());
    pager.jsonStore = component.jsonStoreProvider.get();
    pager.intentActivityManager = ApplicationComponent.getIntentActivityManagerProvider(this.component).get();
    PlayNowActivityMembersInjector.injectDataClassUtils(pager, component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(pager, component.navigationMenuTrackerProvider.get());
    pager.storageInfoUpdateController = component.storageInfoUpdateControllerProvider.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(pager, component.loggingHelperProvider.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pager, component.betaLabFeatureConfigurationProvider.get());
    // analyticsProvider already fed pager.analytics; it is resolved a second time here for the
    // PlayNowActivity helper.
    PlayNowActivityMembersInjector.injectAnalyticsService(pager, component.analyticsProvider.get());
    // A new registry is built on every inject call, so each pager gets its own listener registry
    // instead of one shared through the component.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(pager, new AppModeListenerRegistry());
    pager.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(pager, component.howToBackUpTrackerProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pager, component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setToastFactory(pager, component.toastFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pager, component.preferencesEndPointProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(pager, component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(pager, component.intentsBuilderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pager, component.noDimensionImageScannerProvider.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(pager, component.threadFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pager, component.createPrivateFolderManagerApi());
    // Second read of the API config provider. The first read went into mApiConfigManager at the
    // top, and this one goes through the AbstractLauncherActivity helper.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(pager, ApplicationComponent.getApiConfigProvider(this.component).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(pager, component.dataContainerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(pager, component.intentBuilderProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(pager, component.castManagerProvider.get());
    // intentFactoryProvider also filled mIntentFactory earlier; intentFactory is a differently
    // named field, so both end up set.
    pager.intentFactory = component.intentFactoryProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pager, component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(pager, component.fontUtilProvider.get());
    // Like the app-mode registry, constructed directly rather than resolved, so every pager
    // receives a fresh instance.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(pager, new TabViewUtils());
    // Gets a separate value from the same preferencesEndPointProvider that backs
    // setPreferencesEndPoint. This is the only ArtistViewPager-specific helper and it runs last.
    ArtistViewPagerMembersInjector.injectViewStateStore(pager, component.preferencesEndPointProvider.get());
    // Resolved from their providers without being injected.
    SearchManager searchManager = component.searchManagerProvider.get();
    FontUtil fontUtil = component.fontUtilProvider.get();
  }
}
