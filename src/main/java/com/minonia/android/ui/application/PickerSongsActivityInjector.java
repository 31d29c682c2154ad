/*
 * Fills the members of a PickerSongsActivity. The members span several layers: some are assigned
 * straight to fields, and others go through static helpers on RootActivityMembersInjector,
 * PlayNowActivityMembersInjector, AbstractLauncherActivityMembersInjector,
 * AllFilesActivityFieldInjector and PickerSongsActivityMembers. Most values come from one get call
 * on a provider held by the application component at inject time. The AppModeListenerRegistry, the
 * TabViewUtils and the AddCollectionToPlayNowTaskFactory are constructed here instead, so every
 * inject call gives the activity new instances of those three.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import tabs.TabViewUtils;
import permission.PermissionManager;
import offlinemode.auth.AuthController;
import android.app.SearchManager;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivityMembers;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.addcollection.AddCollectionToPlayNowTaskFactory;


final class PickerSongsActivityInjector
    implements AndroidInjector {

  private final ApplicationComponent component;

  PickerSongsActivityInjector(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    // Any object that is not a PickerSongsActivity fails this cast with ClassCastException before
    // a single member is written.
    PickerSongsActivity instance = (PickerSongsActivity) object;
    // This provider is read through a Provider cast. The same cast is used again below when
    // the content layer receives its config manager.
    instance.mApiConfigManager =
        (SncConfigManager) ((Provider) component.sncConfigManagerProvider).get();
    // The provider itself is stored, not a value from it, unlike the neighbouring members, so the
    // activity obtains its feature manager only when it asks for one.
    instance.featureManagerProvider = component.featureManagerProvider;
    instance.notificationManager = component.notificationManagerProvider.get();
    instance.mActivityRuntimeState = component.activityProvider.get();
    // modelUtilSecondProvider is read again for the app info provider further down. The two
    // members receive the same object only if that provider hands out a shared instance.
    RootActivityMembersInjector.injectPackageNameHelper(instance,
        component.modelUtilSecondProvider.get());
    // analyticsServiceProvider is read a second time for
    // PlayNowActivityMembersInjector.injectAnalyticsService, so the same rule about shared
    // instances applies to those two members.
    instance.analytics = component.analyticsServiceProvider.get();
    instance.campaignService =
        component.campaignService.get();
    instance.analyticsSessionManager =
        component.analyticsSessionManagerProvider.get();
    // As with the config manager, the permission manager is fetched through a raw Provider and
    // then cast, here to PermissionManager.
    instance.mPermissionManager =
        (PermissionManager) ((Provider) component.permissionFactory).get();
    instance.mActivityLauncher = component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(instance, component.dialogProvider.get());
    instance.mNabUtil = component.nabUtilProvider.get();
    instance.nabUiUtils = component.nabUiUtilsProvider.get();
    // analyticsHelperProvider also fills intentFactory later on, so the activity holds two
    // intent-factory members read from the same provider.
    instance.mIntentFactory = component.analyticsHelperProvider.get();
    instance.log = component.utilProvider.get();
    instance.preferenceManager =
        component.configProvider2
            .get();
    // errorHelper() is a method on the component rather than a provider field, and it is called
    // once per inject.
    instance.errorDisplayerFactory = component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(instance,
        component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(instance,
        component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(instance,
        component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectAppInfoProvider(instance,
        component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance,
        component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(instance,
        component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(instance,
        component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance,
        component.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(instance,
        component.alertProvider2.get());
    instance.mAuthenticationStorage =
        component.authStorageProvider.get();
    instance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
    // The visual list helper is handed over as the component holds it, with no get call. The
    // selection helper below is passed the same way.
    PlayNowActivityMembersInjector.injectSharedDependency(instance, component.visualListHelper);
    instance.dialogFactory = component.dialogFactoryProvider.get();
    instance.mBundleFactory = component.analyticsProvider5.get();
    instance.tosManger = component.tosManagerProvider.get();
    instance.castInteractionManager = component.castController.get();
    PlayNowActivityMembersInjector.injectSelectionHelper(instance, component.selectionHelper);
    PlayNowActivityMembersInjector.injectModelUtilHolder(instance,
        component.modelUtilHolderProvider.get());
    instance.jsonStore = component.jsonStoreProvider.get();
    // authStorageProvider2 is read through a raw Provider and cast to AuthController before it is
    // stored in intentActivityManager.
    instance.intentActivityManager =
        (AuthController) ((Provider) component.authStorageProvider2).get();
    PlayNowActivityMembersInjector.injectDataClassUtils(instance,
        component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(instance,
        component.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = component.storageInfoController
        .get();
    PlayNowActivityMembersInjector.injectLoggingHelper(instance,
        component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance,
        component.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(instance,
        component.analyticsServiceProvider.get());
    // A new registry is built for every inject call, so no two activities share one through this
    // injector.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(instance, new AppModeListenerRegistry());
    // highlightsMigratorProvider() is a component method call, not a get on a provider field, and
    // its result goes straight into the field.
    instance.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(instance,
        component.dialogUtilProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance,
        component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setToastFactory(instance,
        component.toastFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance,
        component.preferencesEndPointProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance,
        component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance,
        component.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance,
        component.noDimensionImageScannerProvider.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(instance,
        component.threadFactoryProvider.get());
    // privateFolderManagerApi() is likewise a component method, so its value is obtained fresh at
    // this point of the injection.
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance,
        component.privateFolderManagerApi());
    // This is the second read of the Provider config-manager provider, this time for the
    // content-layer member.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(instance,
        (SncConfigManager) ((Provider) component.sncConfigManagerProvider).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(instance,
        component.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(instance,
        component.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(instance,
        component.castManagerProvider.get());
    instance.intentFactory = component.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance,
        component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(instance, component.assetLoaderProvider.get());
    // TabViewUtils is constructed directly, so each activity gets its own instance rather than one
    // from the component.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
    // This helper belongs to the all-files activity layer and is filled before the
    // PickerSongsActivityMembers helpers that follow.
    AllFilesActivityFieldInjector.injectQueryLogicHelper(instance,
        component.resourceSpecProvider.get());
    SearchManager manager = component.searchManagerProvider.get();
    PickerSongsActivityMembers.injectViewHelper(instance,
        component.dialogHelperProvider.get());
    // The task factory receives providers, not values, so it can read them later when it runs.
    // coroutineContextProvider is passed as the third, ninth and tenth arguments, so those three
    // parameters all get the same provider object.
    PickerSongsActivityMembers.injectSongsSettings(instance,
        new AddCollectionToPlayNowTaskFactory(component.utilProvider,
            component.playNowRepositoryProvider, component.coroutineContextProvider,
            component.toastFactoryProvider, component.collectionDescriptionProvider,
            component.sncConfigManagerProvider, component.playlistManagerProvider,
            component.analyticsHelperProvider, component.coroutineContextProvider,
            component.coroutineContextProvider));
    // The feedback handler is filled last and is read through the same Provider cast as the
    // config manager.
    PickerSongsActivityMembers.injectAppFeedback(instance,
        (AppFeedbackHandler) ((Provider) component.appFeedbackProvider).get());
  }
}
