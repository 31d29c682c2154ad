/*
 * Fills the dependencies of a HelpActivity from the shared application component. inject casts the
 * target, then reads each value from a component provider or helper method. It stores each value
 * by direct field write or through the RootActivity and PlayNowActivity static helpers, finishing
 * with a localization value passed through AboutHelpInjector.b. Up to that step it matches the
 * ConnectionsViewPager injector step for step. Where that one continues with the
 * AbstractLauncherActivity setters, this one ends with AboutHelpInjector.b.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AboutHelpInjector;
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;

final class HelpActivityInjector implements AndroidInjector {
  /**
   * Set once in the constructor; every value inject hands out is read from this component.
   */
  private final ApplicationComponentImpl component;

  HelpActivityInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // Any other type fails with ClassCastException before a member is written.
    HelpActivity helpactivity = (HelpActivity) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    // Like every provider here, apiConfigManagerProvider is read at the moment inject runs, so
    // calling inject twice reads each provider twice.
    helpactivity.mApiConfigManager = applicationcomponentimpl.apiConfigManagerProvider.get();
    // Taken from the component's static accessor access$16400 instead of a provider get().
    helpactivity.featureManagerProvider = ApplicationComponentImpl.access$16400(applicationcomponentimpl);
    helpactivity.notificationManager = applicationcomponentimpl.notificationFacadeProvider.get();
    helpactivity.mActivityRuntimeState = applicationcomponentimpl.activityProvider.get();
    RootActivityMembersInjector.injectMPackageNameHelper(helpactivity, applicationcomponentimpl.modelUtilSecondProvider.get());
    // analyticsServiceProvider is read again for injectAnalyticsService further down. The two
    // members share an object only if the provider returns the same one on each get().
    helpactivity.analytics = applicationcomponentimpl.analyticsServiceProvider.get();
    helpactivity.campaignService = applicationcomponentimpl.campaignService.get();
    helpactivity.analyticsSessionManager = applicationcomponentimpl.analyticsSessionManagerProvider.get();
    helpactivity.mPermissionManager = applicationcomponentimpl.permissionManagerProvider.get();
    helpactivity.mActivityLauncher = applicationcomponentimpl.activityLauncherProvider.get();
    // The RootActivityMembersInjector helpers set their members through static methods. The direct
    // assignments need members visible from this package, since HelpActivity lives in another one.
    RootActivityMembersInjector.injectUtils(helpactivity, applicationcomponentimpl.dialogProvider.get());
    helpactivity.mNabUtil = applicationcomponentimpl.nabUtilProvider.get();
    helpactivity.nabUiUtils = applicationcomponentimpl.nabUiUtilsProvider.get();
    helpactivity.mIntentFactory = applicationcomponentimpl.analyticsHelperProvider.get();
    helpactivity.log = applicationcomponentimpl.utilProvider.get();
    helpactivity.preferenceManager = applicationcomponentimpl.configProvider2.get();
    // errorHelper() is a component method, called anew on each inject rather than read from a
    // provider field.
    helpactivity.errorDisplayerFactory = applicationcomponentimpl.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(helpactivity, applicationcomponentimpl.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(helpactivity, applicationcomponentimpl.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(helpactivity, applicationcomponentimpl.sncConfigRequestProvider.get());
    // Second get() on modelUtilSecondProvider; the first fed injectMPackageNameHelper above.
    PlayNowActivityMembersInjector.injectPackageNameHelper(helpactivity, applicationcomponentimpl.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(helpactivity, applicationcomponentimpl.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(helpactivity, applicationcomponentimpl.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(helpactivity, applicationcomponentimpl.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(helpactivity, applicationcomponentimpl.networkSwitchingDialogsProvider.get());
    helpactivity.mBaseActivityUtils = applicationcomponentimpl.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(helpactivity, applicationcomponentimpl.alertProvider2.get());
    helpactivity.mAuthenticationStorage = applicationcomponentimpl.authStorageProvider.get();
    helpactivity.mCustomTypefaceSpan = applicationcomponentimpl.customTypefaceSpanProvider.get();
    // Supplied through the static accessor access$70000 rather than a get() call.
    PlayNowActivityMembersInjector.injectBundleProvider(helpactivity, ApplicationComponentImpl.access$70000(applicationcomponentimpl));
    helpactivity.dialogFactory = applicationcomponentimpl.dialogFactoryProvider.get();
    helpactivity.mBundleFactory = applicationcomponentimpl.analyticsProvider5.get();
    helpactivity.tosManger = applicationcomponentimpl.termsOfServicesManagerProvider.get();
    helpactivity.castInteractionManager = applicationcomponentimpl.castController.get();
    // selectionHelper goes in as the field itself, without get(), unlike the values around it.
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(helpactivity, applicationcomponentimpl.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(helpactivity, applicationcomponentimpl.modelUtilHolderProvider.get());
    helpactivity.jsonStore = applicationcomponentimpl.jsonStoreProvider.get();
    helpactivity.intentActivityManager = applicationcomponentimpl.authControllerProvider.get();
    PlayNowActivityMembersInjector.injectDataClassUtils(helpactivity, applicationcomponentimpl.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(helpactivity, applicationcomponentimpl.dialogBuilderFactory.get());
    helpactivity.storageInfoUpdateController = applicationcomponentimpl.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(helpactivity, applicationcomponentimpl.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(helpactivity, applicationcomponentimpl.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(helpactivity, applicationcomponentimpl.analyticsServiceProvider.get());
    // A fresh AppModeListenerRegistry is made per injection, so each HelpActivity injected here
    // gets its own.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(helpactivity, new AppModeListenerRegistry());
    // Another component method, called on each inject.
    helpactivity.obtaZoCopyResultHandler = applicationcomponentimpl.obtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(helpactivity, applicationcomponentimpl.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(helpactivity, applicationcomponentimpl.howToBackUpSettingHelperProvider.get());
    // The localization value is the only member this injector sets that the ConnectionsViewPager
    // injector does not. It is written last, after all the RootActivity and PlayNowActivity
    // members.
    AboutHelpInjector.b(helpactivity, applicationcomponentimpl.localizationProvider.get());
  }
}
