package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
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
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.dialog2.LargeFileWarningIntentFactory;
import app.producers.IntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;

/**
 * Fills a ContactSnapshotFoundActivity. It uses the same RootActivity and PlayNow steps as the
 * RestoreActivity injector, then ends with this class's own members injector.
 */
final class ContactSnapshotFoundActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object activity) {
        // A wrong type throws ClassCastException. A null argument passes the cast and fails at the
        // first field write.
        ContactSnapshotFoundActivity actual = (ContactSnapshotFoundActivity) activity;
        actual.mApiConfigManager = (SncConfigManager) ApplicationComponent.access$14400(this.component).get();
        // No get() is called here. The activity receives the result of access$16400 as it is.
        actual.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        ((RootActivity) actual).notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        actual.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityRuntimeStateProvider.get();
        // The PlayNow group injects AppInfoProvider again, from this same modelUtilSecondProvider.
        RootActivityMembersInjector.injectMPackageNameHelper(actual, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        actual.analytics = (AnalyticsService) this.component.analyticsProvider.get();
        actual.campaignService = (CampaignService) this.component.campaignService.get();
        actual.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        actual.mPermissionManager = (PermissionManager) ApplicationComponent.access$43600(this.component).get();
        actual.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(actual, (FileFormatHelper) this.component.dialogProvider.get());
        actual.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        actual.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        actual.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        actual.log = (Logger) this.component.logImplProvider.get();
        actual.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // This value is built by a component method on each inject call, not read from a provider
        // field.
        actual.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(actual, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        // The LocalBroadcastManager comes from clockProvider, the same pairing the other injectors
        // use.
        RootActivityMembersInjector.injectLocalBroadcastManager(actual, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(actual, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(actual, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(actual, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(actual, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(actual, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(actual, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        actual.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(actual, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        actual.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        actual.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectBundleProvider(actual, ApplicationComponent.access$70000(this.component));
        actual.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        actual.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        actual.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        actual.castInteractionManager = (CastPresenter) this.component.castController.get();
        // This step passes the selectionHelper field itself. The class-specific step below calls
        // get() on it for a SignatureVerifier.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(actual, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(actual, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        actual.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        actual.intentActivityManager = (AuthController) ApplicationComponent.access$1700(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(actual, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(actual, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        actual.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(actual, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(actual, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(actual, (AnalyticsService) this.component.analyticsProvider.get());
        // A new registry is created on every inject call, so it is never shared between activity
        // instances.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(actual, new AppModeListenerRegistry());
        // This value is built by a component method on each inject call.
        actual.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(actual, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(actual, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        // The class's own members come last. ToastHelper and SignatureVerifier come from the same
        // providers that the other activity injectors use.
        ContactSnapshotFoundActivity_MembersInjector.injectMToastFactory(actual, (ToastHelper) this.component.toastHelperProvider.get());
        ContactSnapshotFoundActivity_MembersInjector.injectMPackageSignatureHelper(actual, (SignatureVerifier) this.component.selectionHelper.get());
        // This reads the same notificationManagerProvider that the cast step above uses, so both
        // notification members start from one source.
        ContactSnapshotFoundActivity_MembersInjector.injectNotificationManager(actual, (NotificationFacade) this.component.notificationFacadeProvider.get());
    }

    /**
     * The constructor only keeps the component. All values are fetched when inject runs.
     */
    ContactSnapshotFoundActivityInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
