/*
 * Populates a RestoreActivity with its dependencies from the shared ApplicationComponent, going
 * through its class layers in order: RootActivity members, PlayNowActivity members,
 * AbstractLauncherActivity members, the BaseMainActivity member, and last the MemberInjector calls
 * for the activity's own members. Most values come from component providers through get(). A few
 * come from component factory methods, a few are built with new on the spot, and some are passed
 * without get(). Several providers are asked more than once, so each layer receives its own get()
 * result.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MemberInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import app.toast.ToastHelper;

final class RestoreActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object activity) {
        // A non-RestoreActivity argument throws ClassCastException here, before any member is set.
        RestoreActivity actual = (RestoreActivity) activity;
        actual.mApiConfigManager = ApplicationComponent.access$14400(this.component).get();
        // The accessor's result is stored without a get() call, unlike the line above.
        actual.featureManagerProvider = ApplicationComponent.access$16400(this.component);
        actual.notificationManager = this.component.notificationManagerProvider.get();
        actual.mActivityRuntimeState = this.component.activityRuntimeStateProvider.get();
        // modelUtilSecondProvider is asked again for the PlayNowActivity layer below; each call is
        // a separate get(), not a reuse of this result.
        RootActivityMembersInjector.injectAppInfoProvider(actual, this.component.modelUtilSecondProvider.get());
        actual.analytics = this.component.analyticsProvider.get();
        actual.campaignService = this.component.campaignService.get();
        actual.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        actual.mPermissionManager = ApplicationComponent.access$43600(this.component).get();
        actual.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectFileFormatHelper(actual, this.component.dialogProvider.get());
        actual.mNabUtil = this.component.nabUtilProvider.get();
        actual.nabUiUtils = this.component.nabUiUtilsProvider.get();
        actual.mIntentFactory = this.component.analyticsHelperProvider.get();
        actual.log = this.component.logImplProvider.get();
        actual.preferenceManager = this.component.configProvider2.get();
        // createErrorDisplayerFactory is a component method and runs on every injection, not a
        // provider lookup.
        actual.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(actual, this.component.accountPropertiesManagerProvider.get());
        // The LocalBroadcastManager comes from clockProvider. The other injectors use the same
        // pairing, so change them together.
        RootActivityMembersInjector.injectLocalBroadcastHelper(actual, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(actual, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(actual, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(actual, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(actual, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(actual, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(actual, this.component.networkSwitchingDialogsProvider.get());
        actual.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(actual, this.component.alertProvider2.get());
        actual.mAuthenticationStorage = this.component.authStorageProvider.get();
        actual.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The accessor's return value is handed over directly with no get(), so nothing is
        // resolved from it here.
        PlayNowActivityMembersInjector.injectFeatureConfig(actual, ApplicationComponent.access$70000(this.component));
        actual.dialogFactory = this.component.dialogFactoryProvider.get();
        actual.mBundleFactory = this.component.analyticsProvider5.get();
        actual.tosManger = this.component.tosManagerProvider.get();
        actual.castInteractionManager = this.component.castController.get();
        // The selectionHelper provider itself is passed. The activity's own layer near the end
        // calls get() on it for a separate member.
        PlayNowActivityMembersInjector.injectSignatureVerifierProvider(actual, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(actual, this.component.modelUtilHolderProvider.get());
        actual.jsonStore = this.component.jsonStoreProvider.get();
        actual.intentActivityManager = ApplicationComponent.access$1700(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(actual, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(actual, this.component.dialogBuilderFactory.get());
        actual.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(actual, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(actual, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(actual, this.component.analyticsProvider.get());
        // A new AppModeListenerRegistry is made per injection rather than taken from the
        // component, so each activity has its own.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(actual, new AppModeListenerRegistry());
        actual.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpTracker(actual, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(actual, this.component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivity layer starts here. toastHelperProvider and
        // preferenceStoreProvider are asked again in the activity's own layer, each time with a
        // new get() call.
        AbstractLauncherActivityMembersInjector.injectToastHelper(actual, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectPreferenceStore(actual, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.injectVaultSyncManager(actual, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(actual, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.injectNoDimensionImageProcessor(actual, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.injectThreadFactory(actual, this.component.threadFactoryProvider.get());
        // createLauncherHandler is a component method called once per injection.
        AbstractLauncherActivityMembersInjector.injectPrivateFolderManagerApi(actual, this.component.createLauncherHandler());
        // The same access$14400 accessor as the first assignment is asked again, so this member
        // gets its own get() result.
        AbstractLauncherActivityMembersInjector.injectSncConfigManager(actual, ApplicationComponent.access$14400(this.component).get());
        AbstractLauncherActivityMembersInjector.injectSlideshowManager(actual, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.injectDescriptionIntents(actual, this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.injectCastSessionController(actual, this.component.castManagerProvider.get());
        // analyticsHelperProvider also supplied mIntentFactory in the RootActivity layer. This
        // direct write targets the separate intentFactory field with a new get().
        actual.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(actual, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.injectFontUtil(actual, this.component.assetLoaderProvider.get());
        // TabViewUtils is constructed here per injection instead of coming from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(actual, new TabViewUtils());
        // The only BaseMainActivity-layer member, taken from the access$51400 accessor through
        // get().
        BaseMainActivityMembersInjector.injectSyncSettings(actual, ApplicationComponent.access$51400(this.component).get());
        CastSessionController castSessionController = this.component.castManagerProvider.get();
        // The activity's own members are set last through MemberInjector's one-letter static
        // methods, each given the activity and one value from the component.
        MemberInjector.j(actual, this.component.preferenceStoreProvider.get());
        MemberInjector.l(actual, this.component.toastHelperProvider.get());
        MemberInjector.h(actual, this.component.selectionHelper.get());
        MemberInjector.m(actual, this.component.notificationManagerProvider.get());
        MemberInjector.i(actual, ApplicationComponent.access$43600(this.component).get());
        MemberInjector.k(actual, this.component.restoreScannerManagerProvider.get());
        MemberInjector.b(actual, this.component.analytics2Provider.get());
        MemberInjector.c(actual, ApplicationComponent.access$39700(this.component).get());
        MemberInjector.n(actual, this.component.preferencesProvider2.get());
        // restoreDependencyProvider is passed as a provider without get(), so no instance is
        // obtained during injection.
        MemberInjector.g(actual, this.component.restoreDependencyProvider);
    }

    /**
     * The component is kept for this injector's lifetime and read on every inject call.
     */
    RestoreActivityInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
