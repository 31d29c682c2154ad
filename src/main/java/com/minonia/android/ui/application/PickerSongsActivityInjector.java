package com.minonia.android.ui.application;

import android.app.SearchManager;

import activitystate.IntentActivityManager;
import offlinemode.auth.OfflineModeManager;
import analytics.AnalyticsApiType;
import app.analytics5.AnalyticsSessionManager;
import analytics.CampaignTrackableAnalyticsFacadeType;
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
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastInteractionManager;
import com.bridato.syncdrive.android.ui.cast.DataContainer;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityMembers;
import com.bridato.syncdrive.android.ui.gui.activities.ContentActivityMembers;
import com.bridato.syncdrive.android.ui.gui.activities.FeedbackActivityMembers;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembers;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivityMembers;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembers;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.gallery.DescriptionIntents;
import remote.description.GroupDescriptionItemManager;
import app.elroren.NoDimensionImageProcessor;
import injection.LazyInstance;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import listorder.ListOrderHelper;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import notifications.FacadeType;
import pager.PagerAdapterFactory;
import permissions.CommonPermissionManager;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import preferences.PreferencesEndPoint;
import resourcespec.ResourceSpec;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.alarm.StorageUpgradeIntents;
import toast.ToastFactory;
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
    // This provider is read through a LazyInstance cast. The same cast is used again below when
    // the content layer receives its config manager.
    instance.mApiConfigManager =
        (SncConfigManager) ((LazyInstance) component.sncConfigManagerProvider).get();
    // The provider itself is stored rather than a resolved value, so resolving the feature manager
    // is left to the activity.
    instance.featureManagerProvider = component.featureManagerProvider;
    instance.notificationManager = (FacadeType) component.notificationManagerProvider.get();
    instance.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
    // Some members are set through static RootActivityMembers, BaseActivityMembers,
    // ContentActivityMembers, MainMenuActivityMembers, PickerSongsActivityMembers and
    // FeedbackActivityMembers helpers instead of direct field writes.
    RootActivityMembers.injectPackageNameHelper(instance,
        (AppInfoProvider) component.modelUtilSecondProvider.get());
    instance.analytics = (AnalyticsApiType) component.analyticsServiceProvider.get();
    instance.campaignService =
        (CampaignTrackableAnalyticsFacadeType) component.campaignService.get();
    instance.analyticsSessionManager =
        (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
    instance.mPermissionManager =
        (CommonPermissionManager) ((LazyInstance) component.permissionFactory).get();
    instance.mActivityLauncher = (ActivityLauncher) component.activityLauncherProvider.get();
    RootActivityMembers.injectUtils(instance, (UiUtils) component.dialogProvider.get());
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
    RootActivityMembers.injectAccountPropertiesManager(instance,
        (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
    RootActivityMembers.injectLocalBroadcastManager(instance,
        (LocalBroadcastManager) component.clockProvider.get());
    RootActivityMembers.injectSncConfigRequest(instance,
        (SncConfigRequest) component.sncConfigRequestProvider.get());
    // modelUtilSecondProvider was already read for injectPackageNameHelper. Whether both slots get
    // the same object depends on that provider's scoping.
    BaseActivityMembers.injectAppInfoProvider(instance,
        (AppInfoProvider) component.modelUtilSecondProvider.get());
    BaseActivityMembers.injectGroupDescriptionItemManager(instance,
        (GroupDescriptionItemManager) component.analyticsProvider6.get());
    BaseActivityMembers.injectOfflineModeManager(instance,
        (OfflineModeManager) component.accountProvider2.get());
    BaseActivityMembers.injectSearchSession(instance,
        (SearchSession) component.preferencesProvider2.get());
    BaseActivityMembers.injectNetworkSwitchingDialogs(instance,
        (NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = (ActivityHelper) component.baseActivityUtilsProvider.get();
    BaseActivityMembers.injectLargeFileWarningIntentFactory(instance,
        (LargeFileWarningIntentFactory) component.alertProvider2.get());
    instance.mAuthenticationStorage =
        (AuthenticationStorage) component.authStorageProvider.get();
    instance.mCustomTypefaceSpan = (CustomTypefaceSpan) component.customTypefaceSpanProvider.get();
    BaseActivityMembers.injectHelper(instance, component.visualListHelper);
    instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
    instance.mBundleFactory = (BundleFactory) component.analyticsProvider5.get();
    instance.tosManger = (TermsOfServicesManager) component.tosManagerProvider.get();
    instance.castInteractionManager = (CastInteractionManager) component.castController.get();
    BaseActivityMembers.injectSelectionHelper(instance, component.selectionHelper);
    BaseActivityMembers.injectModelUtilHolder(instance,
        (ModelUtilHolder) component.modelUtilHolderProvider.get());
    instance.jsonStore = (JsonStore) component.jsonStoreProvider.get();
    instance.intentActivityManager =
        (IntentActivityManager) ((LazyInstance) component.authStorageProvider2).get();
    BaseActivityMembers.injectDataClassUtils(instance,
        (DataClassUtils) component.dataClassUtilsProvider.get());
    BaseActivityMembers.injectNavigationMenuTracker(instance,
        (NavigationMenuTracker) component.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = (StorageFeatures) component.storageInfoController
        .get();
    BaseActivityMembers.injectLoggingHelper(instance,
        (LoggingHelper) component.connectivityFactory.get());
    BaseActivityMembers.injectBetaLabFeatureConfiguration(instance,
        (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
    // This is the same provider that filled instance.analytics, read a second time for the
    // base-activity member.
    BaseActivityMembers.injectAnalyticsService(instance,
        (AnalyticsApiType) component.analyticsServiceProvider.get());
    // A new AppModeListenerRegistry is created on every injection, so two activity instances never
    // share one.
    BaseActivityMembers.injectStorage(instance, new AppModeListenerRegistry());
    // The result of highlightsMigratorProvider() is stored directly, with no cast.
    instance.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    BaseActivityMembers.injectListOrderHelper(instance,
        (ListOrderHelper) component.dialogUtilProvider.get());
    BaseActivityMembers.injectHowToBackUpSettingHelper(instance,
        (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
    ContentActivityMembers.injectToastFactory(instance,
        (ToastFactory) component.toastFactoryProvider.get());
    ContentActivityMembers.injectPreferencesEndPoint(instance,
        (PreferencesEndPoint) component.preferencesEndPointProvider.get());
    ContentActivityMembers.injectVaultSyncManager(instance,
        (VaultSyncManager) component.vaultSyncManagerProvider.get());
    ContentActivityMembers.injectEndPoint(instance,
        (StorageUpgradeIntents) component.imageLoaderProvider.get());
    ContentActivityMembers.injectNoDimensionImageScanner(instance,
        (NoDimensionImageProcessor) component.noDimensionImageScannerProvider.get());
    ContentActivityMembers.injectThreadFactory(instance,
        (ThreadFactory) component.threadFactoryProvider.get());
    ContentActivityMembers.injectPrivateFolderManagerApi(instance,
        component.privateFolderManagerApi());
    // This is the second read of the LazyInstance config-manager provider, this time for the
    // content-layer member.
    ContentActivityMembers.injectApiConfigManager(instance,
        (SncConfigManager) ((LazyInstance) component.sncConfigManagerProvider).get());
    ContentActivityMembers.injectDataContainer(instance,
        (DataContainer) component.castSessionProvider.get());
    ContentActivityMembers.injectIntentBuilder(instance,
        (DescriptionIntents) component.descriptionIntentsProvider.get());
    ContentActivityMembers.injectCastController(instance,
        (CastController) component.castManagerProvider.get());
    instance.intentFactory = (IntentFactory) component.analyticsHelperProvider.get();
    ContentActivityMembers.injectPlaceholderHelper(instance,
        (PlaceholderHelper) component.placeholderHelperProvider.get());
    ContentActivityMembers.injectFontUtil(instance, (FontUtil) component.assetLoaderProvider.get());
    // A new PagerAdapterFactory is constructed on every injection instead of being taken from the
    // component.
    ContentActivityMembers.injectPagerAdapter(instance, new PagerAdapterFactory());
    MainMenuActivityMembers.injectResourceSpec(instance,
        (ResourceSpec) component.resourceSpecProvider.get());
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
    // The feedback handler is filled last and is read through the same LazyInstance cast as the
    // config manager.
    FeedbackActivityMembers.injectAppFeedback(instance,
        (AppFeedbackHandler) ((LazyInstance) component.appFeedbackProvider).get());
  }
}
