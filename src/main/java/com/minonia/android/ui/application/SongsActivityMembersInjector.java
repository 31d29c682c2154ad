/*
 * Fills the dependencies of a SongsActivity from the ApplicationComponentImpl stored at
 * construction. Values come from get on the component's provider fields, from static access$
 * accessors and other methods of ApplicationComponentImpl, or from objects built on the spot. Some
 * are written straight into fields. The rest pass through static helpers, moving from
 * RootActivityMembersInjector to PlayNowActivityMembersInjector, then
 * AbstractLauncherActivityMembersInjector and AllFilesActivityFieldInjector, and last
 * SongsActivityFieldInjector. Several sources feed two targets through separate get calls, so
 * whether those targets share one instance depends on each binding's scope.
 */
package com.minonia.android.ui.application;

import android.app.SearchManager;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import permission.PermissionManager;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import javax.inject.Provider;
import tabs.TabViewUtils;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;

import dagger.android.AndroidInjector;


final class SongsActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SongsActivityMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // An argument that is not a SongsActivity throws ClassCastException here, before any field
        // is written.
        SongsActivity songsActivity = (SongsActivity) obj;
        // The access$14400 result is used as a raw Provider, and its get result is cast to
        // SncConfigManager, so a provider yielding any other type fails here with
        // ClassCastException.
        songsActivity.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // Stores what access$16400 returns as it is, with no get call, so the activity receives
        // the source itself rather than a value taken from it.
        songsActivity.featureManagerProvider =
                ApplicationComponentImpl.access$16400(this.component);
        songsActivity.notificationManager = this.component.notificationFacadeProvider.get();
        songsActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider is read again further down for
        // PlayNowActivityMembersInjector.injectAppInfoProvider, and each read is its own get call.
        RootActivityMembersInjector.injectPackageNameHelper(songsActivity,
                this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider serves both this field and
        // PlayNowActivityMembersInjector.injectAnalyticsService below, through two separate get
        // calls.
        songsActivity.analytics = this.component.analyticsServiceProvider.get();
        songsActivity.campaignService = this.component.campaignService.get();
        songsActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        // The value comes through Provider from access$43600 and is cast to
        // PermissionManager, so that provider must yield one.
        songsActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get();
        songsActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(songsActivity,
                this.component.dialogProvider.get());
        songsActivity.mNabUtil = this.component.nabUtilProvider.get();
        songsActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider feeds both mIntentFactory here and intentFactory further down,
        // each with its own get call.
        songsActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        songsActivity.log = this.component.utilProvider.get();
        songsActivity.preferenceManager = this.component.configProvider2.get();
        // errorDisplayerFactory is a method on the component rather than a provider field, so it
        // runs once for every inject call.
        songsActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(songsActivity,
                this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectBroadcastHelper(songsActivity,
                this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(songsActivity,
                this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(songsActivity,
                this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(songsActivity,
                this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(songsActivity,
                this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(songsActivity,
                this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(songsActivity,
                this.component.networkSwitchingDialogsProvider.get());
        songsActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(songsActivity,
                this.component.alertProvider2.get());
        songsActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        songsActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The value from access$70000 is handed over directly, without a get call or a cast.
        PlayNowActivityMembersInjector.injectAppConfig(songsActivity,
                ApplicationComponentImpl.access$70000(this.component));
        songsActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        songsActivity.mBundleFactory = this.component.analyticsProvider5.get();
        songsActivity.tosManger = this.component.termsOfServicesManagerProvider.get();
        songsActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed as the component field itself, not through get, unlike most of
        // the arguments around it.
        PlayNowActivityMembersInjector.injectSelectionHelper(songsActivity,
                this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(songsActivity,
                this.component.modelUtilHolderProvider.get());
        songsActivity.jsonStore = this.component.jsonStoreProvider.get();
        // The value comes through Provider from access$1700 and is cast to AuthController.
        songsActivity.intentActivityManager =
                (AuthController) ((Provider) ApplicationComponentImpl.access$1700(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(songsActivity,
                this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(songsActivity,
                this.component.dialogBuilderFactory.get());
        songsActivity.storageInfoUpdateController =
                this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(songsActivity,
                this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(songsActivity,
                this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(songsActivity,
                this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is built on every inject call, so each activity gets its
        // own registry instead of one supplied by the component.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(songsActivity,
                new AppModeListenerRegistry());
        // obtaZoCopyResultHandler is a component method, called once for this injection.
        songsActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        // These last two PlayNowActivityMembersInjector helpers take the uiEventProvider and
        // howToBackUpSettingHelperProvider values, and TrashCanActivityMembersInjector ends right
        // after the same pair.
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(songsActivity,
                this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(songsActivity,
                this.component.howToBackUpSettingHelperProvider.get());
        // From here on, the setters belong to AbstractLauncherActivityMembersInjector, and they
        // run only after every PlayNowActivityMembersInjector helper has run.
        AbstractLauncherActivityMembersInjector.setToastFactory(songsActivity,
                this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(songsActivity,
                this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(songsActivity,
                this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(songsActivity,
                this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(songsActivity,
                this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(songsActivity,
                this.component.threadFactoryProvider.get());
        // privateFolderModule is a component method call, not a provider get.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(songsActivity,
                this.component.privateFolderModule());
        // This uses the same raw Provider and SncConfigManager cast as mApiConfigManager above,
        // with a second get call on what access$14400 returns.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(songsActivity,
                (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(songsActivity,
                this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(songsActivity,
                this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(songsActivity,
                this.component.castManagerProvider.get());
        songsActivity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(songsActivity,
                this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(songsActivity,
                this.component.assetLoaderProvider.get());
        // Like the registry above, TabViewUtils is created fresh for each injection rather than
        // taken from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(songsActivity,
                new TabViewUtils());
        // The single AllFilesActivityFieldInjector helper runs before the
        // SongsActivityFieldInjector helpers that finish the injection.
        AllFilesActivityFieldInjector.injectQueryLogicHelper(songsActivity,
                this.component.fragmentQueryHelperProvider.get());
        SearchManager searchManager = this.component.searchManagerFactory.get();
        SongsActivityFieldInjector.injectViewHelper(songsActivity,
                this.component.dialogHelperProvider.get());
        // The task factory receives provider fields and accessor results without any get call, so
        // nothing is resolved at this point. The arguments map in order: utilProvider,
        // musicProvider, access$8000, toastHelperProvider, playNowProvider, access$14400,
        // serviceHelper and analyticsHelperProvider, and then access$8000 twice more. The third,
        // ninth and tenth parameters therefore all take what access$8000 returns.
        SongsActivityFieldInjector.injectSongsSettings(songsActivity,
                new AddCollectionToPlayNowTaskFactory(this.component.utilProvider,
                        this.component.musicProvider,
                        ApplicationComponentImpl.access$8000(this.component),
                        this.component.toastHelperProvider, this.component.playNowProvider,
                        ApplicationComponentImpl.access$14400(this.component),
                        this.component.serviceHelper,
                        this.component.analyticsHelperProvider,
                        ApplicationComponentImpl.access$8000(this.component),
                        ApplicationComponentImpl.access$8000(this.component)));
   }
}
