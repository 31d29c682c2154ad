package com.minonia.android.ui.application;

import android.app.SearchManager;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.elroren.NoDimensionImageProcessor;
import app.gallery.DescriptionIntents;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.query3.QueryLogicHelper;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import storage.meter.StorageFeatures;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/**
 * Sets every injected member of a PickerDocumentActivity from the shared ApplicationComponent.
 * Besides the RootActivity and PlayNow groups, it also fills the AbstractLauncher and MainMenu
 * members. It holds no state apart from the component.
 */
final class PickerDocumentActivityInjector implements AndroidInjector {

    private final ApplicationComponent component;
    PickerDocumentActivityInjector(ApplicationComponent component) {this.component = component;}

    /**
     * The order is the RootActivity group, then PlayNow, then AbstractLauncher, then MainMenu. If
     * a provider throws partway, the members before it stay set and the rest stay unset.
     */
    @Override
    public void inject(Object instance) {
        // Passing anything other than a PickerDocumentActivity throws ClassCastException here,
        // before any member is touched.
        PickerDocumentActivity pickerDocumentActivity = (PickerDocumentActivity)instance;
        // The cast, not the provider's name, fixes what is injected; for example,
        // imageLoaderProvider supplies the StorageUpgradeIntents.
        pickerDocumentActivity.mApiConfigManager = ((SncConfigManager)component.sncConfigManagerProvider.get());
        // The provider itself is stored, so the feature manager is resolved only when the activity
        // calls get().
        pickerDocumentActivity.featureManagerProvider = component.featureManagerProvider;
        pickerDocumentActivity.notificationManager = ((NotificationFacade)component.notificationFacadeProvider.get());
        pickerDocumentActivity.mActivityRuntimeState = ((ActivityRuntimeState)component.activityProvider.get());
        // modelUtilSecondProvider also feeds injectAppInfo below, through a separate get() call.
        RootActivityMembersInjector.injectPackageNameHelper(pickerDocumentActivity, (AppInfoProvider)component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is asked again for injectAnalyticsService. Whether both members
        // share an instance depends on that provider's scope.
        pickerDocumentActivity.analytics = ((AnalyticsService)component.analyticsServiceProvider.get());
        pickerDocumentActivity.campaignService = ((CampaignService)component.campaignService.get());
        pickerDocumentActivity.analyticsSessionManager = ((AnalyticsSessionManager)component.analyticsSessionManagerProvider.get());
        pickerDocumentActivity.mPermissionManager = ((PermissionManager)component.permissionManagerProvider.get());
        pickerDocumentActivity.mActivityLauncher = ((ActivityLauncher)component.activityLauncherProvider.get());
        RootActivityMembersInjector.injectUtils(pickerDocumentActivity, (FileFormatHelper)component.dialogProvider.get());
        pickerDocumentActivity.mNabUtil = ((NabUtil)component.nabUtilProvider.get());
        pickerDocumentActivity.nabUiUtils = ((NabUiUtils)component.nabUiUtilsProvider.get());
        pickerDocumentActivity.mIntentFactory = ((IntentFactory)component.analyticsHelperProvider.get());
        pickerDocumentActivity.log = ((Logger)component.utilProvider.get());
        pickerDocumentActivity.preferenceManager = ((SyncPreferenceStore)component.configProvider2.get());
        // errorHelper() is a component method, called again on every injection.
        pickerDocumentActivity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(pickerDocumentActivity, (AccountPropertiesManager)component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectBroadcastHelper(pickerDocumentActivity, (LocalBroadcastManager)component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(pickerDocumentActivity, (SncConfigRequest)component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfo(pickerDocumentActivity, (AppInfoProvider)component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pickerDocumentActivity, (GroupDescriptionItemManager)component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(pickerDocumentActivity, (OfflineModeManager)component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(pickerDocumentActivity, (SearchSession)component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pickerDocumentActivity, (NetworkSwitchingDialogs)component.networkSwitchingDialogsProvider.get());
        pickerDocumentActivity.mBaseActivityUtils = ((ActivityHelper)component.baseActivityUtilsProvider.get());
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pickerDocumentActivity, (LargeFileWarningIntentFactory)component.alertProvider2.get());
        pickerDocumentActivity.mAuthenticationStorage = ((AuthenticationStorage)component.authStorageProvider.get());
        pickerDocumentActivity.mCustomTypefaceSpan = ((CustomTypefaceSpan)component.customTypefaceSpanProvider.get());
        // mediaMetadataProvider here, and selectionHelper below, are passed without a get() call.
        PlayNowActivityMembersInjector.injectMediaMetadataProvider(pickerDocumentActivity, component.mediaMetadataProvider);
        pickerDocumentActivity.dialogFactory = ((DialogFactory)component.dialogFactoryProvider.get());
        pickerDocumentActivity.mBundleFactory = ((BundleFactory)component.analyticsProvider5.get());
        pickerDocumentActivity.tosManger = ((TermsOfServicesManager)component.termsOfServicesManagerProvider.get());
        pickerDocumentActivity.castInteractionManager = ((CastPresenter)component.castController.get());
        PlayNowActivityMembersInjector.injectSelectionHelper(pickerDocumentActivity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(pickerDocumentActivity, (ModelUtilHolder)component.modelUtilHolderProvider.get());
        pickerDocumentActivity.jsonStore = ((JsonStore)component.jsonStoreProvider.get());
        pickerDocumentActivity.intentActivityManager = ((AuthController)component.authControllerProvider.get());
        PlayNowActivityMembersInjector.injectDataClassUtils(pickerDocumentActivity, (DataClassUtils)component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(pickerDocumentActivity, (NavigationMenuTracker)component.dialogBuilderFactory.get());
        pickerDocumentActivity.storageInfoUpdateController = ((StorageFeatures)component.storageInfoController.get());
        PlayNowActivityMembersInjector.injectLoggingHelper(pickerDocumentActivity, (LoggingHelper)component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pickerDocumentActivity, (BetaLabFeatureConfiguration)component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(pickerDocumentActivity, (AnalyticsService)component.analyticsServiceProvider.get());
        // A new registry is built for each injected activity, so this member is never shared.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pickerDocumentActivity, new AppModeListenerRegistry());
        pickerDocumentActivity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pickerDocumentActivity, (FeatureFlaggedHowToBackUpTracker)component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pickerDocumentActivity, (HowToBackUpSettingHelper)component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncher members start here. By this point every RootActivity and PlayNow
        // member has already been set.
        AbstractLauncherActivityMembersInjector.setToastFactory(pickerDocumentActivity, (ToastHelper)component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pickerDocumentActivity, (PreferenceStore)component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(pickerDocumentActivity, (VaultSyncManager)component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(pickerDocumentActivity, (StorageUpgradeIntents)component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pickerDocumentActivity, (NoDimensionImageProcessor)component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(pickerDocumentActivity, (ThreadFactory)component.threadFactoryProvider.get());
        // privateFolderModule() is a component method, called on each injection rather than read
        // from a provider.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pickerDocumentActivity, component.privateFolderModule());
        // sncConfigManagerProvider already supplied mApiConfigManager at the top. This is a
        // second, separate get() call for the same type.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(pickerDocumentActivity, (SncConfigManager)component.sncConfigManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setDataContainer(pickerDocumentActivity, (SlideshowManager)component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(pickerDocumentActivity, (DescriptionIntents)component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(pickerDocumentActivity, (CastSessionController)component.castManagerProvider.get());
        // analyticsHelperProvider already supplied mIntentFactory. Here the intentFactory field
        // receives its value from another get() call.
        pickerDocumentActivity.intentFactory = ((IntentFactory)component.analyticsHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pickerDocumentActivity, (AppLabelReplacer)component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(pickerDocumentActivity, (FontUtil)component.assetLoaderProvider.get());
        // A new TabViewUtils is built for each activity, like the AppModeListenerRegistry above.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(pickerDocumentActivity, new TabViewUtils());
        // QueryLogicHelper is the only MainMenu member and is the last member set.
        AllFilesActivityFieldInjector.injectQueryLogicHelper(pickerDocumentActivity, (QueryLogicHelper)component.fragmentQueryHelperProvider.get());
        SearchManager searchManager = (SearchManager)component.searchManagerFactory.get();
    }
}
