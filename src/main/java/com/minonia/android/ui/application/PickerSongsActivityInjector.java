package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import tabs.TabViewUtils;
import app.query3.QueryLogicHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import preferences.PreferenceStore;
import app.toast.ToastHelper;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import permission.PermissionManager;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsService;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import android.app.SearchManager;

import offlinemode.auth.OfflineModeManager;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivityMembers;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.gallery.DescriptionIntents;
import remote.description.GroupDescriptionItemManager;
import app.elroren.NoDimensionImageProcessor;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.alarm.StorageUpgradeIntents;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/**
 * Fills the injected members of a PickerSongsActivity from the shared application component. It
 * keeps no state apart from that component.
 */
final class PickerSongsActivityInjector
    implements AndroidInjector {

  private final ApplicationComponent component;

  PickerSongsActivityInjector(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * A non-PickerSongsActivity argument fails the cast before any member is set. Providers are read
   * in the order written, so one that throws leaves the earlier members set and the later ones
   * unset.
   */
  @Override
  public void inject(Object object) {
    PickerSongsActivity instance = (PickerSongsActivity) object;
    // This provider is read through a Provider cast. The same cast is used again below when
    // the content layer receives its config manager.
    instance.mApiConfigManager =
        (SncConfigManager) ((Provider) component.sncConfigManagerProvider).get();
    // The provider itself is stored rather than a resolved value, so resolving the feature manager
    // is left to the activity.
    instance.featureManagerProvider = component.featureManagerProvider;
    instance.notificationManager = (NotificationFacade) component.notificationManagerProvider.get();
    instance.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
    // Some members are set through static RootActivityMembers, BaseActivityMembers,
    // ContentActivityMembers, MainMenuActivityMembers, PickerSongsActivityMembers and
    // FeedbackActivityMembers helpers instead of direct field writes.
    RootActivityMembersInjector.injectPackageNameHelper(instance,
        (AppInfoProvider) component.modelUtilSecondProvider.get());
    instance.analytics = (AnalyticsService) component.analyticsServiceProvider.get();
    instance.campaignService =
        (CampaignService) component.campaignService.get();
    instance.analyticsSessionManager =
        (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
    instance.mPermissionManager =
        (PermissionManager) ((Provider) component.permissionFactory).get();
    instance.mActivityLauncher = (ActivityLauncher) component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) component.dialogProvider.get());
    instance.mNabUtil = (NabUtil) component.nabUtilProvider.get();
    instance.nabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
    // analyticsHelperProvider supplies the IntentFactory. It is read again for intentFactory and
    // passed whole into AddCollectionToPlayNowTaskFactory, so a change to its binding reaches all
    // three.
    instance.mIntentFactory = (IntentFactory) component.analyticsHelperProvider.get();
    // utilProvider supplies the Logger here, and the same provider is passed into
    // AddCollectionToPlayNowTaskFactory.
    instance.log = (Logger) component.utilProvider.get();
    instance.preferenceManager =
        (SyncPreferenceStore) component.configProvider2
            .get();
    // errorHelper() is a component method rather than a provider field, so its result is stored
    // without a cast.
    instance.errorDisplayerFactory = component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(instance,
        (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(instance,
        (LocalBroadcastManager) component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(instance,
        (SncConfigRequest) component.sncConfigRequestProvider.get());
    // modelUtilSecondProvider was already read for injectPackageNameHelper. Whether both slots get
    // the same object depends on that provider's scoping.
    PlayNowActivityMembersInjector.injectAppInfoProvider(instance,
        (AppInfoProvider) component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance,
        (GroupDescriptionItemManager) component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(instance,
        (OfflineModeManager) component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(instance,
        (SearchSession) component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance,
        (NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = (ActivityHelper) component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(instance,
        (LargeFileWarningIntentFactory) component.alertProvider2.get());
    instance.mAuthenticationStorage =
        (AuthenticationStorage) component.authStorageProvider.get();
    instance.mCustomTypefaceSpan = (CustomTypefaceSpan) component.customTypefaceSpanProvider.get();
    PlayNowActivityMembersInjector.injectSharedDependency(instance, component.visualListHelper);
    instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
    instance.mBundleFactory = (BundleFactory) component.analyticsProvider5.get();
    instance.tosManger = (TermsOfServicesManager) component.tosManagerProvider.get();
    instance.castInteractionManager = (CastPresenter) component.castController.get();
    PlayNowActivityMembersInjector.injectSelectionHelper(instance, component.selectionHelper);
    PlayNowActivityMembersInjector.injectModelUtilHolder(instance,
        (ModelUtilHolder) component.modelUtilHolderProvider.get());
    instance.jsonStore = (JsonStore) component.jsonStoreProvider.get();
    instance.intentActivityManager =
        (AuthController) ((Provider) component.authStorageProvider2).get();
    PlayNowActivityMembersInjector.injectDataClassUtils(instance,
        (DataClassUtils) component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(instance,
        (NavigationMenuTracker) component.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = (StorageFeatures) component.storageInfoController
        .get();
    PlayNowActivityMembersInjector.injectLoggingHelper(instance,
        (LoggingHelper) component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance,
        (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
    // This is the same provider that filled instance.analytics, read a second time for the
    // base-activity member.
    PlayNowActivityMembersInjector.injectAnalyticsService(instance,
        (AnalyticsService) component.analyticsServiceProvider.get());
    // A new AppModeListenerRegistry is created on every injection, so two activity instances never
    // share one.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(instance, new AppModeListenerRegistry());
    // The result of highlightsMigratorProvider() is stored directly, with no cast.
    instance.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(instance,
        (FeatureFlaggedHowToBackUpTracker) component.dialogUtilProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance,
        (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setToastFactory(instance,
        (ToastHelper) component.toastFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance,
        (PreferenceStore) component.preferencesEndPointProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance,
        (VaultSyncManager) component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance,
        (StorageUpgradeIntents) component.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance,
        (NoDimensionImageProcessor) component.noDimensionImageScannerProvider.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(instance,
        (ThreadFactory) component.threadFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance,
        component.privateFolderManagerApi());
    // This is the second read of the Provider config-manager provider, this time for the
    // content-layer member.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(instance,
        (SncConfigManager) ((Provider) component.sncConfigManagerProvider).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(instance,
        (SlideshowManager) component.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(instance,
        (DescriptionIntents) component.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(instance,
        (CastSessionController) component.castManagerProvider.get());
    instance.intentFactory = (IntentFactory) component.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance,
        (AppLabelReplacer) component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(instance, (FontUtil) component.assetLoaderProvider.get());
    // A new PagerAdapterFactory is constructed on every injection instead of being taken from the
    // component.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
    AllFilesActivityFieldInjector.injectQueryLogicHelper(instance,
        (QueryLogicHelper) component.resourceSpecProvider.get());
    SearchManager manager = (SearchManager) component.searchManagerProvider.get();
    PickerSongsActivityMembers.injectViewHelper(instance,
        (ContextMenuManager) component.dialogHelperProvider.get());
    // The task factory receives providers rather than values, so its dependencies are fetched when
    // it builds tasks. coroutineContextProvider fills three argument positions, and the argument
    // order must match the constructor's parameter order exactly.
    PickerSongsActivityMembers.injectSongsSettings(instance,
        new AddCollectionToPlayNowTaskFactory(component.utilProvider,
            component.playNowRepositoryProvider, component.coroutineContextProvider,
            component.toastFactoryProvider, component.collectionDescriptionProvider,
            component.sncConfigManagerProvider, component.playlistManagerProvider,
            component.analyticsHelperProvider, component.coroutineContextProvider,
            component.coroutineContextProvider));
    // The feedback handler is filled last and is read through the same Provider cast as the
    // config manager.
    PickerSongsActivityMembers.injectAppFeedback(instance,
        (AppFeedbackHandler) ((Provider) component.appFeedbackProvider).get());
  }
}
