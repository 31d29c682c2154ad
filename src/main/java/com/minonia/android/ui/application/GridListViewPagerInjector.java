/*
 * Populates a GridListViewPager from the ApplicationComponent when Dagger's Android support passes
 * it to inject. Members are set in a single pass in two ways: by direct field assignment, and
 * through static helpers named for RootActivity, PlayNowActivity and AbstractLauncherActivity.
 * These setters are interleaved in the method rather than grouped by helper. Most values come from
 * provider get() calls at injection time, while a few members receive a component field as it
 * stands, a component method's result, or an object created here.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

/**
 * Holds nothing but the component, so a single injector can fill any number of GridListViewPager
 * instances.
 */
final class GridListViewPagerInjector implements AndroidInjector {
    private final ApplicationComponent component;

    GridListViewPagerInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any object of another type makes this cast throw ClassCastException before the first
        // assignment runs.
        GridListViewPager target = (GridListViewPager) instance;
        // Direct assignments like this compile only while the target field stays visible from this
        // package; making one private would require routing it through a helper setter instead.
        target.mApiConfigManager = component.apiConfigManagerProvider.get();
        // The provider itself is stored, not a feature manager, so lookups happen whenever the
        // activity calls get().
        target.featureManagerProvider = component.featureManagerProvider;
        target.notificationManager = component.notificationManagerProvider.get();
        target.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is read here and again by the PlayNowActivity helper below,
        // through two independent get() calls.
        RootActivityMembersInjector.injectPackageNameHelper(target, component.modelUtilSecondProvider.get());
        target.analytics = component.analyticsServiceProvider.get();
        target.campaignService = component.campaignService.get();
        target.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        target.mPermissionManager = component.permissionManagerProvider.get();
        target.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(target, component.dialogProvider.get());
        target.mNabUtil = component.nabUtilProvider.get();
        target.nabUiUtils = component.nabUiUtilsProvider.get();
        target.mIntentFactory = component.analyticsHelperProvider.get();
        target.log = component.utilProvider.get();
        target.preferenceManager = component.configProvider2.get();
        target.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(target, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(target, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(target, component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(target, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(target, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(target, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(target, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(target, component.networkSwitchingDialogsProvider.get());
        target.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(target, component.alertProvider2.get());
        target.mAuthenticationStorage = component.authStorageProvider.get();
        target.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // featureNotifier is passed exactly as it is held on the component, with no get() call;
        // selectionHelper further down is handled the same way.
        PlayNowActivityMembersInjector.injectFeatureNotifier(target, component.featureNotifier);
        target.dialogFactory = component.dialogFactoryProvider.get();
        target.mBundleFactory = component.analyticsProvider5.get();
        target.tosManger = component.termsOfServicesManagerProvider.get();
        target.castInteractionManager = component.castController.get();
        PlayNowActivityMembersInjector.injectSelectionHelper(target, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(target, component.modelUtilHolderProvider.get());
        target.jsonStore = component.jsonStoreProvider.get();
        target.intentActivityManager = component.intentActivityManagerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(target, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(target, component.dialogBuilderFactory.get());
        target.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(target, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(target, component.featureFlagsProvider.get());
        // analyticsServiceProvider was already read for the analytics field above. The two members
        // share one object only if that binding is scoped.
        PlayNowActivityMembersInjector.injectAnalytics(target, component.analyticsServiceProvider.get());
        // A new registry is made for each injected activity, so activities never share one through
        // this line.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(target, new AppModeListenerRegistry());
        // obtaZoHelper() is a component method invoked once per injection, as is
        // privateFolderModule() further down.
        target.obtaZoCopyResultHandler = component.obtaZoHelper();
        PlayNowActivityMembersInjector.injectHowToBackUpTracker(target, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(target, component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(target, component.toastFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(target, component.preferencesEndPointProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(target, component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(target, component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(target, component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(target, component.privateFolderModule());
        AbstractLauncherActivityMembersInjector.setApiConfigManager(target, component.apiConfigManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(target, component.castManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setDataContainer(target, component.dataContainerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(target, component.descriptionIntentsProvider.get());
        // analyticsHelperProvider also supplied mIntentFactory earlier in this method; this is a
        // separate get() into a differently named field.
        target.intentFactory = component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(target, component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(target, component.assetLoaderProvider.get());
        // TabViewUtils is constructed here rather than taken from the component, giving each
        // activity its own instance.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(target, new TabViewUtils());
    }
}
