/*
 * Fills the injectable members of a NotificationSettingsActivity from the providers of one
 * ApplicationComponent. The component is fixed at construction and only read afterwards. inject
 * casts the instance and then assigns members one at a time, either directly or through the static
 * helpers of RootActivityMembersInjector, PlayNowActivityMembersInjector and
 * NotificationSettingsActivity_MembersInjector. Most values are resolved with get() at the moment
 * inject runs, while a few are passed on without get(). Until inject has run, these members keep
 * whatever values the activity gave them itself.
 */
package com.minonia.android.ui.application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity_MembersInjector;
import dagger.android.AndroidInjector;

final class NotificationSettingsActivityInjector implements AndroidInjector {

    /**
     * Every value injected below comes from this component.
     */
    private final ApplicationComponent component;
    NotificationSettingsActivityInjector(ApplicationComponent component) {this.component = component;}

    @Override
    public void inject(Object instance) {
        // An argument of any other type fails here with ClassCastException before any member is
        // assigned, so a wrong type leaves the instance untouched.
        NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity)instance;
        // The cast, not the provider's name, fixes what is injected; for example, clockProvider
        // supplies the LocalBroadcastManager.
        notificationSettingsActivity.mApiConfigManager = component.sncConfigManagerProvider.get();
        // The activity stores the provider, not a resolved value, so the feature manager is looked
        // up only when the activity calls get on it.
        notificationSettingsActivity.featureManagerProvider = component.featureManagerProvider;
        notificationSettingsActivity.notificationManager = component.notificationFacadeProvider.get();
        notificationSettingsActivity.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is asked again further down for the PlayNow package-name helper.
        // Whether the two calls return one shared instance depends on how that provider is scoped.
        RootActivityMembersInjector.injectMPackageNameHelper(notificationSettingsActivity, component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is queried a second time for the PlayNow analytics service, so
        // both members hold whatever that provider returns on each call.
        notificationSettingsActivity.analytics = component.analyticsServiceProvider.get();
        notificationSettingsActivity.campaignService = component.campaignService.get();
        notificationSettingsActivity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        notificationSettingsActivity.mPermissionManager = component.permissionManagerProvider.get();
        notificationSettingsActivity.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(notificationSettingsActivity, component.dialogProvider.get());
        notificationSettingsActivity.mNabUtil = component.nabUtilProvider.get();
        notificationSettingsActivity.nabUiUtils = component.nabUiUtilsProvider.get();
        notificationSettingsActivity.mIntentFactory = component.analyticsHelperProvider.get();
        notificationSettingsActivity.log = component.utilProvider.get();
        notificationSettingsActivity.preferenceManager = component.configProvider2.get();
        // errorHelper() and, further down, highlightsMigratorProvider() are method calls on the
        // component rather than provider lookups. Their results are produced when inject reaches
        // these lines.
        notificationSettingsActivity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(notificationSettingsActivity, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(notificationSettingsActivity, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(notificationSettingsActivity, component.sncConfigRequestProvider.get());
        // This is the second lookup on modelUtilSecondProvider, this time passed to the PlayNow
        // helper rather than the Root helper.
        PlayNowActivityMembersInjector.injectPackageNameHelper(notificationSettingsActivity, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(notificationSettingsActivity, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(notificationSettingsActivity, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(notificationSettingsActivity, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(notificationSettingsActivity, component.networkSwitchingDialogsProvider.get());
        notificationSettingsActivity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(notificationSettingsActivity, component.alertProvider2.get());
        notificationSettingsActivity.mAuthenticationStorage = component.authStorageProvider.get();
        notificationSettingsActivity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // mediaMetadataProvider and, further down, selectionHelper are handed over as the
        // component holds them, with no get() call, unlike the values around them.
        PlayNowActivityMembersInjector.injectBundleProvider(notificationSettingsActivity, component.mediaMetadataProvider);
        notificationSettingsActivity.dialogFactory = component.dialogFactoryProvider.get();
        notificationSettingsActivity.mBundleFactory = component.analyticsProvider5.get();
        notificationSettingsActivity.tosManger = component.termsOfServicesManagerProvider.get();
        notificationSettingsActivity.castInteractionManager = component.castController.get();
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(notificationSettingsActivity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(notificationSettingsActivity, component.modelUtilHolderProvider.get());
        notificationSettingsActivity.jsonStore = component.jsonStoreProvider.get();
        notificationSettingsActivity.intentActivityManager = component.authControllerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(notificationSettingsActivity, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(notificationSettingsActivity, component.dialogBuilderFactory.get());
        notificationSettingsActivity.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(notificationSettingsActivity, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(notificationSettingsActivity, component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(notificationSettingsActivity, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created for each injection, so every activity instance
        // gets its own registry instead of one taken from the component.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(notificationSettingsActivity, new AppModeListenerRegistry());
        notificationSettingsActivity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(notificationSettingsActivity, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(notificationSettingsActivity, component.howToBackUpSettingHelperProvider.get());
        // The only member set through the activity's own injector helper. It is assigned last,
        // after all the Root and PlayNow members.
        NotificationSettingsActivity_MembersInjector.injectNotificationAnalytics(notificationSettingsActivity, component.analyticsChannelReporterProvider.get());
    }
}
