package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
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
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.settings.backup.HowToBackUpActivity;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.BundleFactory;
import app.producers.IntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import javax.inject.Provider;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;

/**
 * Members injector for HowToBackUpActivity. It writes some fields directly and sets the others
 * through the RootActivityMembersInjector and PlayNowActivityMembersInjector helpers.
 */
final class HowToBackUpActivityInjector implements AndroidInjector<HowToBackUpActivity> {
    private final ApplicationComponent component;

    HowToBackUpActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(HowToBackUpActivity howToBackUpActivity) {
        // The accessor's result is cast to Provider before get(). The cast throws
        // ClassCastException if the accessor returns any other type.
        howToBackUpActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.sncConfigManagerProvider(this.component)).get();
        // Stored as a provider, so get() is not called at injection time.
        howToBackUpActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        howToBackUpActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        howToBackUpActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        // modelUtilSecondProvider is resolved again below for injectAppInfoProvider. Both uses
        // cast it to AppInfoProvider.
        RootActivityMembersInjector.injectMPackageNameHelper(howToBackUpActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is resolved a second time further down for
        // injectAnalyticsService.
        howToBackUpActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        howToBackUpActivity.campaignService = (CampaignService) this.component.campaignService.get();
        howToBackUpActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        howToBackUpActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponent.permissionManagerProvider(this.component)).get();
        howToBackUpActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(howToBackUpActivity, (FileFormatHelper) this.component.dialogProvider.get());
        howToBackUpActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        howToBackUpActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is the binding cast to IntentFactory here and in the other
        // injectors of this package.
        howToBackUpActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        howToBackUpActivity.log = (Logger) this.component.utilProvider.get();
        howToBackUpActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // Taken from a component method rather than from a provider field.
        howToBackUpActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(howToBackUpActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        // The binding named clockProvider supplies the LocalBroadcastManager. Go by the cast, not the
        // field name.
        RootActivityMembersInjector.injectLocalBroadcastManager(howToBackUpActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(howToBackUpActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(howToBackUpActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(howToBackUpActivity, (GroupDescriptionItemManager) this.component.groupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(howToBackUpActivity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(howToBackUpActivity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(howToBackUpActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        howToBackUpActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(howToBackUpActivity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        howToBackUpActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        howToBackUpActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        // The toggles are passed as a provider, so nothing is resolved here.
        PlayNowActivityMembersInjector.injectBundleProvider(howToBackUpActivity, ApplicationComponent.featureTogglesProvider(this.component));
        howToBackUpActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        howToBackUpActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        howToBackUpActivity.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        howToBackUpActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // The component's selectionHelper field is handed over as-is, without get().
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(howToBackUpActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(howToBackUpActivity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        howToBackUpActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        howToBackUpActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponent.authControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(howToBackUpActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(howToBackUpActivity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        howToBackUpActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(howToBackUpActivity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(howToBackUpActivity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(howToBackUpActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A fresh registry is constructed on every injection, so no two activity instances share
        // one through the component.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(howToBackUpActivity, new AppModeListenerRegistry());
        // Taken from a component method rather than from a provider field.
        howToBackUpActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        // uiEventProvider supplies the backup tracker. Go by the cast, not the field name.
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(howToBackUpActivity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(howToBackUpActivity, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
    }
}
