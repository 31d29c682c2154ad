package com.minonia.android.ui.application;

import tabs.TabViewUtils;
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
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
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

import java.util.concurrent.ThreadFactory;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.feature.BundleFactory;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import javax.inject.Provider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dagger.android.AndroidInjector;
import app.gallery.DescriptionIntents;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import remote.description.GroupDescriptionItemManager;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

/**
 * Injects a MusicViewPager from the shared ApplicationComponent. Some fields are assigned
 * directly. Others go through the static helpers of RootActivityMembersInjector,
 * PlayNowActivityMembersInjector and AbstractLauncherActivityMembersInjector, grouped by the class
 * that owns each setter.
 */
final class MusicViewPagerMembersInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  MusicViewPagerMembersInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // Any other type throws ClassCastException here, before any field is touched.
    MusicViewPager pager = (MusicViewPager) paramObject;
    // The SncConfigManager is fetched again for setApiConfigManager below. Both targets receive
    // whatever each separate get() returns.
    pager.mApiConfigManager = ((SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    // This stores the provider itself, not an instance, so no feature manager is obtained during
    // injection.
    pager.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
    pager.notificationManager = ((NotificationFacade) component.notificationFacadeProvider.get());
    pager.mActivityRuntimeState = ((ActivityRuntimeState) component.activityProvider.get());
    // modelUtilSecondProvider is read a second time for injectAppInfoProvider. Each target gets
    // the result of its own get() call.
    RootActivityMembersInjector.injectPackageNameHelper(pager, (AppInfoProvider) component.modelUtilSecondProvider.get());
    pager.analytics = ((AnalyticsService) component.analyticsServiceProvider.get());
    pager.campaignService = ((CampaignService) component.campaignService.get());
    pager.analyticsSessionManager = ((AnalyticsSessionManager) component.analyticsSessionManagerProvider.get());
    pager.mPermissionManager = ((PermissionManager) ((Provider) ApplicationComponent.permissionManagerProvider(this.component)).get());
    pager.mActivityLauncher = ((ActivityLauncher) component.activityLauncherProvider.get());
    RootActivityMembersInjector.injectUtils(pager, (FileFormatHelper) component.dialogProvider.get());
    pager.mNabUtil = ((NabUtil) component.nabUtilProvider.get());
    pager.nabUiUtils = ((NabUiUtils) component.nabUiUtilsProvider.get());
    // analyticsHelperProvider is read again for the intentFactory field near the end.
    // mIntentFactory and intentFactory are filled by separate get() calls.
    pager.mIntentFactory = ((IntentFactory) component.analyticsHelperProvider.get());
    pager.log = ((Logger) component.utilProvider.get());
    pager.preferenceManager = ((SyncPreferenceStore) component.configProvider2.get());
    // This is a component method call, not a provider lookup, so it runs anew on every injection.
    pager.errorDisplayerFactory = this.component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(pager, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectBroadcastHelper(pager, (LocalBroadcastManager) component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(pager, (SncConfigRequest) component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectAppInfoProvider(pager, (AppInfoProvider) component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pager, (GroupDescriptionItemManager) component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(pager, (OfflineModeManager) component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(pager, (SearchSession) component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pager, (NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
    pager.mBaseActivityUtils = ((ActivityHelper) component.baseActivityUtilsProvider.get());
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pager, (LargeFileWarningIntentFactory) component.alertProvider2.get());
    pager.mAuthenticationStorage = ((AuthenticationStorage) component.authStorageProvider.get());
    pager.mCustomTypefaceSpan = ((CustomTypefaceSpan) component.customTypefaceSpanProvider.get());
    // This passes the dialog helper provider itself, so no dialog helper is obtained here.
    PlayNowActivityMembersInjector.injectDialogHelper(pager, ApplicationComponent.access$70000(this.component));
    pager.dialogFactory = ((DialogFactory) component.dialogFactoryProvider.get());
    pager.mBundleFactory = ((BundleFactory) component.analyticsProvider5.get());
    pager.tosManger = ((TermsOfServicesManager) component.termsOfServicesManagerProvider.get());
    pager.castInteractionManager = ((CastPresenter) component.castController.get());
    // selectionHelper is handed over as a provider without calling get(), unlike the other
    // arguments in this method.
    PlayNowActivityMembersInjector.injectSelectionHelper(pager, component.selectionHelper);
    PlayNowActivityMembersInjector.injectModelUtilHolder(pager, (ModelUtilHolder) component.modelUtilHolderProvider.get());
    pager.jsonStore = ((JsonStore) component.jsonStoreProvider.get());
    pager.intentActivityManager = ((AuthController) ((Provider) ApplicationComponent.intentActivityManagerProvider(this.component)).get());
    PlayNowActivityMembersInjector.injectDataClassUtils(pager, (DataClassUtils) component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(pager, (NavigationMenuTracker) component.dialogBuilderFactory.get());
    pager.storageInfoUpdateController = ((StorageFeatures) component.storageInfoController.get());
    PlayNowActivityMembersInjector.injectLoggingHelper(pager, (LoggingHelper) component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pager, (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
    // analyticsServiceProvider was already read for the analytics field. This setter receives a
    // result from another get() call.
    PlayNowActivityMembersInjector.injectAnalyticsService(pager, (AnalyticsService) component.analyticsServiceProvider.get());
    // A new AppModeListenerRegistry is created on each injection, so no two injected pagers share
    // one through this line.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pager, new AppModeListenerRegistry());
    // This is a component method, called once per injection.
    pager.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pager, (FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pager, (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setToastFactory(pager, (ToastHelper) component.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pager, (PreferenceStore) component.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(pager, (VaultSyncManager) component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(pager, (StorageUpgradeIntents) component.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pager, (NoDimensionImageProcessor) component.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(pager, (ThreadFactory) component.threadFactoryProvider.get());
    // privateFolderModule() is called on the component here rather than read from a provider
    // field.
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pager, this.component.privateFolderModule());
    AbstractLauncherActivityMembersInjector.setApiConfigManager(pager, (SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(pager, (SlideshowManager) component.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(pager, (DescriptionIntents) component.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(pager, (CastSessionController) component.castManagerProvider.get());
    pager.intentFactory = ((IntentFactory) component.analyticsHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pager, (AppLabelReplacer) component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(pager, (FontUtil) component.assetLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setTabViewUtils(pager, new TabViewUtils());
  }
}
