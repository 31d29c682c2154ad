/*
 * Fills every dependency of a ConnectionsViewPager from the shared application component. The
 * factory-built injector holds only the component. inject casts the target, then reads each value
 * from a component provider or helper method. It stores each value either by a direct field write
 * or through static helpers named for RootActivity, PlayNowActivity and AbstractLauncherActivity.
 * Values are fetched at injection time, one read per member, so calling inject again re-reads
 * every provider.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;


final class ConnectionsViewPagerInjector implements AndroidInjector {
  /**
   * The component is the sole source of values. It is set once in the constructor and never
   * replaced.
   */
  private final ApplicationComponentImpl component;

  ConnectionsViewPagerInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // An object of any other type throws ClassCastException here, before any member has been set.
    ConnectionsViewPager connectionsviewpager = (ConnectionsViewPager) instance;
    // Held in a local so the long run of reads below goes through one reference. The field never
    // changes, so the result is the same either way.
    ApplicationComponentImpl applicationcomponentimpl = component;
    // apiConfigManagerProvider is read again in the AbstractLauncherActivity block through
    // setApiConfigManager. The two reads are separate get() calls, so the two members hold one
    // object only if the provider returns the same one each time.
    connectionsviewpager.mApiConfigManager = applicationcomponentimpl.apiConfigManagerProvider.get();
    // featureManagerProvider comes from the component's static accessor rather than a get() call,
    // so it receives whatever access$16400 returns for this component.
    connectionsviewpager.featureManagerProvider = ApplicationComponentImpl.access$16400(applicationcomponentimpl);
    connectionsviewpager.notificationManager = applicationcomponentimpl.notificationFacadeProvider.get();
    connectionsviewpager.mActivityRuntimeState = applicationcomponentimpl.activityProvider.get();
    // The RootActivityMembersInjector helpers set their members through static methods. The direct
    // assignments around them need members visible from this package, since ConnectionsViewPager
    // lives in another one.
    RootActivityMembersInjector.injectMPackageNameHelper(connectionsviewpager, applicationcomponentimpl.modelUtilSecondProvider.get());
    // analyticsServiceProvider is read a second time for
    // PlayNowActivityMembersInjector.injectAnalyticsService, through another separate get().
    connectionsviewpager.analytics = applicationcomponentimpl.analyticsServiceProvider.get();
    connectionsviewpager.campaignService = applicationcomponentimpl.campaignService.get();
    connectionsviewpager.analyticsSessionManager = applicationcomponentimpl.analyticsSessionManagerProvider.get();
    connectionsviewpager.mPermissionManager = applicationcomponentimpl.permissionManagerProvider.get();
    connectionsviewpager.mActivityLauncher = applicationcomponentimpl.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(connectionsviewpager, applicationcomponentimpl.dialogProvider.get());
    connectionsviewpager.mNabUtil = applicationcomponentimpl.nabUtilProvider.get();
    connectionsviewpager.nabUiUtils = applicationcomponentimpl.nabUiUtilsProvider.get();
    // analyticsHelperProvider also supplies intentFactory near the end of the method, again
    // through its own get() call.
    connectionsviewpager.mIntentFactory = applicationcomponentimpl.analyticsHelperProvider.get();
    connectionsviewpager.log = applicationcomponentimpl.utilProvider.get();
    connectionsviewpager.preferenceManager = applicationcomponentimpl.configProvider2.get();
    // errorHelper() is a component method, not a provider field, and it is called anew on every
    // inject.
    connectionsviewpager.errorDisplayerFactory = applicationcomponentimpl.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(connectionsviewpager, applicationcomponentimpl.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(connectionsviewpager, applicationcomponentimpl.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(connectionsviewpager, applicationcomponentimpl.sncConfigRequestProvider.get());
    // modelUtilSecondProvider already fed injectMPackageNameHelper above. This is a second get()
    // for the PlayNowActivity member.
    PlayNowActivityMembersInjector.injectPackageNameHelper(connectionsviewpager, applicationcomponentimpl.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(connectionsviewpager, applicationcomponentimpl.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(connectionsviewpager, applicationcomponentimpl.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(connectionsviewpager, applicationcomponentimpl.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(connectionsviewpager, applicationcomponentimpl.networkSwitchingDialogsProvider.get());
    connectionsviewpager.mBaseActivityUtils = applicationcomponentimpl.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(connectionsviewpager, applicationcomponentimpl.alertProvider2.get());
    connectionsviewpager.mAuthenticationStorage = applicationcomponentimpl.authStorageProvider.get();
    connectionsviewpager.mCustomTypefaceSpan = applicationcomponentimpl.customTypefaceSpanProvider.get();
    // The bundle provider comes from the static accessor access$70000, not from a get() call.
    PlayNowActivityMembersInjector.injectBundleProvider(connectionsviewpager, ApplicationComponentImpl.access$70000(applicationcomponentimpl));
    connectionsviewpager.dialogFactory = applicationcomponentimpl.dialogFactoryProvider.get();
    connectionsviewpager.mBundleFactory = applicationcomponentimpl.analyticsProvider5.get();
    connectionsviewpager.tosManger = applicationcomponentimpl.termsOfServicesManagerProvider.get();
    connectionsviewpager.castInteractionManager = applicationcomponentimpl.castController.get();
    // selectionHelper is passed as the component field itself, with no get(), unlike its
    // neighbours.
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(connectionsviewpager, applicationcomponentimpl.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(connectionsviewpager, applicationcomponentimpl.modelUtilHolderProvider.get());
    connectionsviewpager.jsonStore = applicationcomponentimpl.jsonStoreProvider.get();
    connectionsviewpager.intentActivityManager = applicationcomponentimpl.authControllerProvider.get();
    PlayNowActivityMembersInjector.injectDataClassUtils(connectionsviewpager, applicationcomponentimpl.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(connectionsviewpager, applicationcomponentimpl.dialogBuilderFactory.get());
    connectionsviewpager.storageInfoUpdateController = applicationcomponentimpl.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(connectionsviewpager, applicationcomponentimpl.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(connectionsviewpager, applicationcomponentimpl.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(connectionsviewpager, applicationcomponentimpl.analyticsServiceProvider.get());
    // A new AppModeListenerRegistry is built for each injection, so no two injected targets share
    // one registry through this code.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(connectionsviewpager, new AppModeListenerRegistry());
    // obtaZoCopyResultHandler() is a component method, called on every inject.
    connectionsviewpager.obtaZoCopyResultHandler = applicationcomponentimpl.obtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(connectionsviewpager, applicationcomponentimpl.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(connectionsviewpager, applicationcomponentimpl.howToBackUpSettingHelperProvider.get());
    // From here on, members go through the AbstractLauncherActivityMembersInjector setters.
    AbstractLauncherActivityMembersInjector.setToastFactory(connectionsviewpager, applicationcomponentimpl.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(connectionsviewpager, applicationcomponentimpl.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(connectionsviewpager, applicationcomponentimpl.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(connectionsviewpager, applicationcomponentimpl.storageUpgradeIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(connectionsviewpager, applicationcomponentimpl.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(connectionsviewpager, applicationcomponentimpl.threadFactoryProvider.get());
    // privateFolderModule() is likewise a component method rather than a provider field.
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(connectionsviewpager, applicationcomponentimpl.privateFolderModule());
    AbstractLauncherActivityMembersInjector.setApiConfigManager(connectionsviewpager, applicationcomponentimpl.apiConfigManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setDataContainer(connectionsviewpager, applicationcomponentimpl.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(connectionsviewpager, applicationcomponentimpl.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(connectionsviewpager, applicationcomponentimpl.castManagerProvider.get());
    connectionsviewpager.intentFactory = applicationcomponentimpl.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(connectionsviewpager, applicationcomponentimpl.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(connectionsviewpager, applicationcomponentimpl.assetLoaderProvider.get());
    // As with the registry above, a fresh TabViewUtils is made for each injected target.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(connectionsviewpager, new TabViewUtils());
  }
}
