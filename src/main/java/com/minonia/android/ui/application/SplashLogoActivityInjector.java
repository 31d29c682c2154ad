/*
 * Fills a SplashLogoActivity with the objects it uses, all drawn from one ApplicationComponentImpl
 * when inject is called. Direct field writes are interleaved with helper calls that run in a fixed
 * sequence: RootActivityMembersInjector, then PlayNowActivityMembersInjector,
 * AbstractLauncherActivityMembersInjector and BaseMainActivityMembersInjector, and last
 * SplashLogoActivityMembersInjector. Most values come from the component's provider fields, static
 * provider accessors or create methods at the moment of the call. Three do not: an
 * AppModeListenerRegistry and a TabViewUtils are built here with new, and the Handler comes from
 * HandlerProvider using the component's appModule. The component reference is the only state, so
 * this class sets none of the activity's members until inject runs.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.di.HandlerProvider;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import permission.PermissionManager;
import tabs.TabViewUtils;


/**
 * Holds nothing but the component, so one injector can serve any number of activities, and each
 * call writes only into the instance it is given.
 */
final class SplashLogoActivityInjector implements AndroidInjector<SplashLogoActivity> {
    private final ApplicationComponentImpl component;

    SplashLogoActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Runs straight through with no checks or branches. A null instance or a provider that throws
     * stops it part way, leaving every member after that step unset. The casts are checked at run
     * time, so a provider yielding another type fails here with a ClassCastException rather than
     * later in the activity.
     */
    @Override
    public void inject(SplashLogoActivity instance) {
        // This provider is reached through a static accessor and cast to Provider before
        // get(). The same lookup is repeated for the CastSupport apiConfigManager below. Both
        // fields hold one object only if that provider returns the same object on each call.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get();
        // The provider itself is stored rather than its value, so the activity resolves the
        // feature manager only when it later calls get, and it receives whatever the provider
        // returns at that time.
        instance.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
        instance.notificationManager = component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(instance, component.modelUtilSecondProvider.get());
        instance.analytics = component.analyticsServiceProvider.get();
        instance.campaignService = component.campaignService.get();
        instance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component)).get();
        instance.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, component.dialogProvider.get());
        instance.mNabUtil = component.nabUtilProvider.get();
        instance.nabUiUtils = component.nabUiUtilsProvider.get();
        instance.mIntentFactory = component.analyticsHelperProvider.get();
        instance.log = component.utilProvider.get();
        instance.preferenceManager = component.configProvider2.get();
        // A component method rather than a provider field supplies this value; the ObtaZo copy
        // result handler and the private folder manager API further down are supplied the same
        // way.
        instance.errorDisplayerFactory = component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, component.sncConfigRequestProvider.get());
        // The same provider already fed the package name helper above; the two members share one
        // object only if that provider returns the same object on each call.
        PlayNowActivityMembersInjector.injectAppInfoProvider(instance, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(instance, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(instance, component.alertProvider2.get());
        instance.mAuthenticationStorage = component.authStorageProvider.get();
        instance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // As with featureManagerProvider, a provider is passed through unresolved, which leaves
        // the lookup to whichever code later calls get on it.
        PlayNowActivityMembersInjector.injectSharedDependency(instance, ApplicationComponentImpl.getPlayNowStateProvider(component));
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.mBundleFactory = component.analyticsProvider5.get();
        instance.tosManger = component.termsOfServicesManagerProvider.get();
        instance.castInteractionManager = component.castController.get();
        PlayNowActivityMembersInjector.injectSelectionHelper(instance, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(instance, component.modelUtilHolderProvider.get());
        instance.jsonStore = component.jsonStoreProvider.get();
        instance.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.getIntentActivityManagerProvider(component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(instance, component.dialogBuilderFactory.get());
        instance.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, component.featureFlagsProvider.get());
        // This is the second request to analyticsServiceProvider, after the analytics field above,
        // and the same sharing rule as for the package name helper applies.
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, component.analyticsServiceProvider.get());
        // Built with new on every inject, so each activity gets a registry of its own that no
        // other object injected from the component receives.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(instance, new AppModeListenerRegistry());
        instance.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(instance, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(instance, component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(instance, component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, component.createPrivateFolderManagerApi());
        AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(instance, component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(instance, component.castManagerProvider.get());
        // analyticsHelperProvider already filled mIntentFactory; intentFactory is a separate
        // member fed from the same provider.
        instance.intentFactory = component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(instance, component.assetLoaderProvider.get());
        // Like the registry above, this is a fresh TabViewUtils for each activity and is not taken
        // from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
        BaseMainActivityMembersInjector.injectSyncSettings(instance, (DataStorage) ((Provider) ApplicationComponentImpl.getDataStorageProvider(component)).get());
        // requested without being injected
        component.castManagerProvider.get();
        // provideHandler is called directly with the component's appModule instead of through a
        // provider field, so it runs again on every inject; whether it returns a new Handler each
        // time depends on that method.
        SplashLogoActivityMembersInjector.injectHandler(instance, HandlerProvider.provideHandler(component.appModule));
        // configProvider2 is the same provider that filled preferenceManager, so that member and
        // the sync preference store share an object only if the provider reuses it.
        SplashLogoActivityMembersInjector.injectMSyncPreferenceStore(instance, component.configProvider2.get());
        SplashLogoActivityMembersInjector.injectMAppFeedbackHandler(instance, (AppFeedbackHandler) ((Provider) ApplicationComponentImpl.getAppFeedbackHandlerProvider(component)).get());
    }
}
