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
 * Fills AllFilesActivity's members on each inject call, grouped by the injector class that owns
 * each member: root, play-now, abstract-launcher, then main-menu.
 */
final class AllFilesActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    AllFilesActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The variable's name is misleading: it holds the activity being injected, not an
        // ActivityHelper. Any other type fails here with ClassCastException.
        AllFilesActivity baseActivityUtils = (AllFilesActivity) instance;
        // SncConfigManager is fetched here and again for injectSncConfigManager below. Whether the
        // two get() calls return one object depends on the provider's scope.
        baseActivityUtils.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get();
        // Stores the provider itself, so the activity resolves the feature manager when it needs
        // it.
        baseActivityUtils.featureManagerProvider = ApplicationComponent.access$16400(component);
        baseActivityUtils.notificationManager = component.notificationFacadeProvider.get();
        baseActivityUtils.mActivityRuntimeState = component.activityProvider.get();
        // AppInfoProvider is injected twice, here and through PlayNowActivityMembersInjector, each
        // with its own get() call.
        RootActivityMembersInjector.injectAppInfoProvider(
                baseActivityUtils,
                component.modelUtilSecondProvider.get());
        // AnalyticsService is also injected later through injectAnalyticsService, with a separate
        // get().
        baseActivityUtils.analytics = component.analyticsServiceProvider.get();
        baseActivityUtils.campaignService = component.campaignService.get();
        baseActivityUtils.analyticsSessionManager =
                component.analyticsSessionManagerProvider.get();
        baseActivityUtils.mPermissionManager =
                (PermissionManager) ((Provider) ApplicationComponent.access$43600(component)).get();
        baseActivityUtils.mActivityLauncher =
                component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectFileFormatHelper(
                baseActivityUtils,
                component.dialogProvider.get());
        baseActivityUtils.mNabUtil = component.nabUtilProvider.get();
        baseActivityUtils.nabUiUtils =
                component.nabUiUtilsProvider.get();
        // IntentFactory is fetched again further down for the intentFactory field, from the same
        // provider.
        baseActivityUtils.mIntentFactory = component.analyticsHelperProvider.get();
        baseActivityUtils.log = component.utilProvider.get();
        baseActivityUtils.preferenceManager = component.configProvider2.get();
        // Comes from a component method, called once per inject, not from a provider field.
        baseActivityUtils.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(
                baseActivityUtils,
                component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectClock(
                baseActivityUtils,
                component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(
                baseActivityUtils,
                component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(
                baseActivityUtils,
                component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(
                baseActivityUtils, component.screenHelperProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(
                baseActivityUtils,
                component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(
                baseActivityUtils,
                component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(
                baseActivityUtils,
                component.networkSwitchingDialogsProvider.get());
        baseActivityUtils.mBaseActivityUtils =
                component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(
                baseActivityUtils,
                component.alertProvider2.get());
        baseActivityUtils.mAuthenticationStorage = component.authStorageProvider.get();
        baseActivityUtils.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // Passed as an unresolved value from the component accessor; get() is not called here.
        PlayNowActivityMembersInjector.injectDependencyProvider(
                baseActivityUtils, ApplicationComponent.access$70000(component));
        baseActivityUtils.dialogFactory = component.dialogFactoryProvider.get();
        baseActivityUtils.mBundleFactory =
                component.analyticsProvider5.get();
        baseActivityUtils.tosManger = component.termsOfServicesManagerProvider.get();
        baseActivityUtils.castInteractionManager =
                component.castController.get();
        // The component's selectionHelper is passed as it stands, without get().
        PlayNowActivityMembersInjector.injectSelectionHelper(
                baseActivityUtils, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(
                baseActivityUtils, component.modelUtilHolderProvider.get());
        baseActivityUtils.jsonStore = component.jsonStoreProvider.get();
        baseActivityUtils.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponent.access$1700(component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(
                baseActivityUtils,
                component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(
                baseActivityUtils,
                component.dialogBuilderFactory.get());
        baseActivityUtils.storageInfoUpdateController =
                component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(
                baseActivityUtils, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectFeatureFlags(
                baseActivityUtils,
                component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(
                baseActivityUtils, component.analyticsServiceProvider.get());
        // A new registry is created on every inject call, so it is never shared between activity
        // instances.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(
                baseActivityUtils, new AppModeListenerRegistry());
        // Assigned from a component method rather than a provider field.
        baseActivityUtils.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpTracker(
                baseActivityUtils,
                component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(
                baseActivityUtils,
                component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectToastHelper(
                baseActivityUtils,
                component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(
                baseActivityUtils,
                component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(
                baseActivityUtils, component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(
                baseActivityUtils,
                component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(
                baseActivityUtils,
                component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(
                baseActivityUtils, component.threadFactoryProvider.get());
        // Taken from a component method on each inject call.
        AbstractLauncherActivityMembersInjector.injectPrivateFolderModule(
                baseActivityUtils, component.privateFolderModule());
        // Second fetch of SncConfigManager; see the mApiConfigManager assignment above.
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(
                baseActivityUtils,
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(
                baseActivityUtils,
                component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(
                baseActivityUtils,
                component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(
                baseActivityUtils,
                component.castManagerProvider.get());
        // Same provider as mIntentFactory above; the two fields match only if that provider
        // returns a shared instance.
        baseActivityUtils.intentFactory =
                component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(
                baseActivityUtils,
                component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(
                baseActivityUtils, component.assetLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setTabViewUtils(baseActivityUtils, new TabViewUtils());
        AllFilesActivityFieldInjector.injectQueryLogicHelper(
                baseActivityUtils,
                component.fragmentQueryHelperProvider.get());
        // Obtained from the provider but not injected
        SearchManager searchManager = component.searchManagerFactory.get();
    }
}
