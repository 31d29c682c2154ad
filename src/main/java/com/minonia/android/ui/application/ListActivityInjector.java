/*
 * Injects a ListActivity from the shared application component. It performs the same sequence of
 * Root, PlayNow and AbstractLauncher member writes as GridActivityInjector, in the same order and
 * from the same providers, and stops after setTabViewUtils with no list-specific members. Every
 * call to inject repeats all lookups, and nothing is cached in this class.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import offlinemode.auth.AuthController;
import tabs.TabViewUtils;
import permission.PermissionManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;

import dagger.android.AndroidInjector;


final class ListActivityInjector implements AndroidInjector<ListActivity> {
    /**
     * Set once by the constructor; all providers and factory methods below are read from it.
     */
    private final ApplicationComponentImpl component;

    /**
     * Stores the argument without a null check; a null component fails with a NullPointerException
     * on the first provider field dereference in inject.
     */
    ListActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Writes every member before returning. If any provider throws, the activity is left with only
     * the members written so far.
     */
    @Override
    public final void inject(ListActivity listActivity) {
        // Local alias for the parameter; every statement below writes through it.
        ListActivity activity = listActivity;
        // The raw Provider cast skips the compiler's element-type check, so a wrongly typed value
        // would fail only at runtime with a ClassCastException on this line.
        activity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get();
        // The getter's result is stored directly with no get() call, so the activity holds the
        // provider-level object.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        activity.notificationManager = this.component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider also feeds injectAppInfoProvider below through a separate get().
        RootActivityMembersInjector.injectPackageNameHelper(activity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read again for injectAnalyticsService; both members share an
        // object only if the provider is scoped.
        activity.analytics = this.component.analyticsServiceProvider.get();
        activity.campaignService = this.component.campaignService.get();
        activity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, this.component.dialogProvider.get());
        activity.mNabUtil = this.component.nabUtilProvider.get();
        activity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is read here and again for intentFactory, each time with its own
        // get().
        activity.mIntentFactory = this.component.analyticsHelperProvider.get();
        activity.log = this.component.utilProvider.get();
        activity.preferenceManager = this.component.configProvider2.get();
        // Factory method invoked per inject, so each activity gets the result of its own call.
        activity.errorDisplayerFactory = this.component.createErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(activity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, this.component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, this.component.alertProvider2.get());
        activity.mAuthenticationStorage = this.component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectFeatureConfig(activity, ApplicationComponentImpl.getFeatureConfig(this.component));
        activity.dialogFactory = this.component.dialogFactoryProvider.get();
        activity.mBundleFactory = this.component.analyticsProvider5.get();
        activity.tosManger = this.component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed as stored on the component, without get().
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, this.component.modelUtilHolderProvider.get());
        activity.jsonStore = this.component.jsonStoreProvider.get();
        activity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, this.component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, this.component.analyticsServiceProvider.get());
        // Built with new on each inject, so each ListActivity owns a separate registry.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        // Per-call factory, like createErrorHelper above.
        activity.obtaZoCopyResultHandler = this.component.createObtaZoResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, this.component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(activity, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(activity, this.component.threadFactoryProvider.get());
        // createPrivateFolderManagerApi is likewise called once per inject.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, this.component.createPrivateFolderManagerApi());
        // Second read of the SncConfigManager provider, with the same unchecked raw cast as the
        // first.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(activity, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(activity, this.component.castManagerProvider.get());
        activity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(activity, this.component.assetLoaderProvider.get());
        // Each activity gets its own new TabViewUtils. This is the last write; unlike the grid
        // injector, no GridActivityMembersInjector calls follow.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
    }
}
