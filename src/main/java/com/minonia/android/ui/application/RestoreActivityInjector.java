package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.autorestore.AutoRestoreService;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MemberInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.dialog2.LargeFileWarningIntentFactory;
import app.gallery.DescriptionIntents;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import java.util.concurrent.ThreadFactory;
import tabs.TabViewUtils;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.analytics2.Analytics2;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

/**
 * Copies dependencies from ApplicationComponent into a RestoreActivity. The steps run in groups:
 * direct field writes and the RootActivity injector, then PlayNow, AbstractLauncher and BaseMain,
 * then the MemberInjector group last. Several values are written again in a later group.
 */
final class RestoreActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object activity) {
        // An argument that is not a RestoreActivity throws ClassCastException here. A null
        // argument passes the cast and then fails with NullPointerException at the first field
        // write.
        RestoreActivity actual = (RestoreActivity) activity;
        // The AbstractLauncher group reads SncConfigManager from the same access$14400 source.
        // Change both places together.
        actual.mApiConfigManager = (SncConfigManager) ApplicationComponent.access$14400(this.component).get();
        // No get() is called here. The activity receives whatever access$16400 returns, as it is.
        actual.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        actual.notificationManager = (NotificationFacade) this.component.notificationManagerProvider.get();
        actual.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityRuntimeStateProvider.get();
        // AppInfoProvider is injected again by the PlayNow group, from the same
        // modelUtilSecondProvider.
        RootActivityMembersInjector.injectAppInfoProvider(actual, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        actual.analytics = (AnalyticsService) this.component.analyticsProvider.get();
        actual.campaignService = (CampaignService) this.component.campaignService.get();
        actual.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        actual.mPermissionManager = (PermissionManager) ApplicationComponent.access$43600(this.component).get();
        actual.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectFileFormatHelper(actual, (FileFormatHelper) this.component.dialogProvider.get());
        actual.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        actual.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        // The AbstractLauncher group fills intentFactory from this same analyticsHelperProvider.
        // Keep the two on one source.
        actual.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        actual.log = (Logger) this.component.logImplProvider.get();
        actual.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // This value is built by a component method on each inject call, not read from a provider
        // field.
        actual.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(actual, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        // The LocalBroadcastManager comes from clockProvider. The other injectors use the same
        // pairing, so change them together.
        RootActivityMembersInjector.injectLocalBroadcastHelper(actual, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(actual, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(actual, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(actual, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(actual, (OfflineModeManager) this.component.accountProvider2.get());
        // The MemberInjector group injects SearchSession again, from the same
        // preferencesProvider2.
        PlayNowActivityMembersInjector.injectSearchSession(actual, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(actual, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        actual.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(actual, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        actual.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        actual.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        // The result of access$70000 is passed directly, without a get() call.
        PlayNowActivityMembersInjector.injectFeatureConfig(actual, ApplicationComponent.access$70000(this.component));
        actual.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        actual.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        actual.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        actual.castInteractionManager = (CastPresenter) this.component.castController.get();
        // This step passes the selectionHelper field itself. The MemberInjector group instead
        // calls get() on it to obtain a SignatureVerifier.
        PlayNowActivityMembersInjector.injectSignatureVerifierProvider(actual, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(actual, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        actual.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        actual.intentActivityManager = (AuthController) ApplicationComponent.access$1700(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(actual, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(actual, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        actual.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(actual, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(actual, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(actual, (AnalyticsService) this.component.analyticsProvider.get());
        // A new registry is created on every inject call, so each activity instance gets its own.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(actual, new AppModeListenerRegistry());
        // This value is built by a component method on each inject call, like
        // errorDisplayerFactory.
        actual.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpTracker(actual, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(actual, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        // The MemberInjector group injects ToastHelper and PreferenceStore again, from these same
        // providers.
        AbstractLauncherActivityMembersInjector.injectToastHelper(actual, (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(actual, (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(actual, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(actual, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(actual, (NoDimensionImageProcessor) this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(actual, (ThreadFactory) this.component.threadFactoryProvider.get());
        // The launcher handler comes from a component method, not a provider field.
        AbstractLauncherActivityMembersInjector.injectPrivateFolderManagerApi(actual, this.component.createLauncherHandler());
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(actual, (SncConfigManager) ApplicationComponent.access$14400(this.component).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(actual, (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(actual, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(actual, (CastSessionController) this.component.castManagerProvider.get());
        actual.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(actual, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(actual, (FontUtil) this.component.assetLoaderProvider.get());
        // A new LauncherOptions is created on every inject call, so it is never shared between
        // activity instances.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(actual, new TabViewUtils());
        BaseMainActivityMembersInjector.injectSyncSettings(actual, (DataStorage) ApplicationComponent.access$51400(this.component).get());
        CastSessionController castSessionController = (CastSessionController) this.component.castManagerProvider.get();
        // This group runs last. If any of its calls writes a field that an earlier group already
        // set, the value from this group is the one that stays.
        MemberInjector.j(actual, (PreferenceStore) this.component.preferenceStoreProvider.get());
        MemberInjector.l(actual, (ToastHelper) this.component.toastHelperProvider.get());
        MemberInjector.h(actual, (SignatureVerifier) this.component.selectionHelper.get());
        MemberInjector.m(actual, (NotificationFacade) this.component.notificationManagerProvider.get());
        MemberInjector.i(actual, (PermissionManager) ApplicationComponent.access$43600(this.component).get());
        MemberInjector.k(actual, (RestoreScannerManager) this.component.restoreScannerManagerProvider.get());
        MemberInjector.b(actual, (Analytics2) this.component.analytics2Provider.get());
        MemberInjector.c(actual, (AutoRestoreService) ApplicationComponent.access$39700(this.component).get());
        MemberInjector.n(actual, (SearchSession) this.component.preferencesProvider2.get());
        // This passes restoreDependencyProvider itself, not a value taken from it.
        MemberInjector.g(actual, this.component.restoreDependencyProvider);
    }

    /**
     * The constructor only keeps the component. Every value is fetched when inject runs, so one
     * injector can serve many activities.
     */
    RestoreActivityInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
