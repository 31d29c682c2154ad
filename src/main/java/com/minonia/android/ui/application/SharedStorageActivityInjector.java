/*
 * Fills a SharedStorageActivity across its root, play-now, launcher and own levels, mostly with
 * get() on the component's bindings. Each injector instance builds a shared-storage service
 * factory once, on top of an eligibility-check factory made from component bindings, and gives
 * that same factory to every activity it fills. Some members receive bindings themselves for later
 * lookup. The listener registry, the tab helper and a dialog factory are created new on each call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.sharedstorage.SharedStorageDialogFactory;
import com.minonia.android.features.sharedstorage.SharedStorageDialogs;
import com.minonia.android.features.sharedstorage.SharedStorageServiceFactory;
import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheckFactory;
import com.minonia.android.features.sharedstorage.ui.SharedStorageActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class SharedStorageActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    /**
     * Built once in the constructor from five component bindings; here it serves only as input to
     * sharedStorageHelper.
     */
    private SharedStorageEligibilityCheckFactory sharedStorageTasks;
    /**
     * Built once from the config holder binding and sharedStorageTasks; inject assigns this same
     * object to every activity it fills.
     */
    private SharedStorageServiceFactory sharedStorageHelper;

    /**
     * Besides storing the component, the constructor reads six bindings from it; the two factories
     * it builds last as long as this injector.
     */
    SharedStorageActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
        // This must run before the next line, which passes the factory into the service factory;
        // in the reverse order that constructor would receive null.
        this.sharedStorageTasks = new SharedStorageEligibilityCheckFactory(applicationComponentImpl.loggerBinding, applicationComponentImpl.headeredUrlApiBinding, applicationComponentImpl.authHeadersProviderBinding, applicationComponentImpl.accessTokenProviderBinding, applicationComponentImpl.dispatcherProviderBinding);
        this.sharedStorageHelper = new SharedStorageServiceFactory(applicationComponentImpl.sharedStorageConfigHolderBinding, this.sharedStorageTasks);
    }

    /**
     * Members are filled layer by layer: the root, base and launcher activity levels, then
     * SharedStorageActivity's own fields. A wrong argument type throws ClassCastException at the
     * cast before anything is set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void inject(Object obj) {
        SharedStorageActivity sharedStorageActivity = (SharedStorageActivity) obj;
        // Root-level members come first: direct writes mixed with RootActivityMembersInjector
        // calls, up to the SNC config request.
        sharedStorageActivity.mApiConfigManager = this.component.sncConfigManagerBinding.get();
        // featureCheckerBinding is assigned itself, not a get() result, so the activity holds the
        // binding and resolves it when it needs it.
        sharedStorageActivity.featureManagerProvider = this.component.featureCheckerBinding;
        sharedStorageActivity.notificationManager = this.component.notificationFacadeBinding.get();
        sharedStorageActivity.mActivityRuntimeState = this.component.activityRuntimeStateBinding.get();
        // The app info provider reaches the root activity here and the base activity again further
        // down. Each call is a separate get() on the same binding.
        RootActivityMembersInjector.injectPackageNameHelper(sharedStorageActivity, this.component.appInfoProviderBinding.get());
        // analyticsServiceBinding is read here and again for the play-now layer; the two get()
        // calls are independent of each other.
        sharedStorageActivity.analytics = this.component.analyticsServiceBinding.get();
        sharedStorageActivity.campaignService = this.component.campaignServiceBinding.get();
        sharedStorageActivity.analyticsSessionManager = this.component.analyticsSessionManagerBinding.get();
        sharedStorageActivity.mPermissionManager = this.component.permissionManagerBinding.get();
        sharedStorageActivity.mActivityLauncher = this.component.activityLauncherBinding.get();
        RootActivityMembersInjector.injectUtils(sharedStorageActivity, this.component.fileFormatHelperBinding.get());
        sharedStorageActivity.mNabUtil = this.component.nabUtilBinding.get();
        sharedStorageActivity.nabUiUtils = this.component.nabUiUtilsBinding.get();
        // The intent factory binding fills this field and, through a separate get(), the
        // intentFactory field further down.
        sharedStorageActivity.mIntentFactory = this.component.intentFactoryBinding.get();
        // The logger is also assigned to the logger field at the end. Both values come from
        // loggerBinding with separate get() calls.
        sharedStorageActivity.log = this.component.loggerBinding.get();
        sharedStorageActivity.preferenceManager = this.component.syncPreferenceStoreBinding.get();
        sharedStorageActivity.errorDisplayerFactory = this.component.errorDisplayerFactoryBinding.get();
        RootActivityMembersInjector.injectAccountPropertiesManager(sharedStorageActivity, this.component.accountPropertiesManagerBinding.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(sharedStorageActivity, this.component.localBroadcastManagerProvider.get());
        // This is the last root-level member; play-now members begin on the next line.
        RootActivityMembersInjector.injectSncConfigRequest(sharedStorageActivity, this.component.sncConfigRequestBinding.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(sharedStorageActivity, this.component.appInfoProviderBinding.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(sharedStorageActivity, this.component.groupDescriptionItemManagerBinding.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(sharedStorageActivity, this.component.offlineModeManagerBinding.get());
        PlayNowActivityMembersInjector.injectSearchSession(sharedStorageActivity, this.component.searchSessionBinding.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(sharedStorageActivity, this.component.networkSwitchingDialogsBinding.get());
        // A few direct field writes sit among the PlayNowActivityMembersInjector calls; each is
        // still one get() on its own binding.
        sharedStorageActivity.mBaseActivityUtils = this.component.activityHelperBinding.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(sharedStorageActivity, this.component.largeFileWarningIntentFactoryBinding.get());
        sharedStorageActivity.mAuthenticationStorage = this.component.authenticationStorageBinding.get();
        sharedStorageActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanBinding.get();
        // A provider is handed over, not a value, so the bundle is resolved lazily by the activity.
        PlayNowActivityMembersInjector.injectSharedDependency(sharedStorageActivity, this.component.bundleBinding);
        sharedStorageActivity.dialogFactory = this.component.dialogFactoryBinding.get();
        sharedStorageActivity.mBundleFactory = this.component.bundleFactoryBinding.get();
        sharedStorageActivity.tosManger = this.component.termsOfServicesManagerBinding.get();
        sharedStorageActivity.castInteractionManager = this.component.castPresenterBinding.get();
        // This passes the component's binding itself, with no get().
        PlayNowActivityMembersInjector.injectSelectionHelper(sharedStorageActivity, this.component.signatureVerifierBinding);
        PlayNowActivityMembersInjector.injectModelUtilHolder(sharedStorageActivity, this.component.modelUtilHolderBinding.get());
        sharedStorageActivity.jsonStore = this.component.jsonStoreBinding.get();
        sharedStorageActivity.intentActivityManager = this.component.authControllerBinding.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(sharedStorageActivity, this.component.dataClassUtilsBinding.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(sharedStorageActivity, this.component.navigationMenuTrackerBinding.get());
        sharedStorageActivity.storageInfoUpdateController = this.component.storageFeaturesBinding.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(sharedStorageActivity, this.component.loggingHelperBinding.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(sharedStorageActivity, this.component.betaLabFeatureConfigurationBinding.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(sharedStorageActivity, this.component.analyticsServiceBinding.get());
        // A new registry is made on every inject, so activities never share one.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(sharedStorageActivity, new AppModeListenerRegistry());
        sharedStorageActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyReceiverBinding.get();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(sharedStorageActivity, this.component.featureFlaggedHowToBackUpTrackerBinding.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(sharedStorageActivity, this.component.howToBackUpSettingHelperBinding.get());
        // Launcher layer: static setters on AbstractLauncherActivityMembersInjector run from the
        // toast factory to the tab helper, with one direct intentFactory write among them.
        AbstractLauncherActivityMembersInjector.setToastFactory(sharedStorageActivity, this.component.toastHelperBinding.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(sharedStorageActivity, this.component.preferenceStoreBinding.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(sharedStorageActivity, this.component.vaultSyncManagerBinding.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(sharedStorageActivity, this.component.storageUpgradeIntentsBinding.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(sharedStorageActivity, this.component.noDimensionImageProcessorBinding.get());
        // The thread factory comes from a provider field rather than a binding field, but it is
        // read the same way with get().
        AbstractLauncherActivityMembersInjector.setThreadFactory(sharedStorageActivity, this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(sharedStorageActivity, this.component.privateFolderActionsBinding.get());
        // The config manager is injected again for the launcher layer through the same binding
        // used for mApiConfigManager above.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(sharedStorageActivity, this.component.sncConfigManagerBinding.get());
        AbstractLauncherActivityMembersInjector.setDataContainer(sharedStorageActivity, this.component.slideshowManagerBinding.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(sharedStorageActivity, this.component.descriptionIntentsBinding.get());
        AbstractLauncherActivityMembersInjector.setCastController(sharedStorageActivity, this.component.castSessionControllerBinding.get());
        sharedStorageActivity.intentFactory = this.component.intentFactoryBinding.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(sharedStorageActivity, this.component.appLabelReplacerBinding.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(sharedStorageActivity, this.component.fontUtilBinding.get());
        // A new TabViewUtils is created per inject, like the registry above.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(sharedStorageActivity, new TabViewUtils());
        // The activity's own members begin here. After the logger come the shared-storage service
        // factory, the dialogs, the handler factory and the looper utilities.
        sharedStorageActivity.logger = this.component.loggerBinding.get();
        // This is the factory built in the constructor, so it is shared by every activity this
        // injector instance fills; each get() makes a new service with a new eligibility check.
        sharedStorageActivity.sharedStorageServiceProvider = this.sharedStorageHelper;
        // A dialog factory is built on every inject from the dialog factory and app label replacer
        // bindings, and get() is called on it at once, so the activity keeps the dialogs object
        // and not the factory.
        sharedStorageActivity.sharedStorageDialogFactory = (SharedStorageDialogs) new SharedStorageDialogFactory(this.component.dialogFactoryBinding, this.component.appLabelReplacerBinding).get();
        // The last two writes are plain get() calls on the handler factory and placeholder
        // bindings.
        sharedStorageActivity.handlerFactory = this.component.handlerFactoryBinding.get();
        sharedStorageActivity.looperUtils = this.component.placeholderBinding.get();
    }
}
