/*
 * Fills the dependency fields of a ToolsActivity from the ApplicationComponent in one fixed pass.
 * Fields are set either directly or through static helpers on RootActivityMembersInjector and
 * PlayNowActivityMembersInjector. Most values come from a get call made during inject, while a few
 * providers are stored unresolved for the activity to read later. errorHelper and
 * obtaZoCopyResultHandler are called as component methods, and one AppModeListenerRegistry is
 * created fresh on each call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import dagger.android.AndroidInjector;

final class ToolsActivitySubcomponent implements AndroidInjector {
    /**
     * The one source of every dependency; it is read anew on each inject call, so the injector
     * itself holds no per-activity state.
     */
    private final ApplicationComponent component;

    ToolsActivitySubcomponent(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails with ClassCastException; null passes the cast and then fails with
        // NullPointerException at the first field write.
        ToolsActivity annotatedInstance = (ToolsActivity) instance;
        // The provider from access$14400 is used raw, so its result is cast to SncConfigManager
        // and a binding of another type fails here at runtime.
        annotatedInstance.mApiConfigManager = (apiconfig.SncConfigManager) ((javax.inject.Provider) ApplicationComponent.access$14400(component)).get();
        // The provider itself is stored with no get call, so the activity resolves it when it
        // needs it.
        annotatedInstance.featureManagerProvider = ApplicationComponent.access$16400(component);
        annotatedInstance.notificationManager = component.notificationFacadeProvider.get();
        annotatedInstance.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is read again for injectAppInfoProvider further down; both
        // fields hold one object only if that provider is scoped.
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectPackageNameHelper(annotatedInstance, component.modelUtilSecondProvider.get());
        annotatedInstance.analytics = component.analyticsServiceProvider.get();
        annotatedInstance.campaignService = component.campaignService.get();
        annotatedInstance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        // Another raw-provider lookup, cast to PermissionManager, so a mismatched binding throws
        // ClassCastException here.
        annotatedInstance.mPermissionManager = (permission.PermissionManager) ((javax.inject.Provider) ApplicationComponent.access$43600(component)).get();
        annotatedInstance.mActivityLauncher = component.activityLauncherProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(annotatedInstance, component.dialogProvider.get());
        annotatedInstance.mNabUtil = component.nabUtilProvider.get();
        annotatedInstance.nabUiUtils = component.nabUiUtilsProvider.get();
        annotatedInstance.mIntentFactory = component.analyticsHelperProvider.get();
        annotatedInstance.log = component.utilProvider.get();
        annotatedInstance.preferenceManager = component.configProvider2.get();
        // Comes from a method on the component rather than a provider field, so whether activities
        // share this value depends on that method.
        annotatedInstance.errorDisplayerFactory = component.errorHelper();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(annotatedInstance, component.accountPropertiesManagerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(annotatedInstance, component.clockProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(annotatedInstance, component.sncConfigRequestProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppInfoProvider(annotatedInstance, component.modelUtilSecondProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(annotatedInstance, component.analyticsProvider6.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(annotatedInstance, component.accountProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSearchSession(annotatedInstance, component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(annotatedInstance, component.networkSwitchingDialogsProvider.get());
        annotatedInstance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(annotatedInstance, component.alertProvider2.get());
        annotatedInstance.mAuthenticationStorage = component.authStorageProvider.get();
        annotatedInstance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // The provider from access$70000 is passed over unresolved, to be read by the activity
        // later.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAccessProvider(annotatedInstance, ApplicationComponent.access$70000(component));
        annotatedInstance.dialogFactory = component.dialogFactoryProvider.get();
        annotatedInstance.mBundleFactory = component.analyticsProvider5.get();
        annotatedInstance.tosManger = component.termsOfServicesManagerProvider.get();
        annotatedInstance.castInteractionManager = component.castController.get();
        // selectionHelper is passed as is, with no get call, so the activity receives the holder
        // itself rather than a value drawn from it.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(annotatedInstance, component.selectionHelper);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(annotatedInstance, component.modelUtilHolderProvider.get());
        annotatedInstance.jsonStore = component.jsonStoreProvider.get();
        // Raw-provider result cast to AuthController; a binding of another type fails here with
        // ClassCastException.
        annotatedInstance.intentActivityManager = (offlinemode.auth.AuthController) ((javax.inject.Provider) ApplicationComponent.access$1700(component)).get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(annotatedInstance, component.dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(annotatedInstance, component.dialogBuilderFactory.get());
        annotatedInstance.storageInfoUpdateController = component.storageInfoController.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(annotatedInstance, component.connectivityFactory.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(annotatedInstance, component.featureFlagsProvider.get());
        // analyticsServiceProvider is read a second time, after the analytics field; both hold one
        // object only if the provider is scoped.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(annotatedInstance, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry per injection, so no two activities share a registry
        // instance.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(annotatedInstance, new com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry());
        // Another component method call, like errorHelper above, rather than a provider lookup.
        annotatedInstance.obtaZoCopyResultHandler = component.obtaZoCopyResultHandler();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsBackupTracker(annotatedInstance, component.uiEventProvider.get());
        // Last step; the activity has all its fields only after every assignment above has run, so
        // it must not use them before inject returns.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(annotatedInstance, component.howToBackUpSettingHelperProvider.get());
    }
}
