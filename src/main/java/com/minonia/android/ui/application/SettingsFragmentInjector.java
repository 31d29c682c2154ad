/*
 * Fills a SettingsFragment in two layers. inject first writes the BaseFragment2 members, partly as
 * fields and partly through BaseFragmentMembersInjector2. It then passes the settings-level
 * members one by one to SettingsFragment_MembersInjector. Most values are get() results from
 * component provider fields; some come from static component accessors cast to Provider, some from
 * component methods, and several are handed over as providers for the fragment to resolve later.
 * One object, a HelpSettingsModel, is constructed afresh inside each call.
 */
package com.minonia.android.ui.application;

import clientsync.SyncSettingsManager;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import permission.PermissionManager;

final class SettingsFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Only the component is stored, and inject keeps no other state, so one injector instance can
     * fill any number of fragments.
     */
    SettingsFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // For any other type the cast throws ClassCastException, before any member is written.
        SettingsFragment settingsFragment = (SettingsFragment) obj;
        // Base-fragment layer: the writes from here through the image editor provider match the
        // base part of the upgrade fragment injector, line for line and source for source.
        settingsFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        ((BaseFragment2) settingsFragment).mLog = this.component.utilProvider.get();
        ((BaseFragment2) settingsFragment).mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // The fragment receives the accessor's result as is, with no get() call here, so any
        // lookup through it happens later in the fragment.
        settingsFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        ((BaseFragment2) settingsFragment).authenticationStorage = this.component.authStorageProvider.get();
        settingsFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        settingsFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        // Same pattern as the feature manager: the accessor result is stored without get().
        settingsFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(this.component);
        // These three calls pass the component's provider fields themselves; no get() runs for
        // them during inject.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(settingsFragment, this.component.queryProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(settingsFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(settingsFragment, this.component.mediaCollectorProvider);
        settingsFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        // The private folder provider comes from a static accessor and is handed over without
        // get(), like the bundle helper.
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(settingsFragment, ApplicationComponentImpl.access$32900(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(settingsFragment, this.component.folderProvider2);
        // Settings layer: from here on, every member goes through its own static call on
        // SettingsFragment_MembersInjector.
        SettingsFragment_MembersInjector.injectMActivityLauncher(settingsFragment, this.component.activityLauncherProvider.get());
        SettingsFragment_MembersInjector.injectMNabUtil(settingsFragment, this.component.vzNabUtilProvider.get());
        // The error displayer factory, and further down the file provider handler and the UI
        // preferences model, come from component method calls rather than provider fields.
        SettingsFragment_MembersInjector.injectMErrorDisplayerFactory(settingsFragment, this.component.errorDisplayerFactory());
        SettingsFragment_MembersInjector.injectMToastFactory(settingsFragment, this.component.toastHelperProvider.get());
        SettingsFragment_MembersInjector.injectMNabUiUtils(settingsFragment, this.component.nabUiUtilsProvider.get());
        SettingsFragment_MembersInjector.injectMSpanTokensHelper(settingsFragment, this.component.activityFeatureProvider.get());
        SettingsFragment_MembersInjector.injectMNabSyncServiceHandlerFactory(settingsFragment, this.component.nabSyncHandlerFactoryProvider.get());
        SettingsFragment_MembersInjector.injectMDialogFactory(settingsFragment, this.component.dialogFactoryProvider.get());
        // Authentication storage is fetched three times per inject: once for the base field, once
        // here, and once for injectAuthenticationStorage. Each is a separate get() on
        // authStorageProvider.
        SettingsFragment_MembersInjector.injectMAuthenticationStorage(settingsFragment, this.component.authStorageProvider.get());
        // The logger is fetched again for the settings layer; the base mLog got its own get() on
        // utilProvider earlier.
        SettingsFragment_MembersInjector.injectMLog(settingsFragment, this.component.utilProvider.get());
        // The feedback handler, and below it the permission manager and sync settings manager,
        // come from static accessors whose results are cast to Provider and then read with get().
        SettingsFragment_MembersInjector.injectAppFeedbackManager(settingsFragment, (AppFeedbackHandler) ((Provider) ApplicationComponentImpl.access$49600(this.component)).get());
        SettingsFragment_MembersInjector.injectMPep(settingsFragment, this.component.pepProvider.get());
        SettingsFragment_MembersInjector.injectMDataClassUtils(settingsFragment, this.component.dataClassUtilsProvider.get());
        SettingsFragment_MembersInjector.injectJsonStore(settingsFragment, this.component.jsonStoreProvider.get());
        SettingsFragment_MembersInjector.injectMPermissionManager(settingsFragment, (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get());
        SettingsFragment_MembersInjector.injectTermsOfServicesManager(settingsFragment, this.component.tosManagerProvider.get());
        SettingsFragment_MembersInjector.injectAuthenticationStorage(settingsFragment, this.component.authStorageProvider.get());
        SettingsFragment_MembersInjector.injectLocalBroadcastManager(settingsFragment, this.component.clockProvider.get());
        SettingsFragment_MembersInjector.injectIntentFactory(settingsFragment, this.component.analyticsHelperProvider.get());
        // The config manager accessor is read a second time here, separately from the base-layer
        // mApiConfigManager write.
        SettingsFragment_MembersInjector.injectMApiConfigManager(settingsFragment, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        SettingsFragment_MembersInjector.injectFileProviderHandler(settingsFragment, this.component.fileProviderHandler());
        SettingsFragment_MembersInjector.injectSyncConfigurationPrefHelper(settingsFragment, (SyncSettingsManager) ((Provider) ApplicationComponentImpl.access$8800(this.component)).get());
        // analyticsProvider5 supplies the bundle factory here, and a second get() on it feeds the
        // help model built below.
        SettingsFragment_MembersInjector.injectBundleFactory(settingsFragment, this.component.analyticsProvider5.get());
        SettingsFragment_MembersInjector.injectStorageMeterHelper(settingsFragment, this.component.storageMeterHelperProvider.get());
        SettingsFragment_MembersInjector.injectCloudForLifeRouter(settingsFragment, this.component.cloudForLifeRouterProvider.get());
        SettingsFragment_MembersInjector.injectNotificationManager(settingsFragment, this.component.notificationFacadeProvider.get());
        SettingsFragment_MembersInjector.injectAccountPropertiesManager(settingsFragment, this.component.accountPropertiesManagerProvider.get());
        SettingsFragment_MembersInjector.injectAndroidAccountHelper(settingsFragment, this.component.androidAccountHelperProvider.get());
        SettingsFragment_MembersInjector.injectMergeAccountsAppFeature(settingsFragment, this.component.mergeAccountsAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectMyAccountAppFeature(settingsFragment, this.component.myAccountAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectQuotaManagementAppFeature(settingsFragment, this.component.quotaManagementAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectInvalidateNabTokenAppFeature(settingsFragment, this.component.invalidateNabTokenAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectTaggingOptInManager(settingsFragment, this.component.taggingOptInManagerProvider.get());
        SettingsFragment_MembersInjector.injectSharedStorageAppFeature(settingsFragment, this.component.sharedStorageAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectNetworkManager(settingsFragment, this.component.networkManagerProvider.get());
        SettingsFragment_MembersInjector.injectAbTesting(settingsFragment, this.component.analyticsTrackerFactory.get());
        SettingsFragment_MembersInjector.injectAnalytics(settingsFragment, this.component.analyticsServiceProvider.get());
        SettingsFragment_MembersInjector.injectClientLoggingUtils(settingsFragment, this.component.clientLoggingUtilsProvider.get());
        SettingsFragment_MembersInjector.injectAppsUsingCloud(settingsFragment, this.component.appsUsingCloudProvider.get());
        SettingsFragment_MembersInjector.injectStorageString(settingsFragment, this.component.storageStringProvider.get());
        // The UI preferences model comes from createBiometricHelper on the component, which is
        // called anew on each inject.
        SettingsFragment_MembersInjector.injectUiPreferencesModel(settingsFragment, this.component.createBiometricHelper());
        SettingsFragment_MembersInjector.injectMessageCenterSettingsModel(settingsFragment, this.component.messageCenterSettingsModel.get());
        SettingsFragment_MembersInjector.injectLogoutSettingsModel(settingsFragment, this.component.logoutSettingsModel.get());
        // The help model is constructed here, so every inject makes a new one. It takes four
        // values: link handler, bundle factory, JSON store and NAB util. This NAB util comes from
        // nabUtilProvider, while injectMNabUtil above used vzNabUtilProvider.
        SettingsFragment_MembersInjector.injectHelpSettingsModel(settingsFragment, new HelpSettingsModel(this.component.linkHandlerProvider.get(), this.component.analyticsProvider5.get(), this.component.jsonStoreProvider.get(), this.component.nabUtilProvider.get()));
        SettingsFragment_MembersInjector.injectLocalizedUrlHelper(settingsFragment, this.component.localizationProvider.get());
    }
}
