package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.analytics2.Analytics2;
import apiconfig.SncConfigManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import remote.description.GroupDescriptionItemManager;
import typeface.CustomTypefaceSpan;
import app.fonts.FontNames;
import app.fonts.FontUtil;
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
 * Fills the injected members of RestoreOptionsActivity from the application component. The order
 * walks the class chain: root-activity level first, then the play-now level, then the
 * restore-options level.
 */
final class RestoreOptionsActivityMembersInjector
        implements AndroidInjector<RestoreOptionsActivity> {
    private final ApplicationComponent component;

    RestoreOptionsActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(RestoreOptionsActivity instance) {
        // Every cast in this method must match what its provider is bound to. A mismatch shows up
        // only at runtime, as a ClassCastException when the activity is injected.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) component.apiConfigManagerProvider).get();
        // Hands over a provider rather than an instance, so the feature manager is resolved only
        // when the activity asks for it.
        instance.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        instance.notificationManager = (NotificationFacade) component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = (ActivityRuntimeState) component.activityProvider.get();
        // Root-level members without direct field access go through the static helpers on
        // RootActivityMembersInjector.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        // Each member gets its own get() call, even where that provider is read again further down
        // (analyticsServiceProvider, utilProvider, modelUtilSecondProvider). Whether those calls
        // return one object or several depends on each provider's binding.
        instance.analytics = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.campaignService = (CampaignService) component.campaignService.get();
        instance.analyticsSessionManager = (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) component.permissionManagerProvider).get();
        instance.mActivityLauncher = (ActivityLauncher) component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) component.dialogProvider.get());
        instance.mNabUtil = (NabUtil) component.nabUtilProvider.get();
        instance.nabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
        instance.mIntentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        instance.log = (Logger) component.utilProvider.get();
        instance.preferenceManager = (SyncPreferenceStore) component.configProvider2.get();
        // Taken from a component method rather than a provider field, so it is not fetched through
        // get().
        instance.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, (SncConfigRequest) component.sncConfigRequestProvider.get());
        // From here on the members belong to the play-now level of the activity chain.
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
        // The verifier provider is passed unresolved here. The restore-options level below instead
        // receives a verifier taken from the same provider's get().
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
        // A new registry is built on every inject call, so each activity instance gets its own
        // registry rather than one held by the component.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
        instance.obtaZoCopyResultHandler = component.provideHighlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, (FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, (HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
        // Fully qualified because this class shares its simple name with the injector in the
        // activities package. These calls fill the restore-options level, so they come after the
        // inherited levels.
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectAppLogger(instance, (Logger) component.utilProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectRestoreSessionManager(instance, (Analytics2) component.analytics2Provider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectSignatureValidator(instance, (SignatureVerifier) component.signatureVerifierProvider.get());
        // The dialog factory is resolved here but not handed to the activity.
        DialogFactory dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        // The FontUtil, FontNames and AppLabelReplacer casts depend on how the notifier, app-state
        // and ui-utils providers are bound.
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectFontProvider(instance, (FontUtil) component.notifierProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectEventTracker(instance, (NotificationFacade) component.notificationFacadeProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectTypefaceLoader(instance, (FontNames) component.provideAppStateProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectStringProvider(instance, (AppLabelReplacer) component.uiUtilsProvider.get());
    }
}
