package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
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
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;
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
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/**
 * Fills the injected members of an AuthErrorDialogActivity from the shared application component.
 * It keeps no per-activity state, so one instance can inject any number of activities.
 */
final class AuthErrorDialogActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    AuthErrorDialogActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong type fails here with ClassCastException. A null argument passes the cast and
        // then fails with NullPointerException on the first field write below.
        AuthErrorDialogActivity authErrorDialogActivity = (AuthErrorDialogActivity) obj;
        // Assignments run in groups: BaseActivity members first, then AbstractBaseActivity,
        // Content, Storage and Placeholder members. If two groups write the same member, the later
        // write is the one that stays, so moving a line between groups can change the result.
        authErrorDialogActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // There is no get() call here, unlike the line above. The activity receives whatever
        // access$16400 returns, and nothing is resolved from it during injection.
        authErrorDialogActivity.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        authErrorDialogActivity.notificationManager = (NotificationFacade) this.component.notificationManagerProvider.get();
        authErrorDialogActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        // The same provider also feeds injectPackageHelper further down. Each get() is a separate
        // call, so whether both members share one instance depends on that provider's scope.
        RootActivityMembersInjector.injectPackageNameHelper(authErrorDialogActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        authErrorDialogActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        authErrorDialogActivity.campaignService = (CampaignService) this.component.campaignService.get();
        authErrorDialogActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        authErrorDialogActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        authErrorDialogActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(authErrorDialogActivity, (FileFormatHelper) this.component.dialogProvider.get());
        authErrorDialogActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        authErrorDialogActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        authErrorDialogActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        authErrorDialogActivity.log = (Logger) this.component.utilProvider.get();
        authErrorDialogActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // errorHelper() is a component method, not a provider field, and it runs again on every
        // injection.
        authErrorDialogActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(authErrorDialogActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(authErrorDialogActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(authErrorDialogActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(authErrorDialogActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(authErrorDialogActivity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(authErrorDialogActivity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(authErrorDialogActivity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(authErrorDialogActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        authErrorDialogActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(authErrorDialogActivity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        authErrorDialogActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        authErrorDialogActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectSharedDependency(authErrorDialogActivity, ApplicationComponentImpl.access$70000(this.component));
        authErrorDialogActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        authErrorDialogActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        authErrorDialogActivity.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        authErrorDialogActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // selectionHelper is handed over as the component field itself, with no get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(authErrorDialogActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(authErrorDialogActivity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        authErrorDialogActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        authErrorDialogActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(authErrorDialogActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(authErrorDialogActivity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        authErrorDialogActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(authErrorDialogActivity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(authErrorDialogActivity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        // AnalyticsService is fetched again for the abstract-base setter. The analytics field
        // assigned earlier comes from a separate get() on the same provider.
        PlayNowActivityMembersInjector.injectAnalyticsService(authErrorDialogActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A new registry is created for each injection, so listeners registered by one activity
        // are never shared with another through this object.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(authErrorDialogActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is a component method and is called once per injection.
        authErrorDialogActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(authErrorDialogActivity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(authErrorDialogActivity, (HowToBackUpSettingHelper) this.component.appSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectToastHelper(authErrorDialogActivity, (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(authErrorDialogActivity, (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(authErrorDialogActivity, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(authErrorDialogActivity, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(authErrorDialogActivity, (NoDimensionImageProcessor) this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(authErrorDialogActivity, (ThreadFactory) this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.injectPrivateFolderManagerApi(authErrorDialogActivity, this.component.privateFolderModule());
        // The API config manager is fetched again through access$14400, this time for the
        // content-activity member. This is a separate get() from the one at the top.
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(authErrorDialogActivity, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(authErrorDialogActivity, (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(authErrorDialogActivity, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(authErrorDialogActivity, (CastSessionController) this.component.castManagerProvider.get());
        // intentFactory and mIntentFactory both come from analyticsHelperProvider, through
        // separate get() calls.
        authErrorDialogActivity.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(authErrorDialogActivity, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(authErrorDialogActivity, (FontUtil) this.component.assetLoaderProvider.get());
        // A fresh TabViewUtils is built here for each activity rather than taken from the
        // component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(authErrorDialogActivity, new TabViewUtils());
        // DataStorage comes from access$51400 cast to Provider, the same pattern every
        // access$ lookup here uses when an instance is needed.
        BaseMainActivityMembersInjector.injectSyncSettings(authErrorDialogActivity, (DataStorage) ((Provider) ApplicationComponentImpl.access$51400(this.component)).get());
        CastSessionController castSessionController = (CastSessionController) this.component.castManagerProvider.get();
        // injectUiUtils takes its AppLabelReplacer from the same provider as
        // injectPlaceholderHelper above, through its own get() call; it is the activity's own resourceResolver.
        com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivityMembersInjector.injectResourceResolver(authErrorDialogActivity, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
    }
}
