/*
 * Populates a ContactSnapshotFoundActivity with its dependencies, taking each value from a
 * provider or factory method on the shared ApplicationComponent. The assignments go through the
 * class layers in order: RootActivity members first, then PlayNowActivity members, and last the
 * activity's own members through ContactSnapshotFoundActivity_MembersInjector. Some members are
 * set by direct field writes and others through static MembersInjector helpers. A few receive the
 * component's provider or accessor result itself instead of an instance from get().
 */
package com.minonia.android.ui.application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity_MembersInjector;
import dagger.android.AndroidInjector;
import app.toast.ToastHelper;

final class ContactSnapshotFoundActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object activity) {
        // Any other type throws ClassCastException here, before any field is written, so a wrong
        // argument leaves the object untouched.
        ContactSnapshotFoundActivity actual = (ContactSnapshotFoundActivity) activity;
        actual.mApiConfigManager = ApplicationComponent.access$14400(this.component).get();
        // Unlike the line above, the accessor's result is stored without calling get(), so the
        // activity keeps the returned object itself rather than a value taken from it.
        actual.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        ((RootActivity) actual).notificationManager = this.component.notificationFacadeProvider.get();
        actual.mActivityRuntimeState = this.component.activityRuntimeStateProvider.get();
        // modelUtilSecondProvider is asked again further down for the PlayNowActivity-level
        // helper. The two get() calls are separate, so whether they share an instance depends on
        // how that provider is scoped.
        RootActivityMembersInjector.injectMPackageNameHelper(actual, this.component.modelUtilSecondProvider.get());
        actual.analytics = this.component.analyticsProvider.get();
        actual.campaignService = this.component.campaignService.get();
        actual.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        actual.mPermissionManager = ApplicationComponent.access$43600(this.component).get();
        actual.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(actual, this.component.dialogProvider.get());
        actual.mNabUtil = this.component.nabUtilProvider.get();
        actual.nabUiUtils = this.component.nabUiUtilsProvider.get();
        actual.mIntentFactory = this.component.analyticsHelperProvider.get();
        actual.log = this.component.logImplProvider.get();
        actual.preferenceManager = this.component.configProvider2.get();
        // A component factory method builds this value rather than a provider, and it is called on
        // every injection.
        actual.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(actual, this.component.accountPropertiesManagerProvider.get());
        // The LocalBroadcastManager comes from clockProvider, the same pairing the other injectors
        // use.
        RootActivityMembersInjector.injectLocalBroadcastManager(actual, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(actual, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(actual, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(actual, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(actual, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(actual, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(actual, this.component.networkSwitchingDialogsProvider.get());
        actual.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(actual, this.component.alertProvider2.get());
        actual.mAuthenticationStorage = this.component.authStorageProvider.get();
        actual.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The accessor's return value is passed as is, with no get() call, so no instance is
        // obtained from it during injection.
        PlayNowActivityMembersInjector.injectBundleProvider(actual, ApplicationComponent.access$70000(this.component));
        actual.dialogFactory = this.component.dialogFactoryProvider.get();
        actual.mBundleFactory = this.component.analyticsProvider5.get();
        actual.tosManger = this.component.tosManagerProvider.get();
        actual.castInteractionManager = this.component.castController.get();
        // The selectionHelper provider itself is handed over, not a value from it. The
        // activity-level injection near the end calls get() on this same provider for a separate
        // member.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(actual, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(actual, this.component.modelUtilHolderProvider.get());
        actual.jsonStore = this.component.jsonStoreProvider.get();
        actual.intentActivityManager = ApplicationComponent.access$1700(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(actual, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(actual, this.component.dialogBuilderFactory.get());
        actual.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(actual, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(actual, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(actual, this.component.analyticsProvider.get());
        // A new AppModeListenerRegistry is constructed here instead of being taken from the
        // component, so every injected activity gets its own registry.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(actual, new AppModeListenerRegistry());
        actual.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(actual, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(actual, this.component.howToBackUpSettingHelperProvider.get());
        // These last three calls set ContactSnapshotFoundActivity's own members after all
        // inherited ones. notificationFacadeProvider is asked again here for this class's
        // notification manager, separately from the RootActivity field written earlier.
        ContactSnapshotFoundActivity_MembersInjector.injectMToastFactory(actual, this.component.toastHelperProvider.get());
        ContactSnapshotFoundActivity_MembersInjector.injectMPackageSignatureHelper(actual, this.component.selectionHelper.get());
        ContactSnapshotFoundActivity_MembersInjector.injectNotificationManager(actual, this.component.notificationFacadeProvider.get());
    }

    /**
     * The component is kept for the injector's lifetime and read on every inject call, so its
     * providers must be ready before the first injection.
     */
    ContactSnapshotFoundActivityInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
