/*
 * Fills the injectable members of a PickerDocumentActivity from the providers of one
 * ApplicationComponent, which is fixed at construction. inject casts the instance and then sets
 * members in blocks. Fields and RootActivityMembersInjector helpers come first, then
 * PlayNowActivityMembersInjector helpers, then AbstractLauncherActivityMembersInjector setters,
 * and after them the AllFilesActivityFieldInjector query helper. Most values are resolved with
 * get() during the call, a few are passed on as held, and two helper objects are created new for
 * every injection.
 */
package com.minonia.android.ui.application;

import android.app.SearchManager;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import app.query3.QueryLogicHelper;
import tabs.TabViewUtils;
import app.alarm.StorageUpgradeIntents;


final class PickerDocumentActivityInjector implements AndroidInjector {

    /**
     * Every dependency set below is read from this component, which is never reassigned after the
     * constructor.
     */
    private final ApplicationComponent component;
    PickerDocumentActivityInjector(ApplicationComponent component) {this.component = component;}

    @Override
    public void inject(Object instance) {
        // If the argument is not a PickerDocumentActivity, the cast throws ClassCastException
        // before any member has been set.
        PickerDocumentActivity pickerDocumentActivity = (PickerDocumentActivity)instance;
        // sncConfigManagerProvider is asked again later for the AbstractLauncher api config
        // manager, so two lookups happen per injection.
        pickerDocumentActivity.mApiConfigManager = component.sncConfigManagerProvider.get();
        // The activity receives the provider itself, so the feature manager is resolved only when
        // the activity calls get on it.
        pickerDocumentActivity.featureManagerProvider = component.featureManagerProvider;
        pickerDocumentActivity.notificationManager = component.notificationFacadeProvider.get();
        pickerDocumentActivity.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider also feeds injectAppInfo in the PlayNow block, so it is queried
        // twice per injection.
        RootActivityMembersInjector.injectPackageNameHelper(pickerDocumentActivity, component.modelUtilSecondProvider.get());
        pickerDocumentActivity.analytics = component.analyticsServiceProvider.get();
        pickerDocumentActivity.campaignService = component.campaignService.get();
        pickerDocumentActivity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        pickerDocumentActivity.mPermissionManager = component.permissionManagerProvider.get();
        pickerDocumentActivity.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(pickerDocumentActivity, component.dialogProvider.get());
        pickerDocumentActivity.mNabUtil = component.nabUtilProvider.get();
        pickerDocumentActivity.nabUiUtils = component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is queried again near the end for the separate intentFactory
        // field, so two members are filled from the same provider.
        pickerDocumentActivity.mIntentFactory = component.analyticsHelperProvider.get();
        pickerDocumentActivity.log = component.utilProvider.get();
        pickerDocumentActivity.preferenceManager = component.configProvider2.get();
        // errorHelper(), highlightsMigratorProvider() and privateFolderModule() are component
        // method calls, not provider lookups. Each runs once at its point in inject.
        pickerDocumentActivity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(pickerDocumentActivity, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectBroadcastHelper(pickerDocumentActivity, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(pickerDocumentActivity, component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfo(pickerDocumentActivity, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pickerDocumentActivity, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(pickerDocumentActivity, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(pickerDocumentActivity, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pickerDocumentActivity, component.networkSwitchingDialogsProvider.get());
        pickerDocumentActivity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pickerDocumentActivity, component.alertProvider2.get());
        pickerDocumentActivity.mAuthenticationStorage = component.authStorageProvider.get();
        pickerDocumentActivity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // mediaMetadataProvider and, further down, selectionHelper are passed without a get()
        // call, unlike their neighbours.
        PlayNowActivityMembersInjector.injectMediaMetadataProvider(pickerDocumentActivity, component.mediaMetadataProvider);
        pickerDocumentActivity.dialogFactory = component.dialogFactoryProvider.get();
        pickerDocumentActivity.mBundleFactory = component.analyticsProvider5.get();
        pickerDocumentActivity.tosManger = component.termsOfServicesManagerProvider.get();
        pickerDocumentActivity.castInteractionManager = component.castController.get();
        PlayNowActivityMembersInjector.injectSelectionHelper(pickerDocumentActivity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(pickerDocumentActivity, component.modelUtilHolderProvider.get());
        pickerDocumentActivity.jsonStore = component.jsonStoreProvider.get();
        pickerDocumentActivity.intentActivityManager = component.authControllerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(pickerDocumentActivity, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(pickerDocumentActivity, component.dialogBuilderFactory.get());
        pickerDocumentActivity.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(pickerDocumentActivity, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pickerDocumentActivity, component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(pickerDocumentActivity, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created for each injection, so each activity instance
        // gets its own registry.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pickerDocumentActivity, new AppModeListenerRegistry());
        pickerDocumentActivity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pickerDocumentActivity, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pickerDocumentActivity, component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivityMembersInjector setters run after all Root and PlayNow
        // members are in place. If any of them writes a member already assigned above, its value
        // is the one that remains.
        AbstractLauncherActivityMembersInjector.setToastFactory(pickerDocumentActivity, component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pickerDocumentActivity, component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(pickerDocumentActivity, component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(pickerDocumentActivity, component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pickerDocumentActivity, component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(pickerDocumentActivity, component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pickerDocumentActivity, component.privateFolderModule());
        // This is the second lookup on sncConfigManagerProvider in this method. The first one
        // filled the mApiConfigManager field.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(pickerDocumentActivity, component.sncConfigManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setDataContainer(pickerDocumentActivity, component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(pickerDocumentActivity, component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(pickerDocumentActivity, component.castManagerProvider.get());
        // This is the second assignment from analyticsHelperProvider. The first one went to
        // mIntentFactory.
        pickerDocumentActivity.intentFactory = component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pickerDocumentActivity, component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(pickerDocumentActivity, component.assetLoaderProvider.get());
        // TabViewUtils is built with new here rather than taken from the component, so each
        // injection gets a separate instance.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(pickerDocumentActivity, new TabViewUtils());
        // The query helper is set through the AllFilesActivityFieldInjector helper, after all the
        // launcher members.
        AllFilesActivityFieldInjector.injectQueryLogicHelper(pickerDocumentActivity, component.fragmentQueryHelperProvider.get());
        SearchManager searchManager = component.searchManagerFactory.get();
    }
}
