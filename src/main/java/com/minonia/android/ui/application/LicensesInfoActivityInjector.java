/*
 * Fills the dependency fields of a LicensesInfoActivity from an ApplicationComponent through the
 * raw dagger.android AndroidInjector contract. Each inject call first sets the root-activity
 * fields and then a much larger group, written either through PlayNowActivityMembersInjector or by
 * direct assignment. Values come from the component's providers, fields or accessor methods at
 * call time. The one exception is a listener registry, which is created new for every injected
 * activity. The component reference is fixed at construction, so one injector may be reused for
 * many activities.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import apiconfig.SncConfigManager;
import permission.PermissionManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import offlinemode.auth.AuthController;

/**
 * Raw AndroidInjector, so the argument type is only enforced by the cast at the start of inject.
 */
final class LicensesInfoActivityInjector
    implements AndroidInjector
{
    /**
     * Holds all providers used by inject; never reassigned after construction.
     */
    private final ApplicationComponent component;
    
    LicensesInfoActivityInjector(final ApplicationComponent component) {
        this.component = component;
    }
    
    @Override
    public final void inject(final Object o) {
        // A wrong type throws ClassCastException here. Null passes the cast and then fails with
        // NullPointerException on the first field write.
        final LicensesInfoActivity licensesInfoActivity = (LicensesInfoActivity)o;
        // The accessor is treated as a raw Provider, so the Object from get() must be cast. A
        // mismatched binding therefore fails during injection.
        licensesInfoActivity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponent.apiConfigManagerProvider(this.component)).get();
        // The provider is stored unresolved, leaving the activity to call get() when it needs the
        // feature manager.
        licensesInfoActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        licensesInfoActivity.notificationManager = this.component.notificationManagerProvider.get();
        licensesInfoActivity.mActivityRuntimeState = this.component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(licensesInfoActivity, this.component.modelUtilSecondProvider.get());
        licensesInfoActivity.analytics = this.component.analyticsServiceProvider.get();
        licensesInfoActivity.campaignService = this.component.campaignService.get();
        licensesInfoActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        licensesInfoActivity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponent.permissionManagerProvider(this.component)).get();
        licensesInfoActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(licensesInfoActivity, this.component.dialogProvider.get());
        licensesInfoActivity.mNabUtil = this.component.nabUtilProvider.get();
        licensesInfoActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        licensesInfoActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        licensesInfoActivity.log = this.component.utilProvider.get();
        licensesInfoActivity.preferenceManager = this.component.configProvider2.get();
        licensesInfoActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(licensesInfoActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(licensesInfoActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(licensesInfoActivity, this.component.sncConfigRequestProvider.get());
        // modelUtilSecondProvider already supplied the package name helper above. This second
        // get() fills the app-info slot, so whether the two slots share an object depends on that
        // provider's scope.
        PlayNowActivityMembersInjector.injectAppInfoProvider(licensesInfoActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(licensesInfoActivity, this.component.groupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(licensesInfoActivity, this.component.offlineModeManagerProvider.get());
        PlayNowActivityMembersInjector.injectSearchSession(licensesInfoActivity, this.component.searchSessionProvider.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(licensesInfoActivity, this.component.networkSwitchingDialogsProvider.get());
        // Root and play-now level fields are mixed from here on. Directly visible fields are
        // assigned, and the rest go through static helpers; the order has no data dependency
        // between steps.
        licensesInfoActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(licensesInfoActivity, this.component.alertProvider2.get());
        licensesInfoActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        licensesInfoActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The media helper comes from a static ApplicationComponent accessor given the component,
        // not from a provider field.
        PlayNowActivityMembersInjector.injectMediaHelper(licensesInfoActivity, ApplicationComponent.mediaHelper(this.component));
        licensesInfoActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        licensesInfoActivity.mBundleFactory = this.component.analyticsProvider5.get();
        licensesInfoActivity.tosManger = this.component.tosManagerProvider.get();
        licensesInfoActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed as the component's field value itself, with no get(), so this
        // slot receives whatever object the component holds there.
        PlayNowActivityMembersInjector.injectSelectionHelper(licensesInfoActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(licensesInfoActivity, this.component.modelUtilHolderProvider.get());
        licensesInfoActivity.jsonStore = this.component.jsonStoreProvider.get();
        // Raw-Provider pattern again: the accessor is cast to Provider and the result of get() is
        // cast to AuthController before assignment.
        licensesInfoActivity.intentActivityManager = (AuthController)((Provider)ApplicationComponent.intentActivityManagerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(licensesInfoActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(licensesInfoActivity, this.component.dialogBuilderFactory.get());
        licensesInfoActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(licensesInfoActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(licensesInfoActivity, this.component.featureFlagsProvider.get());
        // analyticsServiceProvider was already read for the analytics field at the top. This
        // separate get() feeds the helper's slot.
        PlayNowActivityMembersInjector.injectAnalyticsService(licensesInfoActivity, this.component.analyticsServiceProvider.get());
        // Built with new on every inject, so each activity gets its own registry instead of one
        // shared through the component.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(licensesInfoActivity, new AppModeListenerRegistry());
        // Obtained by calling a component method rather than a provider field; it is evaluated
        // once per injection.
        licensesInfoActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(licensesInfoActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(licensesInfoActivity, this.component.howToBackUpSettingHelperProvider.get());
    }
}
