/*
 * Injects every dependency of FoldersAndFilesSelectionActivity from the application component,
 * working through its class hierarchy. The order is root activity members, then play-now members,
 * then abstract launcher members, and last the selection activity's own toaster and selection
 * store. Values arrive either by direct field assignment or through each level's static inject or
 * set helper. Most are resolved with get() during this call. A few receive the Provider object
 * itself so the activity can obtain the instance later, and two helpers are created with new on
 * each injection.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;


final class FoldersAndFilesSelectionActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    FoldersAndFilesSelectionActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object arg) {
        // Any argument that is not a FoldersAndFilesSelectionActivity fails here with
        // ClassCastException.
        FoldersAndFilesSelectionActivity instance = (FoldersAndFilesSelectionActivity) arg;
        // The same config manager binding is read again below for the launcher-level
        // setApiConfigManager. Both fields therefore receive whatever that provider returns on
        // each call.
        instance.mApiConfigManager = ApplicationComponent.access$14400(this.component).get();
        // Stores the provider, not an instance, matching what the initial sync alert fragment
        // receives.
        instance.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        instance.notificationManager = this.component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = this.component.activityProvider.get();
        // Root-level members are set through RootActivityMembersInjector wherever they are not
        // assigned directly. modelUtilSecondProvider is read again below for the play-now package
        // name helper.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, this.component.modelUtilSecondProvider.get());
        instance.analytics = this.component.analyticsServiceProvider.get();
        instance.campaignService = this.component.campaignService.get();
        instance.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = ApplicationComponent.access$43600(this.component).get();
        instance.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, this.component.dialogProvider.get());
        instance.mNabUtil = this.component.nabUtilProvider.get();
        instance.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider also fills intentFactory further down, so both intent-factory
        // fields come from one binding.
        instance.mIntentFactory = this.component.analyticsHelperProvider.get();
        instance.log = this.component.utilProvider.get();
        instance.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a method on the component rather than a provider get(); it is called
        // each time this injector runs.
        instance.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, this.component.sncConfigRequestProvider.get());
        // Play-now level dependencies begin here and mostly go through
        // PlayNowActivityMembersInjector.
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(instance, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, this.component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(instance, this.component.alertProvider2.get());
        instance.mAuthenticationStorage = this.component.authStorageProvider.get();
        instance.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // Passed as returned by the accessor, without get(), so the activity receives a provider
        // for its bundles.
        PlayNowActivityMembersInjector.injectBundleProvider(instance, ApplicationComponent.access$70000(this.component));
        instance.dialogFactory = this.component.dialogFactoryProvider.get();
        instance.mBundleFactory = this.component.analyticsProvider5.get();
        instance.tosManger = this.component.tosManagerProvider.get();
        instance.castInteractionManager = this.component.castController.get();
        // selectionHelper is handed over unresolved as the provider.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, this.component.modelUtilHolderProvider.get());
        instance.jsonStore = this.component.jsonStoreProvider.get();
        instance.intentActivityManager = ApplicationComponent.access$1700(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, this.component.dialogBuilderFactory.get());
        instance.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, this.component.featureFlagsProvider.get());
        // analyticsServiceProvider was already used for the analytics field above; this second
        // get() feeds the play-now level's own analytics setter.
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, this.component.analyticsServiceProvider.get());
        // A fresh AppModeListenerRegistry is created per injection rather than taken from the
        // component, so each activity gets its own instance.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is a component method call, not a get() on a field.
        instance.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, this.component.howToBackUpSettingHelperProvider.get());
        // Launcher-level dependencies begin here. toastHelperProvider is read again at the end for
        // the selection activity's toaster.
        AbstractLauncherActivityMembersInjector.setToastFactory(instance, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(instance, this.component.threadFactoryProvider.get());
        // privateFolderModule() is obtained by a component method call rather than a provider
        // field.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, this.component.privateFolderModule());
        AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, ApplicationComponent.access$14400(this.component).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(instance, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(instance, this.component.castManagerProvider.get());
        instance.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(instance, this.component.assetLoaderProvider.get());
        // A new TabViewUtils per injection, not taken from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
        // The fully qualified name selects the feature package's generated injector, which has the
        // same simple name as this class.
        com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivityMembersInjector.injectToaster(instance, this.component.toastHelperProvider.get());
        ContextMenuManager contextMenuManager = this.component.dialogHelperProvider.get();
        // presenter is assigned directly, without a helper.
        instance.presenter = this.component.alertProvider.get();
        // The last step sets the selection activity's own selection store from
        // moveFilesControllerProvider.
        com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivityMembersInjector.injectSelectionStore(instance, this.component.moveFilesControllerProvider.get());
    }
}
