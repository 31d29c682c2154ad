package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import app.help.urls.LegalUrlProvider;
import app.resources.LabelProvider;
import navigation2.Navigator2;
import app.analytics5.AbTestProvider;
import app.activity2.ActivityIntentHandler;
import clientsync.SyncSettingsManager;
import preferences.PreferenceStore;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import compose.injection.CloudForLifeRouter;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import app.feature.BundleFactory;
import app.query3.QueryLogicHelper;
import storage.StorageMeterHelper;
import app.ui.LinkTextHelper;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;

final class SettingsFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SettingsFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * BaseFragment members are set first, matching the upgrade fragment injector. The
     * SettingsFragment members come after through SettingsFragment_MembersInjector. A wrong
     * argument type throws ClassCastException at the cast.
     */
    @Override
    public final void inject(Object obj) {
        SettingsFragment settingsFragment = (SettingsFragment) obj;
        settingsFragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        ((BaseFragment2) settingsFragment).mLog = (Logger) this.component.utilProvider.get();
        ((BaseFragment2) settingsFragment).mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // The feature manager and bundle helper stay as providers, so the fragment resolves them
        // on demand.
        settingsFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        ((BaseFragment2) settingsFragment).authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        settingsFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        settingsFragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        settingsFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(this.component);
        // These BaseFragment dependencies are handed over as providers rather than resolved
        // objects.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(settingsFragment, this.component.queryProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(settingsFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(settingsFragment, this.component.mediaCollectorProvider);
        settingsFragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(settingsFragment, ApplicationComponentImpl.access$32900(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(settingsFragment, this.component.folderProvider2);
        SettingsFragment_MembersInjector.injectMActivityLauncher(settingsFragment, (ActivityLauncher) this.component.activityLauncherProvider.get());
        // The NAB util here is a VzNabUtil from its own provider. HelpSettingsModel below is given
        // a NabUtil from nabUtilProvider instead.
        SettingsFragment_MembersInjector.injectMNabUtil(settingsFragment, (VzNabUtil) this.component.vzNabUtilProvider.get());
        SettingsFragment_MembersInjector.injectMErrorDisplayerFactory(settingsFragment, this.component.errorDisplayerFactory());
        SettingsFragment_MembersInjector.injectMToastFactory(settingsFragment, (ToastHelper) this.component.toastHelperProvider.get());
        SettingsFragment_MembersInjector.injectMNabUiUtils(settingsFragment, (NabUiUtils) this.component.nabUiUtilsProvider.get());
        SettingsFragment_MembersInjector.injectMSpanTokensHelper(settingsFragment, (LinkTextHelper) this.component.activityFeatureProvider.get());
        SettingsFragment_MembersInjector.injectMNabSyncServiceHandlerFactory(settingsFragment, (NabSyncServiceHandlerFactory) this.component.nabSyncHandlerFactoryProvider.get());
        SettingsFragment_MembersInjector.injectMDialogFactory(settingsFragment, (DialogFactory) this.component.dialogFactoryProvider.get());
        // AuthenticationStorage is injected at the BaseFragment level and twice more at the
        // settings level. Each is a separate get() on authStorageProvider.
        SettingsFragment_MembersInjector.injectMAuthenticationStorage(settingsFragment, (AuthenticationStorage) this.component.authStorageProvider.get());
        // The settings-level logger is set apart from the BaseFragment mLog, from the same
        // provider.
        SettingsFragment_MembersInjector.injectMLog(settingsFragment, (Logger) this.component.utilProvider.get());
        SettingsFragment_MembersInjector.injectAppFeedbackManager(settingsFragment, (AppFeedbackHandler) ((Provider) ApplicationComponentImpl.access$49600(this.component)).get());
        SettingsFragment_MembersInjector.injectMPep(settingsFragment, (PreferenceStore) this.component.pepProvider.get());
        SettingsFragment_MembersInjector.injectMDataClassUtils(settingsFragment, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        SettingsFragment_MembersInjector.injectJsonStore(settingsFragment, (JsonStore) this.component.jsonStoreProvider.get());
        SettingsFragment_MembersInjector.injectMPermissionManager(settingsFragment, (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get());
        SettingsFragment_MembersInjector.injectTermsOfServicesManager(settingsFragment, (TermsOfServicesManager) this.component.tosManagerProvider.get());
        SettingsFragment_MembersInjector.injectAuthenticationStorage(settingsFragment, (AuthenticationStorage) this.component.authStorageProvider.get());
        SettingsFragment_MembersInjector.injectLocalBroadcastManager(settingsFragment, (LocalBroadcastManager) this.component.clockProvider.get());
        SettingsFragment_MembersInjector.injectIntentFactory(settingsFragment, (IntentFactory) this.component.analyticsHelperProvider.get());
        // SncConfigManager goes into both the BaseFragment field and this settings member, each
        // through its own get().
        SettingsFragment_MembersInjector.injectMApiConfigManager(settingsFragment, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        SettingsFragment_MembersInjector.injectFileProviderHandler(settingsFragment, this.component.fileProviderHandler());
        SettingsFragment_MembersInjector.injectSyncConfigurationPrefHelper(settingsFragment, (SyncSettingsManager) ((Provider) ApplicationComponentImpl.access$8800(this.component)).get());
        SettingsFragment_MembersInjector.injectBundleFactory(settingsFragment, (BundleFactory) this.component.analyticsProvider5.get());
        SettingsFragment_MembersInjector.injectStorageMeterHelper(settingsFragment, (StorageMeterHelper) this.component.storageMeterHelperProvider.get());
        SettingsFragment_MembersInjector.injectCloudForLifeRouter(settingsFragment, (CloudForLifeRouter) this.component.cloudForLifeRouterProvider.get());
        SettingsFragment_MembersInjector.injectNotificationManager(settingsFragment, (NotificationFacade) this.component.notificationFacadeProvider.get());
        SettingsFragment_MembersInjector.injectAccountPropertiesManager(settingsFragment, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        SettingsFragment_MembersInjector.injectAndroidAccountHelper(settingsFragment, (AndroidAccountHelper) this.component.androidAccountHelperProvider.get());
        // These six members all have type AppFeature, so only the provider chosen tells them
        // apart. Swapping two providers would still compile and would not fail at the cast.
        SettingsFragment_MembersInjector.injectMergeAccountsAppFeature(settingsFragment, (ActivityIntentHandler) this.component.mergeAccountsAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectMyAccountAppFeature(settingsFragment, (ActivityIntentHandler) this.component.myAccountAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectQuotaManagementAppFeature(settingsFragment, (ActivityIntentHandler) this.component.quotaManagementAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectInvalidateNabTokenAppFeature(settingsFragment, (ActivityIntentHandler) this.component.invalidateNabTokenAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectTaggingOptInManager(settingsFragment, (ActivityIntentHandler) this.component.taggingOptInManagerProvider.get());
        SettingsFragment_MembersInjector.injectSharedStorageAppFeature(settingsFragment, (ActivityIntentHandler) this.component.sharedStorageAppFeatureProvider.get());
        SettingsFragment_MembersInjector.injectNetworkManager(settingsFragment, (NetworkManager) this.component.networkManagerProvider.get());
        SettingsFragment_MembersInjector.injectAbTesting(settingsFragment, (AbTestProvider) this.component.analyticsTrackerFactory.get());
        SettingsFragment_MembersInjector.injectAnalytics(settingsFragment, (AnalyticsService) this.component.analyticsServiceProvider.get());
        SettingsFragment_MembersInjector.injectClientLoggingUtils(settingsFragment, (ClientLoggingUtils) this.component.clientLoggingUtilsProvider.get());
        SettingsFragment_MembersInjector.injectAppsUsingCloud(settingsFragment, (Navigator2) this.component.appsUsingCloudProvider.get());
        SettingsFragment_MembersInjector.injectStorageString(settingsFragment, (LabelProvider) this.component.storageStringProvider.get());
        // The UI preferences model is built by a component method on each inject call rather than
        // taken from a provider.
        SettingsFragment_MembersInjector.injectUiPreferencesModel(settingsFragment, this.component.createBiometricHelper());
        SettingsFragment_MembersInjector.injectMessageCenterSettingsModel(settingsFragment, (MessageCenterSettingsModel) this.component.messageCenterSettingsModel.get());
        SettingsFragment_MembersInjector.injectLogoutSettingsModel(settingsFragment, (LogoutSettingsModel) this.component.logoutSettingsModel.get());
        // A new HelpSettingsModel is built on every inject from four dependencies resolved at this
        // moment, so fragments never share one.
        SettingsFragment_MembersInjector.injectHelpSettingsModel(settingsFragment, new HelpSettingsModel((NavigationMenuTracker) this.component.linkHandlerProvider.get(), (BundleFactory) this.component.analyticsProvider5.get(), (JsonStore) this.component.jsonStoreProvider.get(), (NabUtil) this.component.nabUtilProvider.get()));
        SettingsFragment_MembersInjector.injectLocalizedUrlHelper(settingsFragment, (LegalUrlProvider) this.component.localizationProvider.get());
    }
}
