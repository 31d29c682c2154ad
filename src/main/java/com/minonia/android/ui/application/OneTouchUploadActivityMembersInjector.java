/*
 * Fills the dependency fields of a OneTouchUploadActivity from an ApplicationComponent, mostly by
 * calling get() on the component's providers. Some fields are set by direct assignment, some
 * through RootActivityMembersInjector helpers, and some from static accessor methods whose results
 * are cast. The activity's injected fields stay unset until inject runs.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import apiconfig.SncConfigManager;
import permission.PermissionManager;
import offlinemode.auth.AuthController;
import javax.inject.Provider;
import dagger.android.AndroidInjector;

/**
 * One injector is tied to one component, and every value it hands out comes from that component's
 * bindings.
 */
final class OneTouchUploadActivityMembersInjector implements AndroidInjector<OneTouchUploadActivity> {
    private final ApplicationComponent component;

    OneTouchUploadActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * Each get() asks its provider at the moment of injection, so a value reflects the component's
     * binding at that time.
     */
    @Override
    public final void inject(OneTouchUploadActivity instance) {
        // The static accessor yields a raw Provider, so the result is cast to the field's type; a
        // binding of another type would throw ClassCastException here.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get();
        // This accessor's return value is stored as it is, with no get() call, unlike most fields.
        instance.featureManagerProvider = ApplicationComponent.access$16400(component);
        instance.notificationManager = component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = component.activityProvider.get();
        // The package name helper is passed through a RootActivityMembersInjector static method
        // rather than assigned on the instance.
        RootActivityMembersInjector.injectPackageNameHelper(instance, component.modelUtilSecondProvider.get());
        instance.analytics = component.analyticsServiceProvider.get();
        instance.campaignService = component.campaignService.get();
        instance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponent.access$43600(component)).get();
        instance.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, component.dialogProvider.get());
        instance.mNabUtil = component.nabUtilProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) instance).nabUiUtils = component.nabUiUtilsProvider.get();
        instance.mIntentFactory = component.analyticsHelperProvider.get();
        instance.log = component.utilProvider.get();
        // configProvider2 also supplies loginState below, through a separate get() call.
        instance.preferenceManager = component.configProvider2.get();
        // errorHelper() is a component method called directly, not a provider.
        instance.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, component.sncConfigRequestProvider.get());
        instance.storagePathProvider = (DataStorage) ((Provider) ApplicationComponent.access$51400(component)).get();
        instance.loginState = component.configProvider2.get();
        instance.authenticationStorage = component.authStorageProvider.get();
        instance.syncSettings = component.preferenceStoreProvider.get();
        instance.nabUiUtils = component.nabUiUtilsProvider.get();
        instance.appInfoProvider = (AuthController) ((Provider) ApplicationComponent.access$1700(component)).get();
        // The static factory method returns a provider, and its get() supplies closeableUtils.
        instance.closeableUtils = ApplicationComponent.createMediaStoreHelper(component).get();
        instance.mediaContentResolver = component.localUriCursorFactoryProvider.get();
        instance.toastHelper = component.toastHelperProvider.get();
        instance.preferenceHandler = component.supportHelperProvider.get();
        instance.appFeedbackManager = (AppFeedbackHandler) ((Provider) ApplicationComponent.access$49600(component)).get();
        // Resolved from the graph but not injected into this activity
        ActivityHelper activityHelper = component.baseActivityUtilsProvider.get();
        instance.nabSyncServiceHandlerFactory = component.nabSyncHandlerFactoryProvider.get();
        instance.syncStatusHolder = component.termsOfServicesManagerProvider.get();
        // Like featureManagerProvider, this stores the accessor's result without calling get().
        instance.networkStateProvider = ApplicationComponent.access$8800(component);
        instance.networkChecker = component.preferencesProvider2.get();
        instance.userSessionChecker = component.appUpdateHandlerProvider.get();
        instance.descriptionItemFactory = component.contactsProvider.get();
        instance.lorneTroManager = component.lorneTroProvider.get();
        instance.mediaInfoLoader = component.scanPathSourceTaggerProvider.get();
        instance.mediaStoreUriHelper = component.mediaFileHelperProvider.get();
        instance.uploadSizeChecker = component.fileControllerProvider.get();
        instance.dialogFactory = component.dialogFactoryProvider.get();
        // Read by the activity but not set by the members above.
        instance.uploadFileActionFactory = component.uploadFileActionFactoryProvider.get();
        instance.preferences = component.sharedPreferencesProvider.get();
    }
}
