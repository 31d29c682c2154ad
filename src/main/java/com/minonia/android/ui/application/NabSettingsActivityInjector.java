/*
 * Fills every injected member of a NabSettingsActivity from the shared ApplicationComponent. The
 * writes are grouped by the helper that performs them: direct field writes and
 * RootActivityMembersInjector calls first, then PlayNowActivityMembersInjector, then the
 * AbstractLauncherActivityMembersInjector setters, and last NabSettingsActivity_MembersInjector
 * for fields the activity declares itself. Most values are one provider get() each, but a few
 * fields keep a provider, a component method result, or an object built here. The injector holds
 * nothing but the component, so one instance can serve any number of inject calls.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;

import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class NabSettingsActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    /**
     * The component is only stored here; every provider is read from it when inject() runs, so it
     * must be fully built by then.
     */
    NabSettingsActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public void inject(Object obj) {
        // A wrong type fails this cast with ClassCastException before any field is written, so
        // nothing is left half-injected.
        NabSettingsActivity nabSettingsActivity = (NabSettingsActivity) obj;
        // The same api config provider is asked again for the AbstractLauncher setter further
        // down; each get() is a separate request and yields a shared instance only if the provider
        // is scoped.
        nabSettingsActivity.mApiConfigManager = ApplicationComponent.apiConfigManagerProvider(this.component).get();
        // The provider itself is stored, not an instance, so the activity chooses when and how
        // often the feature manager is resolved.
        nabSettingsActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        // NabSettingsActivity declares its own fields with these names, so the superclass fields are set through casts.
        ((RootActivity) nabSettingsActivity).notificationManager = this.component.notificationManagerProvider.get();
        nabSettingsActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider is requested twice, here for RootActivity and again for the
        // PlayNow package-name helper, each with its own get().
        RootActivityMembersInjector.injectMPackageNameHelper(nabSettingsActivity, this.component.modelUtilSecondProvider.get());
        nabSettingsActivity.analytics = this.component.analyticsServiceProvider.get();
        nabSettingsActivity.campaignService = this.component.campaignService.get();
        nabSettingsActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        ((RootActivity) nabSettingsActivity).mPermissionManager = ApplicationComponent.permissionManagerProvider(this.component).get();
        nabSettingsActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(nabSettingsActivity, this.component.dialogProvider.get());
        nabSettingsActivity.mNabUtil = this.component.nabUtilProvider.get();
        nabSettingsActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider fills both mIntentFactory here and intentFactory further down,
        // one get() per field.
        nabSettingsActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        ((RootActivity) nabSettingsActivity).log = this.component.utilProvider.get();
        nabSettingsActivity.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a component method rather than a provider field, so its result is
        // assigned without a get().
        nabSettingsActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(nabSettingsActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(nabSettingsActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(nabSettingsActivity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(nabSettingsActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(nabSettingsActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(nabSettingsActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(nabSettingsActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(nabSettingsActivity, this.component.networkSwitchingDialogsProvider.get());
        nabSettingsActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(nabSettingsActivity, this.component.alertProvider2.get());
        nabSettingsActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        nabSettingsActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The provider from optionalFeatureProvider is handed over unresolved, as is
        // selectionHelper a few calls below.
        PlayNowActivityMembersInjector.injectBundleProvider(nabSettingsActivity, ApplicationComponent.optionalFeatureProvider(this.component));
        nabSettingsActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        nabSettingsActivity.mBundleFactory = this.component.analyticsProvider5.get();
        nabSettingsActivity.tosManger = this.component.tosManagerProvider.get();
        nabSettingsActivity.castInteractionManager = this.component.castController.get();
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(nabSettingsActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(nabSettingsActivity, this.component.modelUtilHolderProvider.get());
        ((BaseActivity) nabSettingsActivity).jsonStore = this.component.jsonStoreProvider.get();
        nabSettingsActivity.intentActivityManager = ApplicationComponent.authControllerProvider(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(nabSettingsActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(nabSettingsActivity, this.component.dialogBuilderFactory.get());
        nabSettingsActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(nabSettingsActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(nabSettingsActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(nabSettingsActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created on each inject call, so each activity instance
        // gets its own rather than one from the component.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(nabSettingsActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is called as a component method and its return value stored
        // as is.
        nabSettingsActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(nabSettingsActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(nabSettingsActivity, this.component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivity setters take only component values and a new TabViewUtils,
        // never a field set above, so they do not rely on the earlier stages.
        AbstractLauncherActivityMembersInjector.setToastFactory(nabSettingsActivity, this.component.toastFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(nabSettingsActivity, this.component.preferencesEndPointProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(nabSettingsActivity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(nabSettingsActivity, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(nabSettingsActivity, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(nabSettingsActivity, this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(nabSettingsActivity, this.component.privateFolderModule());
        AbstractLauncherActivityMembersInjector.setApiConfigManager(nabSettingsActivity, ApplicationComponent.apiConfigManagerProvider(this.component).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(nabSettingsActivity, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(nabSettingsActivity, this.component.intentBuilderProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(nabSettingsActivity, this.component.castManagerProvider.get());
        nabSettingsActivity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(nabSettingsActivity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(nabSettingsActivity, this.component.assetLoaderProvider.get());
        // TabViewUtils is constructed per injection, not taken from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(nabSettingsActivity, new TabViewUtils());
        // From here on, fields declared by NabSettingsActivity itself are set; the permission
        // manager, log and jsonStore mirror inherited fields written earlier through casts, and
        // each gets its own get() result.
        NabSettingsActivity_MembersInjector.injectMPreferencesEndPoint(nabSettingsActivity, this.component.preferencesEndPointProvider.get());
        NabSettingsActivity_MembersInjector.injectMPermissionManager(nabSettingsActivity, ApplicationComponent.permissionManagerProvider(this.component).get());
        NabSettingsActivity_MembersInjector.injectAnalyticsService(nabSettingsActivity, this.component.analyticsServiceProvider.get());
        NabSettingsActivity_MembersInjector.injectLog(nabSettingsActivity, this.component.utilProvider.get());
        NabSettingsActivity_MembersInjector.injectMPreferenceManager(nabSettingsActivity, this.component.configProvider2.get());
        NabSettingsActivity_MembersInjector.injectJsonStore(nabSettingsActivity, this.component.jsonStoreProvider.get());
        NabSettingsActivity_MembersInjector.injectQuotaManagementAppFeature(nabSettingsActivity, this.component.quotaManagementAppFeatureProvider.get());
        NabSettingsActivity_MembersInjector.injectDeleteAccountAppFeature(nabSettingsActivity, this.component.deleteAccountAppFeatureProvider.get());
        NabSettingsActivity_MembersInjector.injectWhatsNewFeature(nabSettingsActivity, this.component.whatsNewFeatureProvider.get());
        NabSettingsActivity_MembersInjector.injectActivityLauncher(nabSettingsActivity, this.component.activityLauncherProvider.get());
        // The factory receives the providers themselves, not instances, so resolving them is left
        // to it; a new factory is built on every inject call.
        NabSettingsActivity_MembersInjector.injectDataclassesDataImplFactory(nabSettingsActivity, new DataClassesDataImplFactory(ApplicationComponent.dataClassesAccountProvider(this.component), this.component.preferencesEndPointProvider, this.component.dataClassesSettingsProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider));
        NabSettingsActivity_MembersInjector.injectNotificationManager(nabSettingsActivity, this.component.notificationManagerProvider.get());
        NabSettingsActivity_MembersInjector.injectNotificationAnalytics(nabSettingsActivity, this.component.notificationAnalyticsProvider.get());
    }
}
