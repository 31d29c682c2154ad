package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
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
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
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
import app.elroren.NoDimensionImageProcessor;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.search.session.SearchSession;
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
 * Injects the dependencies of {@link SupportActivity}.
 */
final class SupportActivityInjector
  implements AndroidInjector
{
  /**
   * The component is the only state kept. Every dependency is looked up from it each time inject
   * runs, not when the injector is built.
   */
  private final ApplicationComponent component;
  
  SupportActivityInjector(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Fills the activity's fields from the component. The argument must be a SupportActivity, or a
   * ClassCastException is thrown. A null argument throws NullPointerException at the first field
   * write. Fields written before a failing provider call stay set.
   */
  @Override
  public final void inject(Object paramObject)
  {
    SupportActivity activity = (SupportActivity)paramObject;
    // The same provider is read again for setApiConfigManager further down. Each field gets
    // whatever that provider returns on its call.
    activity.mApiConfigManager = ((SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    // The provider itself is stored, not an instance, so the activity decides when to resolve it.
    activity.featureManagerProvider = ApplicationComponent.provideFeatureManagerProvider(component);
    activity.notificationManager = ((NotificationFacade)component.notificationFacadeProvider.get());
    activity.mActivityRuntimeState = ((ActivityRuntimeState)component.activityProvider.get());
    // Calls through RootActivityMembersInjector, PlayNowActivityMembersInjector and
    // AbstractLauncherActivityMembersInjector set fields that are reached through those helpers.
    // modelUtilSecondProvider is read again for injectAppInfoProvider below.
    RootActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider)component.modelUtilSecondProvider.get());
    activity.analytics = ((AnalyticsService)component.analyticsServiceProvider.get());
    activity.campaignService = ((CampaignService)component.campaignService.get());
    activity.analyticsSessionManager = ((AnalyticsSessionManager)component.analyticsSessionManagerProvider.get());
    activity.mPermissionManager = ((PermissionManager)((Provider)ApplicationComponent.provideLegacyPermissionManagerProvider(component)).get());
    activity.mActivityLauncher = ((ActivityLauncher)component.activityLauncherProvider.get());
    RootActivityMembersInjector.injectUtils(activity, (FileFormatHelper)component.dialogProvider.get());
    activity.mNabUtil = ((NabUtil)component.nabUtilProvider.get());
    activity.nabUiUtils = ((NabUiUtils)component.nabUiUtilsProvider.get());
    // analyticsHelperProvider is read again for intentFactory near the end, so both fields are
    // filled from one provider.
    activity.mIntentFactory = ((IntentFactory)component.analyticsHelperProvider.get());
    activity.log = ((Logger)component.utilProvider.get());
    activity.preferenceManager = ((SyncPreferenceStore)component.configProvider2.get());
    // This comes from a method on the component rather than from a provider's get().
    activity.errorDisplayerFactory = component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(activity, (AccountPropertiesManager)component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(activity, (LocalBroadcastManager)component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(activity, (SncConfigRequest)component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectAppInfoProvider(activity, (AppInfoProvider)component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, (GroupDescriptionItemManager)component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(activity, (OfflineModeManager)component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(activity, (SearchSession)component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, (NetworkSwitchingDialogs)component.networkSwitchingDialogsProvider.get());
    activity.mBaseActivityUtils = ((ActivityHelper)component.baseActivityUtilsProvider.get());
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, (LargeFileWarningIntentFactory)component.alertProvider2.get());
    activity.mAuthenticationStorage = ((AuthenticationStorage)component.authStorageProvider.get());
    activity.mCustomTypefaceSpan = ((CustomTypefaceSpan)component.customTypefaceSpanProvider.get());
    // A provider is passed here rather than a resolved instance.
    PlayNowActivityMembersInjector.injectHelper(activity, ApplicationComponent.provideExternalHelperProvider(component));
    activity.dialogFactory = ((DialogFactory)component.dialogFactoryProvider.get());
    activity.mBundleFactory = ((BundleFactory)component.analyticsProvider5.get());
    activity.tosManger = ((TermsOfServicesManager)component.termsOfServicesManagerProvider.get());
    activity.castInteractionManager = ((CastPresenter)component.castController.get());
    // The component field is handed over directly, with no get() call.
    PlayNowActivityMembersInjector.injectSelectionHelper(activity, component.selectionHelper);
    PlayNowActivityMembersInjector.injectModelUtilHolder(activity, (ModelUtilHolder)component.modelUtilHolderProvider.get());
    activity.jsonStore = ((JsonStore)component.jsonStoreProvider.get());
    activity.intentActivityManager = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    PlayNowActivityMembersInjector.injectDataClassUtils(activity, (DataClassUtils)component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, (NavigationMenuTracker)component.dialogBuilderFactory.get());
    activity.storageInfoUpdateController = ((StorageFeatures)component.storageInfoController.get());
    PlayNowActivityMembersInjector.injectLoggingHelper(activity, (LoggingHelper)component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, (BetaLabFeatureConfiguration)component.featureFlagsProvider.get());
    // This is the same analyticsServiceProvider that filled the analytics field above.
    PlayNowActivityMembersInjector.injectAnalyticsService(activity, (AnalyticsService)component.analyticsServiceProvider.get());
    // A new registry is built for every injected activity. Listeners added on one activity are
    // therefore not shared with another.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
    activity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, (FeatureFlaggedHowToBackUpTracker)component.howToBackUpTrackerProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, (HowToBackUpSettingHelper)component.howToBackUpSettingHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setToastFactory(activity, (ToastHelper)component.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, (PreferenceStore)component.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, (VaultSyncManager)component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, (StorageUpgradeIntents)component.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, (NoDimensionImageProcessor)component.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(activity, (ThreadFactory)component.threadFactoryProvider.get());
    // This comes from a component method, not from a provider's get().
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, component.privateFolderModule());
    AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, (SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(activity, (SlideshowManager)component.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, (DescriptionIntents)component.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(activity, (CastSessionController)component.castManagerProvider.get());
    activity.intentFactory = ((IntentFactory)component.analyticsHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, (AppLabelReplacer)component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(activity, (FontUtil)component.assetLoaderProvider.get());
    // This is also created fresh for each activity instead of being taken from the component.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
    // As with featureManagerProvider, the provider is stored and resolved later by the activity.
    activity.fragmentScreenProvider = ApplicationComponent.provideFragmentScreenProvider(component);
  }
}
