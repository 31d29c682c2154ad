/*
 * Fills the dependency fields of a SettingsComposableActivity from the shared
 * ApplicationComponentImpl. inject casts its argument and then runs the RootActivity and
 * PlayNowActivity helper groups, interleaved with direct field writes. It finishes with members
 * used only here: a logger, a settings capability initializer and top bar data built by static
 * component methods, and a DataClassesDataImplFactory constructed on the spot. Values come from
 * provider get() calls, access$ accessors, component methods or new objects. The constructor keeps
 * only the component, so one injector can serve several activities.
 */
package com.minonia.android.ui.application;

import offlinemode.auth.AuthController;
import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsComposableActivity;
import com.minonia.android.util.Logger;
import com.minonia.salt.util.Log;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;

final class SettingsComposableActivityInjector implements AndroidInjector {
    /**
     * All providers, accessors and factory methods used in inject are reached through this
     * reference, which never changes after construction.
     */
    private final ApplicationComponentImpl component;

    /**
     * No null check is made here; a null component surfaces as a NullPointerException at the first
     * provider read in inject.
     */
    SettingsComposableActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Casting throws ClassCastException for a non-SettingsComposableActivity, and a null argument
     * passes the cast but fails on the first field write. Values are resolved when inject runs,
     * one by one in the order written.
     */
    @Override
    public final void inject(Object obj) {
        SettingsComposableActivity settingsComposableActivity = (SettingsComposableActivity) obj;
        // The accessor returns an untyped value that is cast to Provider before get(), and the
        // result is cast to SncConfigManager.
        settingsComposableActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // The accessor's return value is stored as is, with no get() call.
        settingsComposableActivity.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        settingsComposableActivity.notificationManager = this.component.notificationManagerProvider.get();
        settingsComposableActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider feeds both injectMPackageNameHelper here and
        // injectPackageNameHelper in the PlayNowActivity group, through two separate get() calls.
        RootActivityMembersInjector.injectMPackageNameHelper(settingsComposableActivity, this.component.modelUtilSecondProvider.get());
        settingsComposableActivity.analytics = this.component.analyticsServiceProvider.get();
        settingsComposableActivity.campaignService = this.component.campaignService.get();
        settingsComposableActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        settingsComposableActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        settingsComposableActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(settingsComposableActivity, this.component.dialogProvider.get());
        settingsComposableActivity.mNabUtil = this.component.nabUtilProvider.get();
        settingsComposableActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        settingsComposableActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        settingsComposableActivity.log = this.component.utilProvider.get();
        settingsComposableActivity.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a component method, so the value is whatever that call builds rather
        // than a provider lookup.
        settingsComposableActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(settingsComposableActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(settingsComposableActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(settingsComposableActivity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(settingsComposableActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(settingsComposableActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(settingsComposableActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(settingsComposableActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(settingsComposableActivity, this.component.networkSwitchingDialogsProvider.get());
        settingsComposableActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(settingsComposableActivity, this.component.alertProvider2.get());
        settingsComposableActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        settingsComposableActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The accessor's result is passed straight through, without get().
        PlayNowActivityMembersInjector.injectBundleProvider(settingsComposableActivity, ApplicationComponentImpl.access$70000(this.component));
        settingsComposableActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        settingsComposableActivity.mBundleFactory = this.component.analyticsProvider5.get();
        settingsComposableActivity.tosManger = this.component.tosManagerProvider.get();
        settingsComposableActivity.castInteractionManager = this.component.castController.get();
        // The selectionHelper field itself is passed, with no get() call.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(settingsComposableActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(settingsComposableActivity, this.component.modelUtilHolderProvider.get());
        settingsComposableActivity.jsonStore = this.component.jsonStoreProvider.get();
        settingsComposableActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(settingsComposableActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(settingsComposableActivity, this.component.dialogBuilderFactory.get());
        settingsComposableActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(settingsComposableActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(settingsComposableActivity, this.component.featureFlagsProvider.get());
        // analyticsServiceProvider is read a second time here; the analytics field above came from
        // its own get() call.
        PlayNowActivityMembersInjector.injectAnalyticsService(settingsComposableActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is made on every inject call, so no two activities
        // injected here share one.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(settingsComposableActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is called as a method, not read through get().
        settingsComposableActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(settingsComposableActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(settingsComposableActivity, this.component.appSettingHelperProvider.get());
        // The members used only by this activity start here; logger comes from logProvider, which
        // is separate from the utilProvider that filled the log field above.
        settingsComposableActivity.logger = this.component.logProvider.get();
        // createSettingsScreen is a static component method given the component itself, and the
        // activity stores whatever it builds.
        settingsComposableActivity.settingsCapabilityInitializer = ApplicationComponentImpl.createSettingsScreen(this.component);
        // A local alias only, so the long constructor call below can name the component's fields
        // briefly.
        ApplicationComponentImpl applicationComponentImpl = this.component;
        // Apart from the access$76100 result, every argument is a provider field passed without
        // get(), so the factory is handed providers rather than resolved instances.
        settingsComposableActivity.dataclassesDataImplFactory = new DataClassesDataImplFactory(ApplicationComponentImpl.access$76100(applicationComponentImpl), applicationComponentImpl.preferenceStoreProvider, applicationComponentImpl.dataClassesConfigProvider, applicationComponentImpl.jsonStoreProvider, applicationComponentImpl.vzNabUtilProvider, applicationComponentImpl.alertProvider, applicationComponentImpl.modelUtilProvider);
        // vzNabUtilProvider is both handed to the factory above as a provider and resolved here
        // with get() for the vzNabUtil field.
        settingsComposableActivity.vzNabUtil = this.component.vzNabUtilProvider.get();
        // Like createSettingsScreen, createTopbarScreen is a static component method, and it is
        // the last value injected.
        settingsComposableActivity.topAppBarData = ApplicationComponentImpl.createTopbarScreen(this.component);
    }
}
