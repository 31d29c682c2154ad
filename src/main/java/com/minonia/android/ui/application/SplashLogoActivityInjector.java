package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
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
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.di.HandlerProvider;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.elroren.NoDimensionImageProcessor;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.di.providers.LoggingHelper;
import app.gallery.DescriptionIntents;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;
import app.dialog2.LargeFileWarningIntentFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Fills every injected member of a SplashLogoActivity from the application component. Assignments
 * are grouped by the helper that owns them: Base, then Common, then CastSupport, then
 * StorageAware, and SplashLogo's own members come last. Keep a new member inside its group so this
 * order is preserved.
 */
final class SplashLogoActivityInjector implements AndroidInjector<SplashLogoActivity> {
    private final ApplicationComponentImpl component;

    /**
     * Only the component is kept. Every dependency is looked up again on each inject call, so one
     * injector instance can serve any number of activities.
     */
    SplashLogoActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * This must run before the activity reads any of these fields. Nothing here checks the
     * argument, so a null instance fails on the first assignment.
     */
    @Override
    public void inject(SplashLogoActivity instance) {
        // This provider is reached through a static accessor and cast to Provider before
        // get(). The same lookup is repeated for the CastSupport apiConfigManager below. Both
        // fields hold one object only if that provider returns the same object on each call.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get();
        // The provider itself is stored, not its value, so the feature manager is resolved when
        // the activity asks for it rather than at injection time.
        instance.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
        instance.notificationManager = (NotificationFacade) component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
        // modelUtilSecondProvider is asked again for the Common member below. Each call is a
        // separate get().
        RootActivityMembersInjector.injectPackageNameHelper(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        // analyticsServiceProvider also feeds the Common analytics member later in this method.
        instance.analytics = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.campaignService = (CampaignService) component.campaignService.get();
        instance.analyticsSessionManager = (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component)).get();
        instance.mActivityLauncher = (ActivityLauncher) component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) component.dialogProvider.get());
        instance.mNabUtil = (NabUtil) component.nabUtilProvider.get();
        instance.nabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
        instance.mIntentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        instance.log = (Logger) component.utilProvider.get();
        instance.preferenceManager = (SyncPreferenceStore) component.configProvider2.get();
        // This is built through a component factory method on every injection rather than fetched
        // from a provider field.
        instance.errorDisplayerFactory = component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, (SncConfigRequest) component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, (GroupDescriptionItemManager) component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, (OfflineModeManager) component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(instance, (SearchSession) component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, (NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = (ActivityHelper) component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(instance, (LargeFileWarningIntentFactory) component.alertProvider2.get());
        instance.mAuthenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.mCustomTypefaceSpan = (CustomTypefaceSpan) component.customTypefaceSpanProvider.get();
        // A provider is passed rather than a value, so play-now state is read lazily by the
        // activity.
        PlayNowActivityMembersInjector.injectSharedDependency(instance, ApplicationComponentImpl.getPlayNowStateProvider(component));
        instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        instance.mBundleFactory = (BundleFactory) component.analyticsProvider5.get();
        instance.tosManger = (TermsOfServicesManager) component.termsOfServicesManagerProvider.get();
        instance.castInteractionManager = (CastPresenter) component.castController.get();
        // The component's field is handed over directly, with no get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(instance, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(instance, (ModelUtilHolder) component.modelUtilHolderProvider.get());
        instance.jsonStore = (JsonStore) component.jsonStoreProvider.get();
        instance.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.getIntentActivityManagerProvider(component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, (DataClassUtils) component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(instance, (NavigationMenuTracker) component.dialogBuilderFactory.get());
        instance.storageInfoUpdateController = (StorageFeatures) component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, (LoggingHelper) component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, (AnalyticsService) component.analyticsServiceProvider.get());
        // A new registry is made for each activity instance, so listeners registered on one
        // activity never land in another's registry.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(instance, new AppModeListenerRegistry());
        instance.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(instance, (FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(instance, (ToastHelper) component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, (PreferenceStore) component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, (VaultSyncManager) component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, (StorageUpgradeIntents) component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, (NoDimensionImageProcessor) component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(instance, (ThreadFactory) component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, component.createPrivateFolderManagerApi());
        // This is the same lookup as mApiConfigManager above, fetched a second time for the
        // CastSupport member.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(instance, (SlideshowManager) component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, (DescriptionIntents) component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(instance, (CastSessionController) component.castManagerProvider.get());
        // This is the same provider as mIntentFactory above. Each field holds whatever its own
        // get() returned.
        instance.intentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, (AppLabelReplacer) component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(instance, (FontUtil) component.assetLoaderProvider.get());
        // A fresh instance is made per injection rather than taken from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
        BaseMainActivityMembersInjector.injectSyncSettings(instance, (DataStorage) ((Provider) ApplicationComponentImpl.getDataStorageProvider(component)).get());
        // requested without being injected
        component.castManagerProvider.get();
        // The handler comes from the module's static provide method on every call, not from a
        // cached provider field.
        SplashLogoActivityMembersInjector.injectHandler(instance, HandlerProvider.provideHandler(component.appModule));
        // configProvider2 also supplied preferenceManager above. The two fields hold the same
        // object only if that provider returns one.
        SplashLogoActivityMembersInjector.injectMSyncPreferenceStore(instance, (SyncPreferenceStore) component.configProvider2.get());
        SplashLogoActivityMembersInjector.injectMAppFeedbackHandler(instance, (AppFeedbackHandler) ((Provider) ApplicationComponentImpl.getAppFeedbackHandlerProvider(component)).get());
    }
}
