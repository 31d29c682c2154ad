package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.defaults.BetaLabFeatureConfiguration;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.AboutHelpInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import typeface.CustomTypefaceSpan;
import remote.description.GroupDescriptionItemManager;
import app.logout.ModelUtilHolder;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.help.urls.LegalUrlProvider;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import app.search.session.SearchSession;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;

/**
 * Sets the injected members of a HelpActivity. The root and play-now groups match those of the
 * other activity injectors, but no launcher group is set.
 */
final class HelpActivityInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  /**
   * The component is stored without a null check. A null component fails only when inject reads a
   * provider.
   */
  HelpActivityInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // A target of another type fails here with ClassCastException. A null target passes the cast
    // and fails with NullPointerException at the first member assignment.
    HelpActivity helpactivity = (HelpActivity) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    // Root activity members come first, then play-now activity members, and the help-specific
    // member comes last.
    helpactivity.mApiConfigManager = ((SncConfigManager) applicationcomponentimpl.apiConfigManagerProvider.get());
    helpactivity.featureManagerProvider = ApplicationComponentImpl.access$16400(applicationcomponentimpl);
    helpactivity.notificationManager = ((NotificationFacade) applicationcomponentimpl.notificationFacadeProvider.get());
    helpactivity.mActivityRuntimeState = ((ActivityRuntimeState) applicationcomponentimpl.activityProvider.get());
    RootActivityMembersInjector.injectMPackageNameHelper(helpactivity, ((AppInfoProvider) applicationcomponentimpl.modelUtilSecondProvider.get()));
    helpactivity.analytics = ((AnalyticsService) applicationcomponentimpl.analyticsServiceProvider.get());
    helpactivity.campaignService = ((CampaignService) applicationcomponentimpl.campaignService.get());
    helpactivity.analyticsSessionManager = ((AnalyticsSessionManager) applicationcomponentimpl.analyticsSessionManagerProvider.get());
    helpactivity.mPermissionManager = ((PermissionManager) applicationcomponentimpl.permissionManagerProvider.get());
    helpactivity.mActivityLauncher = ((ActivityLauncher) applicationcomponentimpl.activityLauncherProvider.get());
    RootActivityMembersInjector.injectUtils(helpactivity, ((FileFormatHelper) applicationcomponentimpl.dialogProvider.get()));
    helpactivity.mNabUtil = ((NabUtil) applicationcomponentimpl.nabUtilProvider.get());
    helpactivity.nabUiUtils = ((NabUiUtils) applicationcomponentimpl.nabUiUtilsProvider.get());
    helpactivity.mIntentFactory = ((IntentFactory) applicationcomponentimpl.analyticsHelperProvider.get());
    helpactivity.log = ((Logger) applicationcomponentimpl.utilProvider.get());
    helpactivity.preferenceManager = ((SyncPreferenceStore) applicationcomponentimpl.configProvider2.get());
    helpactivity.errorDisplayerFactory = applicationcomponentimpl.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(helpactivity, ((AccountPropertiesManager) applicationcomponentimpl.accountPropertiesManagerProvider.get()));
    RootActivityMembersInjector.injectLocalBroadcastManager(helpactivity, ((androidx.localbroadcastmanager.content.LocalBroadcastManager) applicationcomponentimpl.clockProvider.get()));
    RootActivityMembersInjector.injectSncConfigRequest(helpactivity, ((SncConfigRequest) applicationcomponentimpl.sncConfigRequestProvider.get()));
    // This is the second get() on modelUtilSecondProvider. Whether it yields the same object as
    // the package name helper depends on the provider's scope.
    PlayNowActivityMembersInjector.injectPackageNameHelper(helpactivity, ((AppInfoProvider) applicationcomponentimpl.modelUtilSecondProvider.get()));
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(helpactivity, ((GroupDescriptionItemManager) applicationcomponentimpl.analyticsProvider6.get()));
    PlayNowActivityMembersInjector.injectOfflineModeManager(helpactivity, ((OfflineModeManager) applicationcomponentimpl.accountProvider2.get()));
    PlayNowActivityMembersInjector.injectReachability(helpactivity, ((SearchSession) applicationcomponentimpl.preferencesProvider2.get()));
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(helpactivity, ((NetworkSwitchingDialogs) applicationcomponentimpl.networkSwitchingDialogsProvider.get()));
    helpactivity.mBaseActivityUtils = ((ActivityHelper) applicationcomponentimpl.baseActivityUtilsProvider.get());
    PlayNowActivityMembersInjector.injectWarningFactory(helpactivity, ((LargeFileWarningIntentFactory) applicationcomponentimpl.alertProvider2.get()));
    helpactivity.mAuthenticationStorage = ((AuthenticationStorage) applicationcomponentimpl.authStorageProvider.get());
    helpactivity.mCustomTypefaceSpan = ((CustomTypefaceSpan) applicationcomponentimpl.customTypefaceSpanProvider.get());
    PlayNowActivityMembersInjector.injectBundleProvider(helpactivity, ApplicationComponentImpl.access$70000(applicationcomponentimpl));
    helpactivity.dialogFactory = ((DialogFactory) applicationcomponentimpl.dialogFactoryProvider.get());
    helpactivity.mBundleFactory = ((BundleFactory) applicationcomponentimpl.analyticsProvider5.get());
    helpactivity.tosManger = ((TermsOfServicesManager) applicationcomponentimpl.termsOfServicesManagerProvider.get());
    helpactivity.castInteractionManager = ((CastPresenter) applicationcomponentimpl.castController.get());
    // selectionHelper is passed as the field itself, without calling get().
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(helpactivity, applicationcomponentimpl.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(helpactivity, ((ModelUtilHolder) applicationcomponentimpl.modelUtilHolderProvider.get()));
    helpactivity.jsonStore = ((JsonStore) applicationcomponentimpl.jsonStoreProvider.get());
    helpactivity.intentActivityManager = ((AuthController) applicationcomponentimpl.authControllerProvider.get());
    PlayNowActivityMembersInjector.injectDataClassUtils(helpactivity, ((DataClassUtils) applicationcomponentimpl.dataClassUtilsProvider.get()));
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(helpactivity, ((NavigationMenuTracker) applicationcomponentimpl.dialogBuilderFactory.get()));
    helpactivity.storageInfoUpdateController = ((StorageFeatures) applicationcomponentimpl.storageInfoController.get());
    PlayNowActivityMembersInjector.injectLoggingHelper(helpactivity, ((LoggingHelper) applicationcomponentimpl.connectivityFactory.get()));
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(helpactivity, ((BetaLabFeatureConfiguration) applicationcomponentimpl.featureFlagsProvider.get()));
    // analyticsServiceProvider is read again here. Sharing one object with the analytics member
    // depends on scope.
    PlayNowActivityMembersInjector.injectAnalyticsService(helpactivity, ((AnalyticsService) applicationcomponentimpl.analyticsServiceProvider.get()));
    // Every injected HelpActivity gets a new registry, so registered listeners are never shared
    // between activities.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(helpactivity, new AppModeListenerRegistry());
    helpactivity.obtaZoCopyResultHandler = applicationcomponentimpl.obtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(helpactivity, ((FeatureFlaggedHowToBackUpTracker) applicationcomponentimpl.uiEventProvider.get()));
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(helpactivity, ((HowToBackUpSettingHelper) applicationcomponentimpl.howToBackUpSettingHelperProvider.get()));
    // This is the only member specific to HelpActivity. It is set after all the shared groups.
    AboutHelpInjector.b(helpactivity, ((LegalUrlProvider) applicationcomponentimpl.localizationProvider.get()));
  }
}
