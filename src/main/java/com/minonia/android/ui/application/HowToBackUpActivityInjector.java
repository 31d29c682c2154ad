/*
 * Fills the members of a HowToBackUpActivity from the shared ApplicationComponent, partly by
 * direct field assignment and partly through the static setters of RootActivityMembersInjector and
 * PlayNowActivityMembersInjector. Most bindings are resolved with get() at the moment inject runs.
 * A few, such as the feature manager, the feature toggles and selectionHelper, are handed over
 * unresolved for the activity to use later. The injector holds no state besides the component, so
 * each inject call asks the component afresh for every value.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.settings.backup.HowToBackUpActivity;
import offlinemode.auth.AuthController;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;
import permission.PermissionManager;
import javax.inject.Provider;

final class HowToBackUpActivityInjector implements AndroidInjector<HowToBackUpActivity> {
    private final ApplicationComponent component;

    HowToBackUpActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(HowToBackUpActivity howToBackUpActivity) {
        // The accessor's result is cast to Provider before get(). The cast throws
        // ClassCastException if the accessor returns any other type.
        howToBackUpActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.sncConfigManagerProvider(this.component)).get();
        // Stored as the provider object itself rather than as a value, so the lookup happens
        // whenever the activity asks, not during inject.
        howToBackUpActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        howToBackUpActivity.notificationManager = this.component.notificationFacadeProvider.get();
        howToBackUpActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider is read again further down for injectPackageNameHelper, so
        // inject calls get() on it twice; whether both slots hold one instance depends on how the
        // component scopes that binding.
        RootActivityMembersInjector.injectMPackageNameHelper(howToBackUpActivity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is likewise read a second time for
        // PlayNowActivityMembersInjector.injectAnalyticsService, so the same scoping point
        // applies.
        howToBackUpActivity.analytics = this.component.analyticsServiceProvider.get();
        howToBackUpActivity.campaignService = this.component.campaignService.get();
        howToBackUpActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        howToBackUpActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponent.permissionManagerProvider(this.component)).get();
        howToBackUpActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(howToBackUpActivity, this.component.dialogProvider.get());
        howToBackUpActivity.mNabUtil = this.component.nabUtilProvider.get();
        howToBackUpActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // mIntentFactory is filled from analyticsHelperProvider, the same binding that gives
        // PermissionNotificationCancelledReceiver its IntentFactory; trace it by that binding.
        howToBackUpActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        howToBackUpActivity.log = this.component.utilProvider.get();
        howToBackUpActivity.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a component method, not a provider field, so it is called directly and
        // whatever it returns on this call is stored.
        howToBackUpActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(howToBackUpActivity, this.component.accountPropertiesManagerProvider.get());
        // The binding named clockProvider supplies the LocalBroadcastManager. Go by the cast, not the
        // field name.
        RootActivityMembersInjector.injectLocalBroadcastManager(howToBackUpActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(howToBackUpActivity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(howToBackUpActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(howToBackUpActivity, this.component.groupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(howToBackUpActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(howToBackUpActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(howToBackUpActivity, this.component.networkSwitchingDialogsProvider.get());
        howToBackUpActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(howToBackUpActivity, this.component.alertProvider2.get());
        howToBackUpActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        howToBackUpActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The feature toggles provider comes from a static accessor and is passed without get(),
        // so nothing is resolved for it during inject.
        PlayNowActivityMembersInjector.injectBundleProvider(howToBackUpActivity, ApplicationComponent.featureTogglesProvider(this.component));
        howToBackUpActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        howToBackUpActivity.mBundleFactory = this.component.analyticsProvider5.get();
        howToBackUpActivity.tosManger = this.component.tosManagerProvider.get();
        howToBackUpActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is a component field passed as is, with no get(), unlike most of its
        // neighbours.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(howToBackUpActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(howToBackUpActivity, this.component.modelUtilHolderProvider.get());
        howToBackUpActivity.jsonStore = this.component.jsonStoreProvider.get();
        // This uses the same raw Provider cast as the config and permission managers; any
        // exception thrown here, or earlier, leaves every later member of the activity unset.
        howToBackUpActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponent.authControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(howToBackUpActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(howToBackUpActivity, this.component.dialogBuilderFactory.get());
        howToBackUpActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(howToBackUpActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(howToBackUpActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(howToBackUpActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is built on each inject instead of being taken from the
        // component, so every injected activity gets its own registry.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(howToBackUpActivity, new AppModeListenerRegistry());
        // obtaZoCopyResultHandler() is, like errorHelper(), a component method called directly
        // rather than a provider lookup.
        howToBackUpActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        // injectHowToBackUpSettingProfile takes uiEventProvider's value; go by that binding when
        // tracing where the profile comes from.
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(howToBackUpActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(howToBackUpActivity, this.component.howToBackUpSettingHelperProvider.get());
    }
}
