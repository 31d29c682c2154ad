package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.alarm.StorageUpgradeIntents;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import javax.inject.Provider;
import app.di.providers.LoggingHelper;
import app.dialog2.LargeFileWarningIntentFactory;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.logout.ModelUtilHolder;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.query.VaultSyncManager;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import app.singleton2.TermsOfServicesManager;
import storage.meter.StorageFeatures;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.feature.BundleFactory;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.gallery.DescriptionIntents;
import remote.description.GroupDescriptionItemManager;
import preferences.PreferenceStore;
import permission.PermissionManager;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;

import dagger.android.AndroidInjector;

import java.util.concurrent.ThreadFactory;

/**
 * Dagger AndroidInjector for ListActivity. It runs the same sequence of writes as
 * GridActivityInjector up to the launcher level, with no list-specific members after that. Shared
 * behavior lives in both files, so a change to one usually belongs in the other.
 */
final class ListActivityInjector implements AndroidInjector<ListActivity> {
    private final ApplicationComponentImpl component;

    /**
     * The component is stored without a null check. A null value fails only when inject first
     * dereferences it.
     */
    ListActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Writes follow the helper-injector order: root level, then PlayNow level, then launcher
     * level. A member written twice keeps the last value. Each get() is its own request, and the
     * binding's scope decides whether repeated requests share one object. A wrong-typed binding
     * throws ClassCastException during this method.
     */
    @Override
    public final void inject(ListActivity listActivity) {
        // This is only a local alias. Every write below lands on the activity passed in.
        ListActivity activity = listActivity;
        activity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get();
        // The provider is stored, not an instance, so the feature manager is resolved only when
        // the activity calls get().
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        activity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        activity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        activity.campaignService = (CampaignService) this.component.campaignService.get();
        activity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, (FileFormatHelper) this.component.dialogProvider.get());
        activity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        activity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        activity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        activity.log = (Logger) this.component.utilProvider.get();
        activity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        activity.errorDisplayerFactory = this.component.createErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(activity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        activity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectFeatureConfig(activity, ApplicationComponentImpl.getFeatureConfig(this.component));
        activity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        activity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        activity.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // The component's field is passed with no get() call, so the activity gets exactly the
        // object that field holds.
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        activity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        activity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A new registry per inject call keeps listeners from being shared between ListActivity
        // instances.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        activity.obtaZoCopyResultHandler = this.component.createObtaZoResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(activity, (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, (NoDimensionImageProcessor) this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(activity, (ThreadFactory) this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, this.component.createPrivateFolderManagerApi());
        // This is the same provider as the mApiConfigManager write at the top, now through the
        // launcher-level setter.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(activity, (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(activity, (CastSessionController) this.component.castManagerProvider.get());
        // The same provider also feeds mIntentFactory above, so both members are set.
        activity.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(activity, (FontUtil) this.component.assetLoaderProvider.get());
        // A new TabViewUtils is made per activity rather than taken from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
    }
}
