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
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import app.search.session.SearchSession;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;

/**
 * Fills a SettingsDataClassesActivity. Some fields are assigned directly, others through
 * RootActivityMembersInjector, PlayNowActivityMembersInjector and
 * SettingsDataClassesActivity_MembersInjector. It holds only the component, so one injector can
 * serve any number of activities.
 */
final class SettingsDataClassesActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SettingsDataClassesActivityInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // The cast precedes every assignment, so a wrong object throws ClassCastException before
        // anything is set.
        SettingsDataClassesActivity settingsDataClassesActivity = (SettingsDataClassesActivity) object;
        settingsDataClassesActivity.mApiConfigManager = (SncConfigManager) ApplicationComponent.getSncConfigManagerProvider(this.component).get();
        // The provider itself is stored, not a value, so nothing is resolved until the activity
        // calls get(). The shared value at 135 and the providers handed to the factory at 154 work
        // the same way.
        settingsDataClassesActivity.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(this.component);
        settingsDataClassesActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        settingsDataClassesActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        RootActivityMembersInjector.injectMPackageNameHelper(settingsDataClassesActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        settingsDataClassesActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        settingsDataClassesActivity.campaignService = (CampaignService) this.component.campaignService.get();
        settingsDataClassesActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        settingsDataClassesActivity.mPermissionManager = (PermissionManager) ApplicationComponent.getPermissionManagerProvider(this.component).get();
        settingsDataClassesActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(settingsDataClassesActivity, (FileFormatHelper) this.component.dialogProvider.get());
        settingsDataClassesActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        settingsDataClassesActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        settingsDataClassesActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        settingsDataClassesActivity.log = (Logger) this.component.utilProvider.get();
        settingsDataClassesActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // Taken from a component method rather than a provider field; the handler at 151 is
        // obtained the same way.
        settingsDataClassesActivity.errorDisplayerFactory = this.component.getErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(settingsDataClassesActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(settingsDataClassesActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(settingsDataClassesActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        // modelUtilSecondProvider is queried again here after 110, and the two members hold one
        // object only if that provider returns the same instance. The same applies to
        // analyticsServiceProvider at 111 and 149.
        PlayNowActivityMembersInjector.injectPackageNameHelper(settingsDataClassesActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(settingsDataClassesActivity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(settingsDataClassesActivity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(settingsDataClassesActivity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(settingsDataClassesActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        settingsDataClassesActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(settingsDataClassesActivity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        settingsDataClassesActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        settingsDataClassesActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectBundleProvider(settingsDataClassesActivity, ApplicationComponent.getSharedProvider(this.component));
        settingsDataClassesActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        settingsDataClassesActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        settingsDataClassesActivity.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
        settingsDataClassesActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // Passed exactly as the component holds it, with no get() call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(settingsDataClassesActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(settingsDataClassesActivity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        settingsDataClassesActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        settingsDataClassesActivity.intentActivityManager = (AuthController) ApplicationComponent.getAuthControllerProvider(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(settingsDataClassesActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(settingsDataClassesActivity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        settingsDataClassesActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(settingsDataClassesActivity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(settingsDataClassesActivity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(settingsDataClassesActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A fresh registry is made on every inject, so listeners registered by one activity are
        // never seen by another.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(settingsDataClassesActivity, new AppModeListenerRegistry());
        settingsDataClassesActivity.obtaZoCopyResultHandler = this.component.getObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(settingsDataClassesActivity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(settingsDataClassesActivity, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        // A new factory is built per inject from providers rather than resolved values, so its
        // dependencies are looked up only when the factory asks for them. vzNabUtilProvider feeds
        // both this factory and the next line.
        SettingsDataClassesActivity_MembersInjector.injectDataclassesDataImplFactory(settingsDataClassesActivity, new DataClassesDataImplFactory(ApplicationComponent.getContextProvider(this.component), this.component.preferenceStoreProvider, this.component.dataClassesSettingsProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider));
        SettingsDataClassesActivity_MembersInjector.injectVzNabUtil(settingsDataClassesActivity, (VzNabUtil) this.component.vzNabUtilProvider.get());
    }
}
