/*
 * Fills the injectable members of a CreateSlideshowActivity from the application component in one
 * pass. inject casts its argument, then mixes direct field writes with static setter calls in
 * three groups: RootActivityMembersInjector, then PlayNowActivityMembersInjector, then
 * MemberInjector. Most values come from a provider field's get at the moment inject runs. A few
 * members instead receive a provider object, a value built by a component method, or an object
 * made here. Only the component is kept, so injecting the same activity again assigns every member
 * anew.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;

import dagger.android.AndroidInjector;

final class CreateSlideshowActivityInjector implements AndroidInjector {

    private final ApplicationComponent component;

    CreateSlideshowActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException here before any member is set. Null passes the
        // cast but then fails with NullPointerException at the first field write.
        final CreateSlideshowActivity activity = (CreateSlideshowActivity) instance;

        activity.mApiConfigManager = ApplicationComponent.getSncConfigManagerProvider(component).get();
        // The provider itself is stored without get, so the activity resolves a feature manager
        // only when it calls it, unlike the config manager above, which is resolved now.
        activity.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        activity.notificationManager = component.notificationManagerProvider.get();
        activity.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is read here and again for
        // PlayNowActivityMembersInjector.injectModelUtil. Whether the two reads yield one shared
        // object depends on that provider.
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectModelUtil(activity,
                component.modelUtilSecondProvider.get());
        activity.analytics = component.analyticsProvider.get();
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
        // errorHelper() is a component method, not a provider field, so this value comes from that
        // call on each injection.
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
        // This receives the story manager provider itself, not a resolved value, as
        // featureManagerProvider did above.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectStoryManagerProvider(activity,
                ApplicationComponent.getStoryManagerProvider(component));
        activity.dialogFactory = component.dialogFactoryProvider.get();
        activity.mBundleFactory = component.analyticsProvider5.get();
        activity.tosManger = component.tosManagerProvider.get();
        // castController is read here and again for MemberInjector.d at the end of inject.
        activity.castInteractionManager = component.castController.get();
        // selectionHelper is passed as the field itself, without calling get.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(activity,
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
        // This is the second read of analyticsProvider; the first one set activity.analytics.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalytics(activity,
                component.analyticsProvider.get());
        // A new AppModeListenerRegistry is made on every inject call, so each activity gets its
        // own registry rather than one from the component.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity,
                new AppModeListenerRegistry());
        // createObtaZoCopyResultHandler is a component method, so it is called once per injection.
        activity.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectUiEvent(activity,
                component.uiEventProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectContentHandler(activity,
                component.contentHandlerProvider.get());
        // The MemberInjector calls run last, after every Root and PlayNow member is set. Each one
        // takes the activity and one value from the component.
        com.bridato.syncdrive.android.ui.gui.activities.MemberInjector.f(activity,
                component.castSessionProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.MemberInjector.a(activity,
                component.fileOpenerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.MemberInjector.o(activity,
                component.activityFeatureProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.MemberInjector.d(activity,
                component.castController.get());
        // getSearchGlue() is a component method call, not a provider read.
        com.bridato.syncdrive.android.ui.gui.activities.MemberInjector.e(activity,
                component.getSearchGlue());
    }
}
