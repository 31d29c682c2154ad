/*
 * Populates a SettingsDataClassesActivity with its full set of dependencies from the
 * ApplicationComponent. Plain fields are assigned directly, while members reachable only through
 * RootActivityMembersInjector, PlayNowActivityMembersInjector and
 * SettingsDataClassesActivity_MembersInjector go through their static setters. Most members
 * receive a value resolved now by Provider.get, but a few receive a Provider or a factory instead,
 * so what they hold is not resolved by this call. The activity's own data-classes factory and
 * VzNabUtil are set last.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import dagger.android.AndroidInjector;

final class SettingsDataClassesActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SettingsDataClassesActivityInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // Any other object fails this cast with ClassCastException before any member is assigned.
        SettingsDataClassesActivity settingsDataClassesActivity = (SettingsDataClassesActivity) object;
        settingsDataClassesActivity.mApiConfigManager = ApplicationComponent.getSncConfigManagerProvider(this.component).get();
        // Unlike its neighbours, this member gets the provider itself rather than a value, so the
        // feature manager is resolved when the activity calls get, not during injection.
        settingsDataClassesActivity.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(this.component);
        settingsDataClassesActivity.notificationManager = this.component.notificationFacadeProvider.get();
        settingsDataClassesActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider is queried here and again for PlayNowActivity's package name
        // helper below; whether the two get calls yield one instance depends on that provider's
        // scope.
        RootActivityMembersInjector.injectMPackageNameHelper(settingsDataClassesActivity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is likewise read twice, here and for PlayNowActivity's
        // analytics service further down.
        settingsDataClassesActivity.analytics = this.component.analyticsServiceProvider.get();
        settingsDataClassesActivity.campaignService = this.component.campaignService.get();
        settingsDataClassesActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        settingsDataClassesActivity.mPermissionManager = ApplicationComponent.getPermissionManagerProvider(this.component).get();
        settingsDataClassesActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(settingsDataClassesActivity, this.component.dialogProvider.get());
        settingsDataClassesActivity.mNabUtil = this.component.nabUtilProvider.get();
        settingsDataClassesActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        settingsDataClassesActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        settingsDataClassesActivity.log = this.component.utilProvider.get();
        settingsDataClassesActivity.preferenceManager = this.component.configProvider2.get();
        // The error helper, and further down the copy-result handler, come from
        // ApplicationComponent methods rather than from a provider's get.
        settingsDataClassesActivity.errorDisplayerFactory = this.component.getErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(settingsDataClassesActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(settingsDataClassesActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(settingsDataClassesActivity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(settingsDataClassesActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(settingsDataClassesActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(settingsDataClassesActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(settingsDataClassesActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(settingsDataClassesActivity, this.component.networkSwitchingDialogsProvider.get());
        settingsDataClassesActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(settingsDataClassesActivity, this.component.alertProvider2.get());
        settingsDataClassesActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        settingsDataClassesActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The bundle provider slot receives the Provider object returned by getSharedProvider, so
        // no bundle is obtained during injection.
        PlayNowActivityMembersInjector.injectBundleProvider(settingsDataClassesActivity, ApplicationComponent.getSharedProvider(this.component));
        settingsDataClassesActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        settingsDataClassesActivity.mBundleFactory = this.component.analyticsProvider5.get();
        settingsDataClassesActivity.tosManger = this.component.termsOfServicesManagerProvider.get();
        settingsDataClassesActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed without a get call, so the activity receives that object
        // itself rather than a value drawn from it.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(settingsDataClassesActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(settingsDataClassesActivity, this.component.modelUtilHolderProvider.get());
        settingsDataClassesActivity.jsonStore = this.component.jsonStoreProvider.get();
        settingsDataClassesActivity.intentActivityManager = ApplicationComponent.getAuthControllerProvider(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(settingsDataClassesActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(settingsDataClassesActivity, this.component.dialogBuilderFactory.get());
        settingsDataClassesActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(settingsDataClassesActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(settingsDataClassesActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(settingsDataClassesActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created on every inject call, so each activity instance
        // gets its own registry object.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(settingsDataClassesActivity, new AppModeListenerRegistry());
        settingsDataClassesActivity.obtaZoCopyResultHandler = this.component.getObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(settingsDataClassesActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(settingsDataClassesActivity, this.component.howToBackUpSettingHelperProvider.get());
        // The factory is given providers, not values, so context, preferences, data-classes
        // settings, JSON store, NAB util, alert and model util are none of them resolved by this
        // call; a new factory is built on each inject.
        SettingsDataClassesActivity_MembersInjector.injectDataclassesDataImplFactory(settingsDataClassesActivity, new DataClassesDataImplFactory(ApplicationComponent.getContextProvider(this.component), this.component.preferenceStoreProvider, this.component.dataClassesSettingsProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider));
        // vzNabUtilProvider is also handed to the factory above, so the activity's VzNabUtil and
        // any the factory obtains come from separate get calls.
        SettingsDataClassesActivity_MembersInjector.injectVzNabUtil(settingsDataClassesActivity, this.component.vzNabUtilProvider.get());
    }
}
