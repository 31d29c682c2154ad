package com.minonia.android.ui.application;

import tabs.TabViewUtils;
import app.defaults.BetaLabFeatureConfiguration;
import remote.description.GroupDescriptionItemManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.SearchManager;

import app.producers.IntentFactory;
import app.analytics5.AnalyticsService;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.feature.BundleFactory;
import features.FeatureFlags;
import app.di.providers.LoggingHelper;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.gallery.DescriptionIntents;
import app.dialog2.LargeFileWarningIntentFactory;
import app.logout.ModelUtilHolder;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.query.VaultSyncManager;
import app.query3.QueryLogicHelper;
import app.elroren.NoDimensionImageProcessor;
import app.session.NavigationMenuTracker;
import app.search.session.SearchSession;
import app.singleton2.TermsOfServicesManager;
import app.toast.ToastHelper;
import app.alarm.StorageUpgradeIntents;
import storage.meter.StorageFeatures;
import apiconfig.SncConfigManager;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Fills AllFilesActivity's members on each inject call, grouped by the injector class that owns
 * each member: root, play-now, abstract-launcher, then main-menu.
 */
final class AllFilesActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    AllFilesActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The variable's name is misleading: it holds the activity being injected, not an
        // ActivityHelper. Any other type fails here with ClassCastException.
        AllFilesActivity baseActivityUtils = (AllFilesActivity) instance;
        // SncConfigManager is fetched here and again for injectSncConfigManager below. Whether the
        // two get() calls return one object depends on the provider's scope.
        baseActivityUtils.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get();
        // Stores the provider itself, so the activity resolves the feature manager when it needs
        // it.
        baseActivityUtils.featureManagerProvider = ApplicationComponent.access$16400(component);
        baseActivityUtils.notificationManager = (NotificationFacade) component.notificationFacadeProvider.get();
        baseActivityUtils.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
        // AppInfoProvider is injected twice, here and through PlayNowActivityMembersInjector, each
        // with its own get() call.
        RootActivityMembersInjector.injectAppInfoProvider(
                baseActivityUtils,
                (AppInfoProvider) component.modelUtilSecondProvider.get());
        // AnalyticsService is also injected later through injectAnalyticsService, with a separate
        // get().
        baseActivityUtils.analytics = (AnalyticsService) component.analyticsServiceProvider.get();
        baseActivityUtils.campaignService = (CampaignService) component.campaignService.get();
        baseActivityUtils.analyticsSessionManager =
                (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
        baseActivityUtils.mPermissionManager =
                (PermissionManager) ((Provider) ApplicationComponent.access$43600(component)).get();
        baseActivityUtils.mActivityLauncher =
                (ActivityLauncher) component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectFileFormatHelper(
                baseActivityUtils,
                (FileFormatHelper) component.dialogProvider.get());
        baseActivityUtils.mNabUtil = (NabUtil) component.nabUtilProvider.get();
        baseActivityUtils.nabUiUtils =
                (NabUiUtils) component.nabUiUtilsProvider.get();
        // IntentFactory is fetched again further down for the intentFactory field, from the same
        // provider.
        baseActivityUtils.mIntentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        baseActivityUtils.log = (Logger) component.utilProvider.get();
        baseActivityUtils.preferenceManager = (SyncPreferenceStore) component.configProvider2.get();
        // Comes from a component method, called once per inject, not from a provider field.
        baseActivityUtils.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(
                baseActivityUtils,
                (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectClock(
                baseActivityUtils,
                (LocalBroadcastManager) component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(
                baseActivityUtils,
                (SncConfigRequest) component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(
                baseActivityUtils,
                (AppInfoProvider) component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(
                baseActivityUtils, (GroupDescriptionItemManager) component.screenHelperProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(
                baseActivityUtils,
                (OfflineModeManager) component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(
                baseActivityUtils,
                (SearchSession) component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(
                baseActivityUtils,
                (NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
        baseActivityUtils.mBaseActivityUtils =
                (ActivityHelper) component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(
                baseActivityUtils,
                (LargeFileWarningIntentFactory) component.alertProvider2.get());
        baseActivityUtils.mAuthenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        baseActivityUtils.mCustomTypefaceSpan = (CustomTypefaceSpan) component.customTypefaceSpanProvider.get();
        // Passed as an unresolved value from the component accessor; get() is not called here.
        PlayNowActivityMembersInjector.injectDependencyProvider(
                baseActivityUtils, ApplicationComponent.access$70000(component));
        baseActivityUtils.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        baseActivityUtils.mBundleFactory =
                (BundleFactory) component.analyticsProvider5.get();
        baseActivityUtils.tosManger = (TermsOfServicesManager) component.termsOfServicesManagerProvider.get();
        baseActivityUtils.castInteractionManager =
                (CastPresenter) component.castController.get();
        // The component's selectionHelper is passed as it stands, without get().
        PlayNowActivityMembersInjector.injectSelectionHelper(
                baseActivityUtils, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(
                baseActivityUtils, (ModelUtilHolder) component.modelUtilHolderProvider.get());
        baseActivityUtils.jsonStore = (JsonStore) component.jsonStoreProvider.get();
        baseActivityUtils.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponent.access$1700(component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(
                baseActivityUtils,
                (DataClassUtils) component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(
                baseActivityUtils,
                (NavigationMenuTracker) component.dialogBuilderFactory.get());
        baseActivityUtils.storageInfoUpdateController =
                (StorageFeatures) component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(
                baseActivityUtils, (LoggingHelper) component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectFeatureFlags(
                baseActivityUtils,
                (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(
                baseActivityUtils, (AnalyticsService) component.analyticsServiceProvider.get());
        // A new registry is created on every inject call, so it is never shared between activity
        // instances.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(
                baseActivityUtils, new AppModeListenerRegistry());
        // Assigned from a component method rather than a provider field.
        baseActivityUtils.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpTracker(
                baseActivityUtils,
                (FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(
                baseActivityUtils,
                (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectToastHelper(
                baseActivityUtils,
                (ToastHelper) component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(
                baseActivityUtils,
                (PreferenceStore) component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(
                baseActivityUtils, (VaultSyncManager) component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(
                baseActivityUtils,
                (StorageUpgradeIntents) component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(
                baseActivityUtils,
                (NoDimensionImageProcessor) component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(
                baseActivityUtils, (ThreadFactory) component.threadFactoryProvider.get());
        // Taken from a component method on each inject call.
        AbstractLauncherActivityMembersInjector.injectPrivateFolderModule(
                baseActivityUtils, component.privateFolderModule());
        // Second fetch of SncConfigManager; see the mApiConfigManager assignment above.
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(
                baseActivityUtils,
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(
                baseActivityUtils,
                (SlideshowManager) component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(
                baseActivityUtils,
                (DescriptionIntents) component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(
                baseActivityUtils,
                (CastSessionController) component.castManagerProvider.get());
        // Same provider as mIntentFactory above; the two fields match only if that provider
        // returns a shared instance.
        baseActivityUtils.intentFactory =
                (IntentFactory) component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(
                baseActivityUtils,
                (AppLabelReplacer) component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(
                baseActivityUtils, (FontUtil) component.assetLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setTabViewUtils(baseActivityUtils, new TabViewUtils());
        AllFilesActivityFieldInjector.injectQueryLogicHelper(
                baseActivityUtils,
                (QueryLogicHelper) component.fragmentQueryHelperProvider.get());
        // Obtained from the provider but not injected
        SearchManager searchManager = (SearchManager) component.searchManagerFactory.get();
    }
}
