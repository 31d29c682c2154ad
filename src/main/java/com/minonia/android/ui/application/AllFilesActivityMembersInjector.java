/*
 * Fills the dependencies of an AllFilesActivity from the shared application component in one
 * inject pass. Values arrive either through direct field writes or through static helpers, grouped
 * as RootActivity, PlayNowActivity, AbstractLauncherActivity and finally AllFilesActivity's own
 * field injector, and they run in that order. Most entries are resolved with get() at injection
 * time. A few are handed over as providers, provider fields or component methods. Two helper
 * objects are created with new on every call.
 */
package com.minonia.android.ui.application;

import tabs.TabViewUtils;
import android.app.SearchManager;

import app.producers.IntentFactory;
import app.analytics5.AnalyticsService;
import features.FeatureFlags;
import offlinemode.auth.AuthController;
import apiconfig.SncConfigManager;
import permission.PermissionManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;


/**
 * Holds only the component and no per-call state, so one instance can inject any number of
 * activities.
 */
final class AllFilesActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    AllFilesActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An instance of any other type throws ClassCastException here, before any field is
        // written.
        AllFilesActivity activity = (AllFilesActivity) instance;
        // The accessor result is cast to a raw Provider and its value to SncConfigManager. The
        // same accessor is read again further down for injectSncConfigManager, which gives a
        // second get() call.
        activity.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get();
        // The provider itself is stored rather than its value, so the feature manager is resolved
        // only when the activity asks for it.
        activity.featureManagerProvider = ApplicationComponent.access$16400(component);
        activity.notificationManager = component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = component.activityProvider.get();
        // First of the RootActivity-level helpers. modelUtilSecondProvider is read again for the
        // PlayNowActivity level below, with one get() per level.
        RootActivityMembersInjector.injectAppInfoProvider(
                activity,
                component.modelUtilSecondProvider.get());
        // The same provider also feeds injectAnalyticsService further down. Whether both calls
        // yield one object depends on that provider's scope.
        activity.analytics = component.analyticsServiceProvider.get();
        activity.campaignService = component.campaignService.get();
        activity.analyticsSessionManager =
                component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager =
                (PermissionManager) ((Provider) ApplicationComponent.access$43600(component)).get();
        activity.mActivityLauncher =
                component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectFileFormatHelper(
                activity,
                component.dialogProvider.get());
        activity.mNabUtil = component.nabUtilProvider.get();
        activity.nabUiUtils =
                component.nabUiUtilsProvider.get();
        // analyticsHelperProvider also supplies intentFactory near the end, so two fields take a
        // value from it through separate get() calls.
        activity.mIntentFactory = component.analyticsHelperProvider.get();
        activity.log = component.utilProvider.get();
        activity.preferenceManager = component.configProvider2.get();
        // errorHelper() is a component method rather than a provider field, and it is called once
        // per injection.
        activity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(
                activity,
                component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectClock(
                activity,
                component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(
                activity,
                component.sncConfigRequestProvider.get());
        // The PlayNowActivity-level helpers start here. Several of them reuse providers already
        // read for the RootActivity level.
        PlayNowActivityMembersInjector.injectAppInfoProvider(
                activity,
                component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(
                activity, component.screenHelperProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(
                activity,
                component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(
                activity,
                component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(
                activity,
                component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils =
                component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(
                activity,
                component.alertProvider2.get());
        activity.mAuthenticationStorage = component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // The access$70000 result is passed through as is, without get(), so the helper receives
        // whatever that accessor returns.
        PlayNowActivityMembersInjector.injectDependencyProvider(
                activity, ApplicationComponent.access$70000(component));
        activity.dialogFactory = component.dialogFactoryProvider.get();
        activity.mBundleFactory =
                component.analyticsProvider5.get();
        activity.tosManger = component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager =
                component.castController.get();
        // selectionHelper is passed as the component field itself, with no get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(
                activity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(
                activity, component.modelUtilHolderProvider.get());
        activity.jsonStore = component.jsonStoreProvider.get();
        activity.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponent.access$1700(component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(
                activity,
                component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(
                activity,
                component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController =
                component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(
                activity, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectFeatureFlags(
                activity,
                component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(
                activity, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is made on every injection, so each activity gets its own
        // registry.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(
                activity, new AppModeListenerRegistry());
        // This value comes from the component method highlightsMigratorProvider(), not from a
        // provider field.
        activity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpTracker(
                activity,
                component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(
                activity,
                component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivity-level helpers begin here and run after the PlayNowActivity
        // level above.
        AbstractLauncherActivityMembersInjector.injectToastHelper(
                activity,
                component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(
                activity,
                component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(
                activity, component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(
                activity,
                component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(
                activity,
                component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(
                activity, component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.injectPrivateFolderModule(
                activity, component.privateFolderModule());
        // This is the second get() on the accessor already used for mApiConfigManager, with the
        // same raw Provider cast.
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(
                activity,
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(
                activity,
                component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(
                activity,
                component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(
                activity,
                component.castManagerProvider.get());
        activity.intentFactory =
                component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(
                activity,
                component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(
                activity, component.assetLoaderProvider.get());
        // A new TabViewUtils is created on every call, like the registry above.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
        // The AllFilesActivity-specific helper runs last, after the RootActivity, PlayNowActivity
        // and AbstractLauncherActivity groups have filled their values.
        AllFilesActivityFieldInjector.injectQueryLogicHelper(
                activity,
                component.fragmentQueryHelperProvider.get());
        // Obtained from the provider but not injected
        SearchManager searchManager = component.searchManagerFactory.get();
    }
}
