package com.minonia.android.ui.application;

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
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsComposableActivity;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.salt.util.Log;
import dagger.android.AndroidInjector;
import typeface.CustomTypefaceSpan;
import remote.description.GroupDescriptionItemManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import javax.inject.Provider;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;

/**
 * Fills the injected members of a SettingsComposableActivity: the same base and abstract-base
 * members as other activities, plus settings-specific ones at the end.
 */
final class SettingsComposableActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SettingsComposableActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong type fails with ClassCastException here. A null argument fails with
        // NullPointerException on the first field write.
        SettingsComposableActivity settingsComposableActivity = (SettingsComposableActivity) obj;
        // Assignments run in groups: BaseActivity members first, then AbstractBaseActivity, then
        // this activity's own. If a member is written twice, the later write stays.
        settingsComposableActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // There is no get() call here; the activity receives whatever access$16400 returns,
        // unresolved.
        settingsComposableActivity.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        settingsComposableActivity.notificationManager = (NotificationFacade) this.component.notificationManagerProvider.get();
        settingsComposableActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        // The same provider also feeds injectPackageHelper below through a separate get(). Whether
        // both members share an instance depends on the provider's scope.
        RootActivityMembersInjector.injectMPackageNameHelper(settingsComposableActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        settingsComposableActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        settingsComposableActivity.campaignService = (CampaignService) this.component.campaignService.get();
        settingsComposableActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        settingsComposableActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        settingsComposableActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(settingsComposableActivity, (FileFormatHelper) this.component.dialogProvider.get());
        settingsComposableActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        settingsComposableActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        settingsComposableActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        settingsComposableActivity.log = (Logger) this.component.utilProvider.get();
        settingsComposableActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // errorHelper() is a component method and runs on every injection.
        settingsComposableActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(settingsComposableActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(settingsComposableActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(settingsComposableActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(settingsComposableActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(settingsComposableActivity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(settingsComposableActivity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(settingsComposableActivity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(settingsComposableActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        settingsComposableActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(settingsComposableActivity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        settingsComposableActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        settingsComposableActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectBundleProvider(settingsComposableActivity, ApplicationComponentImpl.access$70000(this.component));
        settingsComposableActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        settingsComposableActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        settingsComposableActivity.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        settingsComposableActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // selectionHelper is passed as the component field itself, with no get() call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(settingsComposableActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(settingsComposableActivity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        settingsComposableActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        settingsComposableActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(settingsComposableActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(settingsComposableActivity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        settingsComposableActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(settingsComposableActivity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(settingsComposableActivity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        // AnalyticsService is fetched again for the abstract-base setter; the analytics field
        // above came from its own get() on the same provider.
        PlayNowActivityMembersInjector.injectAnalyticsService(settingsComposableActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A new registry is created for each injection, so listeners are not shared between
        // activities through it.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(settingsComposableActivity, new AppModeListenerRegistry());
        settingsComposableActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(settingsComposableActivity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(settingsComposableActivity, (HowToBackUpSettingHelper) this.component.appSettingHelperProvider.get());
        // This Log-typed logger comes from logProvider and is separate from the Logger in the log
        // field, which comes from utilProvider.
        settingsComposableActivity.logger = (Log) this.component.logProvider.get();
        // createSettingsScreen is called with this component on every injection.
        settingsComposableActivity.settingsCapabilityInitializer = ApplicationComponentImpl.createSettingsScreen(this.component);
        // This local alias only shortens the constructor call below; it is the same component.
        ApplicationComponentImpl applicationComponentImpl = this.component;
        // Apart from the first argument, from access$76100, the factory receives providers rather
        // than instances. vzNabUtilProvider is both passed here and resolved on the next line.
        settingsComposableActivity.dataclassesDataImplFactory = new DataClassesDataImplFactory(ApplicationComponentImpl.access$76100(applicationComponentImpl), applicationComponentImpl.preferenceStoreProvider, applicationComponentImpl.dataClassesConfigProvider, applicationComponentImpl.jsonStoreProvider, applicationComponentImpl.vzNabUtilProvider, applicationComponentImpl.alertProvider, applicationComponentImpl.modelUtilProvider);
        settingsComposableActivity.vzNabUtil = (VzNabUtil) this.component.vzNabUtilProvider.get();
        // createTopbarScreen is called on every injection, so each activity gets its own result.
        settingsComposableActivity.topAppBarData = ApplicationComponentImpl.createTopbarScreen(this.component);
    }
}
