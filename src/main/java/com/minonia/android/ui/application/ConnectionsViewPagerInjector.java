package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.gallery.DescriptionIntents;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import storage.meter.StorageFeatures;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/**
 * Sets every injected member of a ConnectionsViewPager from the application component. One
 * injector serves every target, so anything meant to be per target is created inside inject.
 */
final class ConnectionsViewPagerInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  /**
   * The component is stored without a null check. A null component only fails later, when inject
   * first reads one of its providers.
   */
  ConnectionsViewPagerInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // A target of another type fails here with ClassCastException. A null target passes the cast
    // and then fails with NullPointerException at the first member assignment, after that
    // provider's get() has already run.
    ConnectionsViewPager connectionsviewpager = (ConnectionsViewPager) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    // Members go in three groups: root activity members, then play-now activity members, then
    // launcher activity members. Provider values are cast at the point of use, so a provider
    // yielding the wrong type fails during injection instead of at first use.
    connectionsviewpager.mApiConfigManager = ((SncConfigManager) applicationcomponentimpl.apiConfigManagerProvider.get());
    connectionsviewpager.featureManagerProvider = ApplicationComponentImpl.access$16400(applicationcomponentimpl);
    connectionsviewpager.notificationManager = ((NotificationFacade) applicationcomponentimpl.notificationFacadeProvider.get());
    connectionsviewpager.mActivityRuntimeState = ((ActivityRuntimeState) applicationcomponentimpl.activityProvider.get());
    RootActivityMembersInjector.injectMPackageNameHelper(connectionsviewpager, ((AppInfoProvider) applicationcomponentimpl.modelUtilSecondProvider.get()));
    connectionsviewpager.analytics = ((AnalyticsService) applicationcomponentimpl.analyticsServiceProvider.get());
    connectionsviewpager.campaignService = ((CampaignService) applicationcomponentimpl.campaignService.get());
    connectionsviewpager.analyticsSessionManager = ((AnalyticsSessionManager) applicationcomponentimpl.analyticsSessionManagerProvider.get());
    connectionsviewpager.mPermissionManager = ((PermissionManager) applicationcomponentimpl.permissionManagerProvider.get());
    connectionsviewpager.mActivityLauncher = ((ActivityLauncher) applicationcomponentimpl.activityLauncherProvider.get());
    RootActivityMembersInjector.injectUtils(connectionsviewpager, ((FileFormatHelper) applicationcomponentimpl.dialogProvider.get()));
    connectionsviewpager.mNabUtil = ((NabUtil) applicationcomponentimpl.nabUtilProvider.get());
    connectionsviewpager.nabUiUtils = ((NabUiUtils) applicationcomponentimpl.nabUiUtilsProvider.get());
    connectionsviewpager.mIntentFactory = ((IntentFactory) applicationcomponentimpl.analyticsHelperProvider.get());
    connectionsviewpager.log = ((Logger) applicationcomponentimpl.utilProvider.get());
    connectionsviewpager.preferenceManager = ((SyncPreferenceStore) applicationcomponentimpl.configProvider2.get());
    connectionsviewpager.errorDisplayerFactory = applicationcomponentimpl.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(connectionsviewpager, ((AccountPropertiesManager) applicationcomponentimpl.accountPropertiesManagerProvider.get()));
    RootActivityMembersInjector.injectLocalBroadcastManager(connectionsviewpager, ((androidx.localbroadcastmanager.content.LocalBroadcastManager) applicationcomponentimpl.clockProvider.get()));
    RootActivityMembersInjector.injectSncConfigRequest(connectionsviewpager, ((SncConfigRequest) applicationcomponentimpl.sncConfigRequestProvider.get()));
    // This is the second get() on modelUtilSecondProvider in this method. Whether this member and
    // the package name helper share one object depends on how that provider is scoped.
    PlayNowActivityMembersInjector.injectPackageNameHelper(connectionsviewpager, ((AppInfoProvider) applicationcomponentimpl.modelUtilSecondProvider.get()));
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(connectionsviewpager, ((GroupDescriptionItemManager) applicationcomponentimpl.analyticsProvider6.get()));
    PlayNowActivityMembersInjector.injectOfflineModeManager(connectionsviewpager, ((OfflineModeManager) applicationcomponentimpl.accountProvider2.get()));
    PlayNowActivityMembersInjector.injectReachability(connectionsviewpager, ((SearchSession) applicationcomponentimpl.preferencesProvider2.get()));
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(connectionsviewpager, ((NetworkSwitchingDialogs) applicationcomponentimpl.networkSwitchingDialogsProvider.get()));
    connectionsviewpager.mBaseActivityUtils = ((ActivityHelper) applicationcomponentimpl.baseActivityUtilsProvider.get());
    PlayNowActivityMembersInjector.injectWarningFactory(connectionsviewpager, ((LargeFileWarningIntentFactory) applicationcomponentimpl.alertProvider2.get()));
    connectionsviewpager.mAuthenticationStorage = ((AuthenticationStorage) applicationcomponentimpl.authStorageProvider.get());
    connectionsviewpager.mCustomTypefaceSpan = ((CustomTypefaceSpan) applicationcomponentimpl.customTypefaceSpanProvider.get());
    PlayNowActivityMembersInjector.injectBundleProvider(connectionsviewpager, ApplicationComponentImpl.access$70000(applicationcomponentimpl));
    connectionsviewpager.dialogFactory = ((DialogFactory) applicationcomponentimpl.dialogFactoryProvider.get());
    connectionsviewpager.mBundleFactory = ((BundleFactory) applicationcomponentimpl.analyticsProvider5.get());
    connectionsviewpager.tosManger = ((TermsOfServicesManager) applicationcomponentimpl.termsOfServicesManagerProvider.get());
    connectionsviewpager.castInteractionManager = ((CastPresenter) applicationcomponentimpl.castController.get());
    // selectionHelper is handed over as the field itself, with no get() call.
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(connectionsviewpager, applicationcomponentimpl.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(connectionsviewpager, ((ModelUtilHolder) applicationcomponentimpl.modelUtilHolderProvider.get()));
    connectionsviewpager.jsonStore = ((JsonStore) applicationcomponentimpl.jsonStoreProvider.get());
    connectionsviewpager.intentActivityManager = ((AuthController) applicationcomponentimpl.authControllerProvider.get());
    PlayNowActivityMembersInjector.injectDataClassUtils(connectionsviewpager, ((DataClassUtils) applicationcomponentimpl.dataClassUtilsProvider.get()));
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(connectionsviewpager, ((NavigationMenuTracker) applicationcomponentimpl.dialogBuilderFactory.get()));
    connectionsviewpager.storageInfoUpdateController = ((StorageFeatures) applicationcomponentimpl.storageInfoController.get());
    PlayNowActivityMembersInjector.injectLoggingHelper(connectionsviewpager, ((LoggingHelper) applicationcomponentimpl.connectivityFactory.get()));
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(connectionsviewpager, ((BetaLabFeatureConfiguration) applicationcomponentimpl.featureFlagsProvider.get()));
    // analyticsServiceProvider is read a second time. The analytics member set earlier and this
    // one may or may not be the same object, depending on the provider's scope.
    PlayNowActivityMembersInjector.injectAnalyticsService(connectionsviewpager, ((AnalyticsService) applicationcomponentimpl.analyticsServiceProvider.get()));
    // Each injected screen gets its own new registry, so listeners added on one screen are never
    // seen by another.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(connectionsviewpager, new AppModeListenerRegistry());
    connectionsviewpager.obtaZoCopyResultHandler = applicationcomponentimpl.obtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(connectionsviewpager, ((FeatureFlaggedHowToBackUpTracker) applicationcomponentimpl.uiEventProvider.get()));
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(connectionsviewpager, ((HowToBackUpSettingHelper) applicationcomponentimpl.howToBackUpSettingHelperProvider.get()));
    AbstractLauncherActivityMembersInjector.setToastFactory(connectionsviewpager, ((ToastHelper) applicationcomponentimpl.toastHelperProvider.get()));
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(connectionsviewpager, ((PreferenceStore) applicationcomponentimpl.preferenceStoreProvider.get()));
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(connectionsviewpager, ((VaultSyncManager) applicationcomponentimpl.vaultSyncManagerProvider.get()));
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(connectionsviewpager, ((StorageUpgradeIntents) applicationcomponentimpl.storageUpgradeIntentsProvider.get()));
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(connectionsviewpager, ((NoDimensionImageProcessor) applicationcomponentimpl.highlightHelper.get()));
    AbstractLauncherActivityMembersInjector.setThreadFactory(connectionsviewpager, ((ThreadFactory) applicationcomponentimpl.threadFactoryProvider.get()));
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(connectionsviewpager, applicationcomponentimpl.privateFolderModule());
    // This is the second get() on apiConfigManagerProvider. The earlier read set
    // mApiConfigManager.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(connectionsviewpager, ((SncConfigManager) applicationcomponentimpl.apiConfigManagerProvider.get()));
    AbstractLauncherActivityMembersInjector.setDataContainer(connectionsviewpager, ((SlideshowManager) applicationcomponentimpl.castSessionProvider.get()));
    AbstractLauncherActivityMembersInjector.setIntentBuilder(connectionsviewpager, ((DescriptionIntents) applicationcomponentimpl.descriptionIntentsProvider.get()));
    AbstractLauncherActivityMembersInjector.setCastController(connectionsviewpager, ((CastSessionController) applicationcomponentimpl.castManagerProvider.get()));
    // This is the second get() on analyticsHelperProvider. The earlier read set mIntentFactory.
    connectionsviewpager.intentFactory = ((IntentFactory) applicationcomponentimpl.analyticsHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(connectionsviewpager, ((AppLabelReplacer) applicationcomponentimpl.placeholderHelperProvider.get()));
    AbstractLauncherActivityMembersInjector.setFontUtil(connectionsviewpager, ((FontUtil) applicationcomponentimpl.assetLoaderProvider.get()));
    // A new TabViewUtils is created for each injection rather than taken from the component.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(connectionsviewpager, new TabViewUtils());
  }
}
