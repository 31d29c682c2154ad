/*
 * Fills the injectable fields of an AboutActivity from the shared ApplicationComponentImpl when
 * its inject method is called through Dagger's AndroidInjector interface. Each dependency is
 * either resolved now with get() and stored, or stored as a provider so the activity can resolve
 * it later. Fields are set either by direct assignment or through the static inject helpers of
 * RootActivityMembersInjector, PlayNowActivityMembersInjector and AboutHelpInjector, grouped by
 * helper. The component reference is the only state and is fixed at construction, so one injector
 * can fill any number of activities.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AboutHelpInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;

import dagger.android.AndroidInjector;

final class AboutActivityMembersInjector implements AndroidInjector<AboutActivity>
{
    /**
     * Source of every binding used below; set once in the constructor and never reassigned.
     */
    private final ApplicationComponentImpl component;

    AboutActivityMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final AboutActivity aboutActivity) {
        aboutActivity.mApiConfigManager = ApplicationComponentImpl.access$14400(component).get();
        // The provider itself is stored here without get(), so the activity decides when to
        // resolve the feature manager; the last step of this method calls get() on the same
        // provider.
        aboutActivity.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        aboutActivity.notificationManager = component.notificationManagerProvider.get();
        aboutActivity.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is read twice in this method, here and for
        // injectAppInfoProvider; whether both reads give one object depends on how the component
        // scopes that binding.
        RootActivityMembersInjector.injectPackageNameHelper(aboutActivity, component.modelUtilSecondProvider.get());
        aboutActivity.analytics = component.analyticsServiceProvider.get();
        aboutActivity.campaignService = component.campaignService.get();
        aboutActivity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        aboutActivity.mPermissionManager = ApplicationComponentImpl.access$43600(component).get();
        aboutActivity.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(aboutActivity, component.dialogProvider.get());
        aboutActivity.mNabUtil = component.nabUtilProvider.get();
        aboutActivity.nabUiUtils = component.nabUiUtilsProvider.get();
        aboutActivity.mIntentFactory = component.analyticsHelperProvider.get();
        aboutActivity.log = component.utilProvider.get();
        aboutActivity.preferenceManager = component.configProvider2.get();
        // errorHelper() is a component method rather than a provider field, so the value comes
        // from calling it directly.
        aboutActivity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(aboutActivity, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(aboutActivity, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(aboutActivity, component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(aboutActivity, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(aboutActivity, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(aboutActivity, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(aboutActivity, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(aboutActivity, component.networkSwitchingDialogsProvider.get());
        aboutActivity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(aboutActivity, component.alertProvider2.get());
        aboutActivity.mAuthenticationStorage = component.authStorageProvider.get();
        aboutActivity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectSharedDependency(aboutActivity, ApplicationComponentImpl.access$70000(component));
        aboutActivity.dialogFactory = component.dialogFactoryProvider.get();
        aboutActivity.mBundleFactory = component.analyticsProvider5.get();
        aboutActivity.tosManger = component.tosManagerProvider.get();
        aboutActivity.castInteractionManager = component.castController.get();
        // selectionHelper is passed as the component holds it, with no get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(aboutActivity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(aboutActivity, component.modelUtilHolderProvider.get());
        aboutActivity.jsonStore = component.jsonStoreProvider.get();
        aboutActivity.intentActivityManager = ApplicationComponentImpl.access$1700(component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(aboutActivity, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(aboutActivity, component.dialogBuilderFactory.get());
        aboutActivity.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(aboutActivity, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(aboutActivity, component.featureFlagsProvider.get());
        // analyticsServiceProvider was already read for the analytics field, so it is resolved a
        // second time here.
        PlayNowActivityMembersInjector.injectAnalyticsService(aboutActivity, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is built on every inject call, so no two injected
        // activities share the registry passed here.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(aboutActivity, new AppModeListenerRegistry());
        // Like errorHelper(), this value comes from a component method call, not from a provider
        // field.
        aboutActivity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(aboutActivity, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(aboutActivity, component.howToBackUpSettingHelperProvider.get());
        // tosManagerProvider also filled tosManger above; this is a second read of the same
        // binding.
        AboutHelpInjector.injectAboutProvider(aboutActivity, component.tosManagerProvider.get());
        // Resolves, at injection time, the same provider that was stored unresolved in
        // featureManagerProvider.
        AboutHelpInjector.injectAboutSettings(aboutActivity, ApplicationComponentImpl.access$16400(component).get());
    }
}
