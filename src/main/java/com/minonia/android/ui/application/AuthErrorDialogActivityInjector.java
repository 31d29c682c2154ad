/*
 * Fills the dependency fields of an AuthErrorDialogActivity from the shared
 * ApplicationComponentImpl graph. The constructor only keeps the component, and inject does all
 * the work. It casts its argument, then sets values either by direct field writes or through
 * static helper injectors. The helpers are grouped as RootActivity, PlayNowActivity,
 * AbstractLauncherActivity and BaseMainActivity, and the method ends with
 * AuthErrorDialogActivityMembersInjector. Most values come from a provider's get(), and others
 * from access$ accessors on the component, component methods, or objects created on the spot.
 * Every get() runs inside inject, so objects are resolved at injection time and in the order
 * written.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import offlinemode.auth.AuthController;
import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;
import tabs.TabViewUtils;


/**
 * Holds no per-activity state beyond the component, so one instance can inject any number of
 * activities in turn.
 */
final class AuthErrorDialogActivityInjector implements AndroidInjector {
    /**
     * Every provider, accessor and factory method read in inject is reached through this
     * reference, which is fixed at construction.
     */
    private final ApplicationComponentImpl component;

    /**
     * No null check is made here; a null component only fails later, as a NullPointerException on
     * the first provider read in inject.
     */
    AuthErrorDialogActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * The cast throws ClassCastException for any argument that is not an AuthErrorDialogActivity;
     * null passes the cast and then fails with a NullPointerException on the first field write.
     */
    @Override
    public final void inject(Object obj) {
        AuthErrorDialogActivity authErrorDialogActivity = (AuthErrorDialogActivity) obj;
        // The access$14400 accessor's result is cast to Provider before get(), and that value is
        // cast to SncConfigManager; injectSncConfigManager later repeats the same lookup with its
        // own get() call.
        authErrorDialogActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // No get() is called here, so the field receives the accessor's return value as is.
        authErrorDialogActivity.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        authErrorDialogActivity.notificationManager = this.component.notificationManagerProvider.get();
        authErrorDialogActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider also feeds injectAppInfoProvider in the PlayNowActivity group,
        // and each use is a separate get() call.
        RootActivityMembersInjector.injectPackageNameHelper(authErrorDialogActivity, this.component.modelUtilSecondProvider.get());
        authErrorDialogActivity.analytics = this.component.analyticsServiceProvider.get();
        authErrorDialogActivity.campaignService = this.component.campaignService.get();
        authErrorDialogActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        authErrorDialogActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        authErrorDialogActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(authErrorDialogActivity, this.component.dialogProvider.get());
        authErrorDialogActivity.mNabUtil = this.component.nabUtilProvider.get();
        authErrorDialogActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is read again for the intentFactory field near the end, with a
        // second get().
        authErrorDialogActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        authErrorDialogActivity.log = this.component.utilProvider.get();
        authErrorDialogActivity.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a component method rather than a provider field, so the value is
        // whatever that call builds.
        authErrorDialogActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(authErrorDialogActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(authErrorDialogActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(authErrorDialogActivity, this.component.sncConfigRequestProvider.get());
        // The PlayNowActivity helpers begin here and, like the RootActivity group, are interleaved
        // with direct writes to the activity's fields.
        PlayNowActivityMembersInjector.injectAppInfoProvider(authErrorDialogActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(authErrorDialogActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(authErrorDialogActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(authErrorDialogActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(authErrorDialogActivity, this.component.networkSwitchingDialogsProvider.get());
        authErrorDialogActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(authErrorDialogActivity, this.component.alertProvider2.get());
        authErrorDialogActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        authErrorDialogActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The accessor's result is passed without get(), in the same way as
        // featureManagerProvider.
        PlayNowActivityMembersInjector.injectSharedDependency(authErrorDialogActivity, ApplicationComponentImpl.access$70000(this.component));
        authErrorDialogActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        authErrorDialogActivity.mBundleFactory = this.component.analyticsProvider5.get();
        authErrorDialogActivity.tosManger = this.component.tosManagerProvider.get();
        authErrorDialogActivity.castInteractionManager = this.component.castController.get();
        // The selectionHelper field itself is passed, with no get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(authErrorDialogActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(authErrorDialogActivity, this.component.modelUtilHolderProvider.get());
        authErrorDialogActivity.jsonStore = this.component.jsonStoreProvider.get();
        authErrorDialogActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(authErrorDialogActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(authErrorDialogActivity, this.component.dialogBuilderFactory.get());
        authErrorDialogActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(authErrorDialogActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(authErrorDialogActivity, this.component.featureFlagsProvider.get());
        // analyticsServiceProvider was already read for the analytics field, and
        // injectAnalyticsService makes a second get() on it.
        PlayNowActivityMembersInjector.injectAnalyticsService(authErrorDialogActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created on every inject call, so each activity injected
        // through this path gets its own.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(authErrorDialogActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is invoked as a component method, unlike the provider
        // fields read with get().
        authErrorDialogActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(authErrorDialogActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(authErrorDialogActivity, this.component.appSettingHelperProvider.get());
        // The AbstractLauncherActivity helpers follow; several reuse sources already read above,
        // such as the SncConfigManager accessor and placeholderHelperProvider, each through a
        // fresh get().
        AbstractLauncherActivityMembersInjector.injectToastHelper(authErrorDialogActivity, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(authErrorDialogActivity, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(authErrorDialogActivity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(authErrorDialogActivity, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(authErrorDialogActivity, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(authErrorDialogActivity, this.component.threadFactoryProvider.get());
        // privateFolderModule() is another component method call rather than a provider read.
        AbstractLauncherActivityMembersInjector.injectPrivateFolderManagerApi(authErrorDialogActivity, this.component.privateFolderModule());
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(authErrorDialogActivity, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(authErrorDialogActivity, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(authErrorDialogActivity, this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(authErrorDialogActivity, this.component.castManagerProvider.get());
        authErrorDialogActivity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(authErrorDialogActivity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(authErrorDialogActivity, this.component.assetLoaderProvider.get());
        // TabViewUtils is built with new instead of taken from the graph, so each activity gets
        // its own instance.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(authErrorDialogActivity, new TabViewUtils());
        // DataStorage comes from access$51400 cast to Provider, the same pattern every
        // access$ lookup here uses when an instance is needed.
        BaseMainActivityMembersInjector.injectSyncSettings(authErrorDialogActivity, (DataStorage) ((Provider) ApplicationComponentImpl.access$51400(this.component)).get());
        CastSessionController castSessionController = this.component.castManagerProvider.get();
        // injectUiUtils takes its AppLabelReplacer from the same provider as
        // injectPlaceholderHelper above, through its own get() call; it is the activity's own resourceResolver.
        com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivityMembersInjector.injectResourceResolver(authErrorDialogActivity, this.component.placeholderHelperProvider.get());
    }
}
