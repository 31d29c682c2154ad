/*
 * Fills a TrashCanActivity from the ApplicationComponentImpl stored at construction. It reads the
 * same sources in the same order as SongsActivityMembersInjector up to the
 * howToBackUpSettingHelperProvider step, and stops there. It has no
 * AbstractLauncherActivityMembersInjector, AllFilesActivityFieldInjector or
 * SongsActivityFieldInjector steps. Several RootActivityMembersInjector and
 * PlayNowActivityMembersInjector helpers carry different names here while taking the same values.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import permission.PermissionManager;
import javax.inject.Provider;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.trash.ui.view.TrashCanActivity;

import dagger.android.AndroidInjector;

final class TrashCanActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    TrashCanActivityMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // Any object other than a TrashCanActivity fails this cast with ClassCastException before
        // a field is written.
        TrashCanActivity trashCanActivity = (TrashCanActivity) obj;
        // The access$14400 result is used as a raw Provider, and its get result is cast to
        // SncConfigManager, failing with ClassCastException for any other type.
        trashCanActivity.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // Stores the accessor's result itself without calling get, so the activity holds the
        // source rather than a value from it.
        trashCanActivity.featureManagerProvider =
                ApplicationComponentImpl.access$16400(this.component);
        trashCanActivity.notificationManager = this.component.notificationFacadeProvider.get();
        trashCanActivity.mActivityRuntimeState =
                this.component.activityProvider.get();
        // modelUtilSecondProvider feeds this Root helper and also
        // PlayNowActivityMembersInjector.injectPackageNameHelper below, through two separate get
        // calls.
        RootActivityMembersInjector.injectMPackageNameHelper(trashCanActivity,
                this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read again near the end for injectAnalyticsService.
        trashCanActivity.analytics = this.component.analyticsServiceProvider.get();
        trashCanActivity.campaignService = this.component.campaignService.get();
        trashCanActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        // The value comes through Provider from access$43600 and must be a PermissionManager.
        trashCanActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        trashCanActivity.mActivityLauncher =
                this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(trashCanActivity,
                this.component.dialogProvider.get());
        trashCanActivity.mNabUtil = this.component.nabUtilProvider.get();
        trashCanActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider supplies mIntentFactory, and unlike the songs injector, no
        // second intentFactory field is filled here.
        trashCanActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        trashCanActivity.log = this.component.utilProvider.get();
        trashCanActivity.preferenceManager =
                this.component.configProvider2.get();
        // errorDisplayerFactory is a component method, run once per inject call rather than read
        // from a provider.
        trashCanActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(trashCanActivity,
                this.component.accountPropertiesManagerProvider.get());
        // clockProvider feeds injectLocalBroadcastManager, the helper that the songs injector
        // names injectBroadcastHelper.
        RootActivityMembersInjector.injectLocalBroadcastManager(trashCanActivity,
                this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(trashCanActivity,
                this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(trashCanActivity,
                this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(trashCanActivity,
                this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(trashCanActivity,
                this.component.accountProvider2.get());
        // injectReachability takes the preferencesProvider2 value, which the songs injector passes
        // to injectSearchSession.
        PlayNowActivityMembersInjector.injectReachability(trashCanActivity,
                this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(trashCanActivity,
                this.component.networkSwitchingDialogsProvider.get());
        trashCanActivity.mBaseActivityUtils =
                this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(trashCanActivity,
                this.component.alertProvider2.get());
        trashCanActivity.mAuthenticationStorage =
                this.component.authStorageProvider.get();
        trashCanActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The access$70000 result goes in directly, with no get call or cast.
        PlayNowActivityMembersInjector.injectBundleProvider(trashCanActivity,
                ApplicationComponentImpl.access$70000(this.component));
        trashCanActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        trashCanActivity.mBundleFactory = this.component.analyticsProvider5.get();
        trashCanActivity.tosManger = this.component.termsOfServicesManagerProvider.get();
        trashCanActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is the component field itself, passed on without get.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(trashCanActivity,
                this.component.selectionHelper);
        // The modelUtilHolderProvider value goes to injectLogoutUtil, which the songs injector
        // calls injectModelUtilHolder.
        PlayNowActivityMembersInjector.injectLogoutUtil(trashCanActivity,
                this.component.modelUtilHolderProvider.get());
        trashCanActivity.jsonStore = this.component.jsonStoreProvider.get();
        // The value comes through Provider from access$1700 and is cast to AuthController.
        trashCanActivity.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(trashCanActivity,
                this.component.dataClassUtilsProvider.get());
        // dialogBuilderFactory goes to injectAnalyticsNavigationMenu, the helper that the songs
        // injector calls injectNavigationMenuTracker.
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(trashCanActivity,
                this.component.dialogBuilderFactory.get());
        trashCanActivity.storageInfoUpdateController =
                this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(trashCanActivity,
                this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(trashCanActivity,
                this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(trashCanActivity,
                this.component.analyticsServiceProvider.get());
        // A fresh AppModeListenerRegistry is built for each injection, so no two activities share
        // one through this path.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(trashCanActivity,
                new AppModeListenerRegistry());
        // obtaZoCopyResultHandler is a component method call, made once per injection.
        trashCanActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(trashCanActivity,
                this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(trashCanActivity,
                this.component.howToBackUpSettingHelperProvider.get());
   }
}
