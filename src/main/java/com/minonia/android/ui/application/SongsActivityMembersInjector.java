package com.minonia.android.ui.application;

import android.app.SearchManager;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.gallery.DescriptionIntents;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.query3.QueryLogicHelper;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;
import app.dialog2.LargeFileWarningIntentFactory;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.android.AndroidInjector;

import java.util.concurrent.ThreadFactory;

/**
 * Injects every member of a SongsActivity from the shared application component. One injector
 * serves all injections and keeps no per-activity state, so it may be reused.
 */
final class SongsActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SongsActivityMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // Only a SongsActivity is accepted; any other object fails this cast with
        // ClassCastException before any field is touched.
        SongsActivity songsActivity = (SongsActivity) obj;
        // The provider from access$14400 is read again further down for setApiConfigManager. Each
        // field gets whatever get() returns at its own call.
        songsActivity.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // This field gets the provider itself, not a value, so the activity decides when to
        // resolve it.
        songsActivity.featureManagerProvider =
                ApplicationComponentImpl.access$16400(this.component);
        songsActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        songsActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        // Members reached through the static helpers are assigned through those helpers rather
        // than directly. modelUtilSecondProvider feeds both this call and injectAppInfoProvider
        // below.
        RootActivityMembersInjector.injectPackageNameHelper(songsActivity,
                (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        songsActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        songsActivity.campaignService = (CampaignService) this.component.campaignService.get();
        songsActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        // The value comes through Provider from access$43600 and is cast to
        // PermissionManager, so that provider must yield one.
        songsActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        songsActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(songsActivity,
                (FileFormatHelper) this.component.dialogProvider.get());
        songsActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        songsActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        // mIntentFactory and intentFactory further down both come from analyticsHelperProvider.
        // Change the source of both together, or the two fields may stop matching.
        songsActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        songsActivity.log = (Logger) this.component.utilProvider.get();
        songsActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // This value comes from a component method called on each injection, not from a provider
        // field.
        songsActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(songsActivity,
                (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectBroadcastHelper(songsActivity,
                (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(songsActivity,
                (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        // The group of PlayNowActivityMembersInjector calls starts here. The same calls, from the
        // same providers, appear in TrashCanActivityMembersInjector, so a change to a shared
        // member belongs in both.
        PlayNowActivityMembersInjector.injectAppInfoProvider(songsActivity,
                (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(songsActivity,
                (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(songsActivity,
                (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(songsActivity,
                (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(songsActivity,
                (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        songsActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(songsActivity,
                (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        songsActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        songsActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        // The result of access$70000 is passed on as returned, with no get().
        PlayNowActivityMembersInjector.injectAppConfig(songsActivity,
                ApplicationComponentImpl.access$70000(this.component));
        songsActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        songsActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        songsActivity.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
        songsActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // selectionHelper is handed over as the component field itself.
        PlayNowActivityMembersInjector.injectSelectionHelper(songsActivity,
                this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(songsActivity,
                (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        songsActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        // The value comes through Provider from access$1700 and is cast to AuthController.
        songsActivity.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(songsActivity,
                (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(songsActivity,
                (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        songsActivity.storageInfoUpdateController =
                (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(songsActivity,
                (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(songsActivity,
                (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        // analyticsServiceProvider also fed the analytics field above; both are read through
        // separate get() calls.
        PlayNowActivityMembersInjector.injectAnalyticsService(songsActivity,
                (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A new registry is built on every injection, so no two activities share one.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(songsActivity,
                new AppModeListenerRegistry());
        songsActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(songsActivity,
                (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(songsActivity,
                (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        // The launcher-level setters run only for this activity and not for TrashCanActivity.
        AbstractLauncherActivityMembersInjector.setToastFactory(songsActivity,
                (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(songsActivity,
                (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(songsActivity,
                (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(songsActivity,
                (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(songsActivity,
                (NoDimensionImageProcessor) this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(songsActivity,
                (ThreadFactory) this.component.threadFactoryProvider.get());
        // privateFolderModule() is called on each injection rather than read from a provider.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(songsActivity,
                this.component.privateFolderModule());
        // This is the second read of the access$14400 provider; the first filled
        // mApiConfigManager.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(songsActivity,
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(songsActivity,
                (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(songsActivity,
                (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(songsActivity,
                (CastSessionController) this.component.castManagerProvider.get());
        songsActivity.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(songsActivity,
                (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(songsActivity,
                (FontUtil) this.component.assetLoaderProvider.get());
        // A new TabViewUtils is built per injection and not shared.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(songsActivity,
                new TabViewUtils());
        AllFilesActivityFieldInjector.injectQueryLogicHelper(songsActivity,
                (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get());
        // The SearchManager is fetched from searchManagerFactory on every injection.
        SearchManager searchManager = (SearchManager) this.component.searchManagerFactory.get();
        SongsActivityFieldInjector.injectViewHelper(songsActivity,
                (ContextMenuManager) this.component.dialogHelperProvider.get());
        // The task factory receives providers, not values, so it resolves its dependencies only
        // when it runs. access$8000 fills three argument positions and access$14400 fills one. The
        // argument order must match the constructor, because several positions take the same type.
        SongsActivityFieldInjector.injectSongsSettings(songsActivity,
                new AddCollectionToPlayNowTaskFactory(this.component.utilProvider,
                        this.component.musicProvider,
                        ApplicationComponentImpl.access$8000(this.component),
                        this.component.toastHelperProvider, this.component.playNowProvider,
                        ApplicationComponentImpl.access$14400(this.component),
                        this.component.serviceHelper,
                        this.component.analyticsHelperProvider,
                        ApplicationComponentImpl.access$8000(this.component),
                        ApplicationComponentImpl.access$8000(this.component)));
   }
}
