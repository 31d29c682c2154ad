/*
 * Fills the injectable members of a WhatsNewActivity from the application component. The
 * RootActivityMembersInjector and PlayNowActivityMembersInjector groups use the same order and
 * sources as CreateSlideshowActivityInjector, but a different PlayNow setter receives
 * selectionHelper and another the new AppModeListenerRegistry, and the method ends with calls to
 * the whatsnew package's WhatsNewActivityInjector. The analytics member is written through a
 * RootActivity cast. Java resolves a field by the static type of the expression, so the cast picks
 * RootActivity's field even if a subclass declares its own analytics.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.whatsnew.WhatsNewActivity;

import dagger.android.AndroidInjector;
import app.ui.factory.ScreenFactory;

final class WhatsNewActivityInjector implements AndroidInjector {

    private final ApplicationComponent component;

    WhatsNewActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException here. Null passes the cast and fails with
        // NullPointerException at the first field write.
        final WhatsNewActivity activity = (WhatsNewActivity) instance;

        activity.mApiConfigManager = ApplicationComponent.getSncConfigManagerProvider(component).get();
        // The provider itself is stored unresolved, while the config manager above is resolved
        // immediately with get.
        activity.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        activity.notificationManager = component.notificationManagerProvider.get();
        activity.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is read here and again for
        // PlayNowActivityMembersInjector.injectModelUtil. Whether both reads share an object
        // depends on that provider.
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectModelUtil(activity,
                component.modelUtilSecondProvider.get());

        ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) activity).analytics = component.analyticsProvider.get();
        activity.campaignService = component.campaignService.get();
        activity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager = ApplicationComponent.getPermissionManagerProvider(component).get();
        activity.mActivityLauncher = component.activityLauncherProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectDialogHelper(activity,
                component.dialogProvider.get());
        activity.mNabUtil = component.nabUtilProvider.get();
        activity.nabUiUtils = component.nabUiUtilsProvider.get();
        activity.mIntentFactory = component.analyticsHelperProvider.get();

        activity.log = component.utilProvider.get();
        activity.preferenceManager = component.configProvider2.get();
        // errorHelper() is a component method, so the value comes from that call on each
        // injection.
        activity.errorDisplayerFactory = component.errorHelper();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(activity,
                component.accountPropertiesManagerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectClock(activity,
                component.clockProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(activity,
                component.sncConfigRequestProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtil(activity,
                component.modelUtilSecondProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsReporter(activity,
                component.analyticsProvider6.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAccountHelper(activity,
                component.accountProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectPreferences(activity,
                component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity,
                component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAlertHelper(activity,
                component.alertProvider2.get());
        activity.mAuthenticationStorage = component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // This receives the story manager provider itself, not a value from it.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectStoryManagerProvider(activity,
                ApplicationComponent.getStoryManagerProvider(component));
        activity.dialogFactory = component.dialogFactoryProvider.get();
        activity.mBundleFactory = component.analyticsProvider5.get();
        activity.tosManger = component.tosManagerProvider.get();
        activity.castInteractionManager = component.castController.get();
        // selectionHelper is passed without get, and here it goes to
        // injectPackageSignatureHelperProvider, where CreateSlideshowActivityInjector uses
        // injectSelectionHelper for the same field.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(activity,
                component.selectionHelper);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectUiHelper(activity,
                component.uiHelperProvider.get());
        activity.jsonStore = component.jsonStoreProvider.get();
        activity.intentActivityManager = ApplicationComponent.getAuthControllerProvider(component).get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(activity,
                component.dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDialogBuilderFactory(activity,
                component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = component.storageInfoController.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectConnectivityFactory(activity,
                component.connectivityFactory.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectFeatureFlags(activity,
                component.featureFlagsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalytics(activity,
                component.analyticsProvider.get());
        // Each inject call builds a fresh AppModeListenerRegistry, handed over through
        // injectAppModeChangedObservable instead of injectAppModeListenerRegistry.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeChangedObservable(activity,
                new AppModeListenerRegistry());
        // This component method is called once per injection, not read from a provider.
        activity.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectUiEvent(activity,
                component.uiEventProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectContentHandler(activity,
                component.contentHandlerProvider.get());
        // The fully qualified name is required: inside this class the simple name
        // WhatsNewActivityInjector refers to this class itself. This is the third read of
        // analyticsProvider in this method.
        com.minonia.android.whatsnew.WhatsNewActivityInjector.injectAnalytics(activity,
                component.analyticsProvider.get());
        com.minonia.android.whatsnew.WhatsNewActivityInjector.injectSettings(activity,
                component.settingsProvider.get());
        com.minonia.android.whatsnew.WhatsNewActivityInjector.injectViewHelper(activity,
                component.placeholderHelperProvider.get());
        com.minonia.android.whatsnew.WhatsNewActivityInjector.injectPageIndicatorSettings(activity,
                component.imageFactoryProvider.get());
        com.minonia.android.whatsnew.WhatsNewActivityInjector.injectController(activity,
                component.whatsNewDataProvider.get());
        // ScreenFactory receives the uiUtilsBinding field itself, not a value from it, and a new
        // ScreenFactory is made for each injection.
        com.minonia.android.whatsnew.WhatsNewActivityInjector.injectEventTracker(activity,
                new ScreenFactory(component.uiUtilsBinding));
    }
}
