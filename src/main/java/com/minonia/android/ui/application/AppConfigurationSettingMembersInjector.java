package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import remote.description.GroupDescriptionItemManager;
import typeface.CustomTypefaceSpan;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import javax.inject.Provider;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import dagger.android.AndroidInjector;

/**
 * Fills the injected members of AppConfigurationSetting in class-chain order: root-activity level,
 * then play-now level, then the message-center level last.
 */
final class AppConfigurationSettingMembersInjector implements AndroidInjector<AppConfigurationSetting> {
    private final ApplicationComponent component;

    AppConfigurationSettingMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(AppConfigurationSetting instance) {
        // The casts here must match each provider's binding. A mismatch is not caught until
        // injection runs, when it fails with ClassCastException.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) component.apiConfigManagerProvider).get();
        // Passes the provider itself, so the feature manager is resolved only when the activity
        // requests it.
        instance.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        instance.notificationManager = (NotificationFacade) component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
        // Members the activity does not expose directly are set through the static helpers on
        // RootActivityMembersInjector.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        instance.analytics = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.campaignService = (CampaignService) component.campaignService.get();
        instance.analyticsSessionManager = (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) component.permissionManagerProvider).get();
        instance.mActivityLauncher = (ActivityLauncher) component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) component.dialogProvider.get());
        instance.mNabUtil = (NabUtil) component.nabUtilProvider.get();
        ((RootActivity) instance).nabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
        instance.mIntentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        instance.log = (Logger) component.utilProvider.get();
        instance.preferenceManager = (SyncPreferenceStore) component.configProvider2.get();
        // Comes from a component method, not a provider field, so no get() call is involved.
        instance.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, (SncConfigRequest) component.sncConfigRequestProvider.get());
        // The play-now level starts here. modelUtilSecondProvider is asked again instead of
        // reusing the value fetched for the root level.
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, (GroupDescriptionItemManager) component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, (OfflineModeManager) component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(instance, (SearchSession) component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, (NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = (ActivityHelper) component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(instance, (LargeFileWarningIntentFactory) component.alertProvider2.get());
        instance.mAuthenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.mCustomTypefaceSpan = (CustomTypefaceSpan) component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectBundleProvider(instance, ApplicationComponentImpl.access$70000(component));
        instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        instance.mBundleFactory = (BundleFactory) component.analyticsProvider5.get();
        instance.tosManger = (TermsOfServicesManager) component.termsOfServicesManagerProvider.get();
        instance.castInteractionManager = (CastPresenter) component.castController.get();
        // Stored as an unresolved provider, so the activity decides when a verifier is created.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, component.signatureVerifierProvider);
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, (ModelUtilHolder) component.modelUtilHolderProvider.get());
        instance.jsonStore = (JsonStore) component.jsonStoreProvider.get();
        instance.intentActivityManager = (AuthController) ((Provider) component.viewProvider5).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, (DataClassUtils) component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, (NavigationMenuTracker) component.navigationMenuTrackerProvider.get());
        instance.storageInfoUpdateController = (StorageFeatures) component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, (LoggingHelper) component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, (AnalyticsService) component.analyticsServiceProvider.get());
        // A fresh registry per inject call gives each activity instance its own registry rather
        // than a component-held one.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
        instance.obtaZoCopyResultHandler = component.provideHighlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, (FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
        // The message-center level is filled last. nabUiUtilsProvider is queried a second time,
        // and whether that yields the same object as the earlier nabUiUtils value depends on its
        // binding.
        MessageCenterMembersInjector.injectNabUiUtils(instance, (NabUiUtils) component.nabUiUtilsProvider.get());
    }
}
