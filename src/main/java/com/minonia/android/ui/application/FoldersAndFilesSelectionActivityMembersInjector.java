package com.minonia.android.ui.application;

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
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import clock.TextComparator;
import dagger.android.AndroidInjector;
import app.gallery.DescriptionIntents;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import tabs.TabViewUtils;
import app.di.providers.LoggingHelper;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.move2.MoveFilesController;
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
import app.dialog2.LargeFileWarningIntentFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Members are set through the helpers for RootActivity, PlayNowActivity and
 * AbstractLauncherActivity, then through the activity's own helper. Direct field writes are
 * interleaved with these calls.
 */
final class FoldersAndFilesSelectionActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    FoldersAndFilesSelectionActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object arg) {
        // A wrong argument type throws ClassCastException before any member is set.
        FoldersAndFilesSelectionActivity instance = (FoldersAndFilesSelectionActivity) arg;
        // The config manager comes from a supplier, not a provider. The same supplier is read
        // again for the launcher helper below; whether both get one instance depends on that
        // supplier.
        instance.mApiConfigManager = (SncConfigManager) ApplicationComponent.access$14400(this.component).get();
        // Stores the provider itself, so the feature manager is resolved only when the activity
        // asks for it.
        instance.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        instance.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        // modelUtilSecondProvider is read again for the PlayNowActivity helper, giving one get
        // call per setter.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        instance.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        instance.campaignService = (CampaignService) this.component.campaignService.get();
        instance.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ApplicationComponent.access$43600(this.component).get();
        instance.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) this.component.dialogProvider.get());
        instance.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        instance.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider also fills the separate intentFactory field further down.
        instance.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        instance.log = (Logger) this.component.utilProvider.get();
        instance.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // Obtained from a component method rather than a provider get.
        instance.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(instance, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(instance, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        instance.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        instance.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectBundleProvider(instance, ApplicationComponent.access$70000(this.component));
        instance.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        instance.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        instance.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        instance.castInteractionManager = (CastPresenter) this.component.castController.get();
        // selectionHelper is passed as the object held by the component, without a get call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        instance.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        instance.intentActivityManager = (AuthController) ApplicationComponent.access$1700(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        instance.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        // analyticsServiceProvider was already read for the analytics field; this is a second get
        // call.
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // Created here rather than taken from the component, so each activity gets its own
        // registry.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
        // Comes from a component method, not a provider field.
        instance.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        // toastHelperProvider is read again for the activity's own helper at the end.
        AbstractLauncherActivityMembersInjector.setToastFactory(instance, (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, (NoDimensionImageProcessor) this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(instance, (ThreadFactory) this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, this.component.privateFolderModule());
        // Second read of the config supplier used for mApiConfigManager.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, (SncConfigManager) ApplicationComponent.access$14400(this.component).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(instance, (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(instance, (CastSessionController) this.component.castManagerProvider.get());
        // Same source as mIntentFactory, assigned to a different field.
        instance.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(instance, (FontUtil) this.component.assetLoaderProvider.get());
        // A new delegate per injection, not shared through the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
        com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivityMembersInjector.injectToaster(instance, (ToastHelper) this.component.toastHelperProvider.get());
        ContextMenuManager contextMenuManager = (ContextMenuManager) this.component.dialogHelperProvider.get();
        instance.presenter = (TextComparator) this.component.alertProvider.get();
        // Every get result is cast, so a binding of the wrong type shows up as ClassCastException
        // at injection time.
        com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivityMembersInjector.injectSelectionStore(instance, (MoveFilesController) this.component.moveFilesControllerProvider.get());
    }
}
