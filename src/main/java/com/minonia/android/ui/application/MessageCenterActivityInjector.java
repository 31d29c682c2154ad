package com.minonia.android.ui.application;

import app.analytics5.AnalyticsInboxManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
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
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivityMembersInjector;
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
import app.gallery.DescriptionIntents;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.search.session.SearchSession;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import storage.meter.StorageFeatures;
import app.alarm.StorageUpgradeIntents;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/**
 * Fills every injectable field of a MessageCenterActivity in three groups. The first is the same
 * Root and PlayNow set used by WebPageActivityMembersInjector. The AbstractLauncher setters
 * follow, and the inbox manager comes last. The cast on each line, not the provider name, fixes a
 * value's type.
 */
final class MessageCenterActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    MessageCenterActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An instance of the wrong type throws ClassCastException here. A null instance throws
        // NullPointerException at the first assignment.
        MessageCenterActivity activity = (MessageCenterActivity)instance;
        activity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get();
        // This is kept as a provider so the activity resolves the feature manager itself.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        activity.notificationManager = (NotificationFacade)this.component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = (ActivityRuntimeState)this.component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        activity.analytics = (AnalyticsService)this.component.analyticsServiceProvider.get();
        activity.campaignService = (CampaignService)this.component.campaignService.get();
        activity.analyticsSessionManager = (AnalyticsSessionManager)this.component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.mActivityLauncher = (ActivityLauncher)this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, (FileFormatHelper)this.component.dialogProvider.get());
        activity.mNabUtil = (NabUtil)this.component.nabUtilProvider.get();
        activity.nabUiUtils = (NabUiUtils)this.component.nabUiUtilsProvider.get();
        activity.mIntentFactory = (IntentFactory)this.component.analyticsHelperProvider.get();
        activity.log = (Logger)this.component.utilProvider.get();
        activity.preferenceManager = (SyncPreferenceStore)this.component.configProvider2.get();
        // This comes from a component method called on each injection rather than from a provider
        // field.
        activity.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, (AccountPropertiesManager)this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, (LocalBroadcastManager)this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, (SncConfigRequest)this.component.sncConfigRequestProvider.get());
        // This is a second get() on the package-name provider, this time through the PlayNow
        // helper. Whether it returns the same object as above depends on that provider's scope.
        PlayNowActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider)this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, (GroupDescriptionItemManager)this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, (OfflineModeManager)this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, (SearchSession)this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, (NetworkSwitchingDialogs)this.component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = (ActivityHelper)this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, (LargeFileWarningIntentFactory)this.component.alertProvider2.get());
        activity.mAuthenticationStorage = (AuthenticationStorage)this.component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = (CustomTypefaceSpan)this.component.customTypefaceSpanProvider.get();
        // The provider itself is passed, which defers resolution to the activity.
        PlayNowActivityMembersInjector.injectAppDependency(activity, ApplicationComponentImpl.getAppDependencyProvider(this.component));
        activity.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
        activity.mBundleFactory = (BundleFactory)this.component.analyticsProvider5.get();
        activity.tosManger = (TermsOfServicesManager)this.component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = (CastPresenter)this.component.castController.get();
        // The component's selectionHelper field is passed as is, so every activity injected by
        // this component gets the object that field holds.
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, (ModelUtilHolder)this.component.modelUtilHolderProvider.get());
        activity.jsonStore = (JsonStore)this.component.jsonStoreProvider.get();
        activity.intentActivityManager = (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, (DataClassUtils)this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, (NavigationMenuTracker)this.component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = (StorageFeatures)this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, (LoggingHelper)this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, (BetaLabFeatureConfiguration)this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, (AnalyticsService)this.component.analyticsServiceProvider.get());
        // A new registry is built on each injection, so registries are never shared between
        // activity instances.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        activity.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, (FeatureFlaggedHowToBackUpTracker)this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, (HowToBackUpSettingHelper)this.component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncher setters run after the Root and PlayNow groups. If one of them
        // writes a field set earlier, its value is the one kept.
        AbstractLauncherActivityMembersInjector.setToastFactory(activity, (ToastHelper)this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, (PreferenceStore)this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, (VaultSyncManager)this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, (StorageUpgradeIntents)this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, (NoDimensionImageProcessor)this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(activity, (ThreadFactory)this.component.threadFactoryProvider.get());
        // The private folder API comes from a component method called on each injection, not from
        // a provider field.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, this.component.createPrivateFolderManagerApi());
        // The config manager is fetched again through Provider, separately from the
        // mApiConfigManager assignment at the top. The two get() calls are independent.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(activity, (SlideshowManager)this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, (DescriptionIntents)this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(activity, (CastSessionController)this.component.castManagerProvider.get());
        // intentFactory uses the same provider as mIntentFactory but through its own get() call.
        activity.intentFactory = (IntentFactory)this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, (AppLabelReplacer)this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(activity, (FontUtil)this.component.assetLoaderProvider.get());
        // A new TabViewUtils is created for each activity, so nothing is shared with other
        // injections.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
        // This is set last and reached through an Provider cast, like the config and
        // permission managers.
        MessageCenterActivityMembersInjector.injectAnalyticsInboxManager(activity, (AnalyticsInboxManager)((Provider)ApplicationComponentImpl.getAnalyticsInboxManagerProvider(this.component)).get());
    }
}
