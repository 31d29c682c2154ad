/*
 * Static setters that write injected collaborators into fields of PlayNowActivity and
 * BaseActivity; each method's first parameter shows which class owns the field. Many fields can be
 * set under several method names. Every setter is a plain assignment, so when two names for the
 * same field are both called, the later value wins. The Provider-typed fields are raw, so nothing
 * here checks what those providers supply. Before renaming or retyping a field, update every
 * setter that writes it, not just the one named after it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.analytics5.AnalyticsService;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import dagger.MembersInjector;
import app.defaults.BetaLabFeatureConfiguration;
import remote.description.GroupDescriptionItemManager;
import sync.download.batch.DownloadController;
import app.context.factories.HowToBackUpSettingHelper;
import javax.inject.Provider;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import offlinemode.auth.OfflineModeManager;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import app.dialog2.LargeFileWarningIntentFactory;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.obtazo.ui.RemoveItemListener;
import com.minonia.android.features.privatefolder.PrivateFolderActions;

public final class PlayNowActivityMembersInjector
{
    public static void injectAnalyticsNavigationMenu(final BaseActivity baseActivity, final NavigationMenuTracker analyticsNavigationMenu) {
        // analyticsNavigationMenu is also written by injectNavigationMenuTracker and
        // injectDialogBuilderFactory.
        baseActivity.analyticsNavigationMenu = analyticsNavigationMenu;
    }

    public static void injectAnalyticsService(final BaseActivity baseActivity, final AnalyticsService analyticsService) {
        // analyticsService is also written by injectAnalytics.
        baseActivity.analyticsService = analyticsService;
    }

    public static void injectBetaLabFeatureConfiguration(final BaseActivity baseActivity, final BetaLabFeatureConfiguration betaLabFeatureConfiguration) {
        // betaLabFeatureConfiguration is also written by injectFeatureFlags.
        baseActivity.betaLabFeatureConfiguration = betaLabFeatureConfiguration;
    }

    public static void injectCastManager(final PlayNowActivity activity, final CastManager castManager) {
        // The fields reached through a PlayNowActivity parameter each have exactly one setter:
        // castManager, obtaZoManager, obtaZoUi, favoriteSongService, menuOptionsHelper, stateStore
        // and privateFolderManager.
        activity.castManager = castManager;
    }

    public static void injectDataClassUtils(final BaseActivity baseActivity, final DataClassUtils dataClassUtils) {
        // dataClassUtils and mNetworkSwitchingDialogs are the BaseActivity fields with a single
        // setter each.
        baseActivity.dataClassUtils = dataClassUtils;
    }

    public static void injectObtaZoManager(final PlayNowActivity activity, final ObtaZoActionHandler obtaZoManager) {
        activity.obtaZoManager = obtaZoManager;
    }

    public static void injectObtaZoUi(final PlayNowActivity activity, final RemoveItemListener obtaZoUi) {
        activity.obtaZoUi = obtaZoUi;
    }

    public static void injectFavoriteSongService(final PlayNowActivity activity, final DownloadController favoriteSongService) {
        activity.favoriteSongService = favoriteSongService;
    }

    public static void injectHowToBackUpSettingHelper(final BaseActivity baseActivity, final HowToBackUpSettingHelper howToBackUpSettingHelper) {
        // howToBackUpSettingHelper is also written by injectContentHandler.
        baseActivity.howToBackUpSettingHelper = howToBackUpSettingHelper;
    }

    public static void injectHowToBackUpSettingProfile(final BaseActivity baseActivity, final FeatureFlaggedHowToBackUpTracker howToBackUpSettingProfile) {
        // howToBackUpSettingProfile has five writers: this method,
        // injectFeatureFlaggedHowToBackUpTracker, injectHowToBackUpTracker,
        // injectAnalyticsBackupTracker and injectUiEvent.
        baseActivity.howToBackUpSettingProfile = howToBackUpSettingProfile;
    }

    public static void injectLoggingHelper(final BaseActivity baseActivity, final LoggingHelper loggingHelper) {
        // loggingHelper is also written by injectConnectivityFactory.
        baseActivity.loggingHelper = loggingHelper;
    }

    public static void injectLogoutUtil(final BaseActivity baseActivity, final ModelUtilHolder logoutUtil) {
        // logoutUtil is also written by injectModelUtilHolder and injectUiHelper.
        baseActivity.logoutUtil = logoutUtil;
    }

    public static void injectMenuOptionsHelper(final PlayNowActivity activity, final ContextMenuManager menuOptionsHelper) {
        activity.menuOptionsHelper = menuOptionsHelper;
    }

    public static void injectNetworkSwitchingDialogs(final BaseActivity baseActivity, final NetworkSwitchingDialogs mNetworkSwitchingDialogs) {
        baseActivity.mNetworkSwitchingDialogs = mNetworkSwitchingDialogs;
    }

    public static void injectOfflineModeManager(final BaseActivity baseActivity, final OfflineModeManager mOfflineModeManager) {
        // mOfflineModeManager is also written by injectAccountHelper.
        baseActivity.mOfflineModeManager = mOfflineModeManager;
    }

    public static void injectBundleProvider(final BaseActivity baseActivity, final Provider mBundleProvider) {
        // mBundleProvider is a raw Provider with thirteen other setters: injectSharedDependency,
        // injectMediaHelper, injectAppDependency, injectFeatureConfig, injectAccessProvider,
        // injectPlayNowHelper, injectFeatureNotifier, injectMediaMetadataProvider, injectHelper,
        // injectDialogHelper, injectAppConfig, injectDependencyProvider and
        // injectStoryManagerProvider. Each of them accepts any raw Provider.
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectGroupDescriptionItemManager(final BaseActivity baseActivity, final GroupDescriptionItemManager mGroupDescriptionItemManager) {
        // mGroupDescriptionItemManager is also written by injectAnalyticsReporter.
        baseActivity.mGroupDescriptionItemManager = mGroupDescriptionItemManager;
    }

    public static void injectStateStore(final PlayNowActivity activity, final PreferenceStore stateStore) {
        activity.stateStore = stateStore;
    }

    public static void injectWarningFactory(final BaseActivity baseActivity, final LargeFileWarningIntentFactory largeFileWarningIntentFactory) {
        // mWarningFactory is also written by injectLargeFileWarningIntentFactory and
        // injectAlertHelper.
        baseActivity.mWarningFactory = largeFileWarningIntentFactory;
    }

    public static void injectAppModeChangedObservable(final BaseActivity baseActivity, final AppModeListenerRegistry appModeListenerRegistry) {
        // onAppModeChangedObservable is also written by injectAppModeListenerRegistry.
        baseActivity.onAppModeChangedObservable = appModeListenerRegistry;
    }

    public static void injectPackageNameHelper(final BaseActivity baseActivity, final AppInfoProvider appInfoProvider) {
        // packageNameHelper is also written by injectAppInfoProvider, injectAppInfo and
        // injectModelUtil.
        baseActivity.packageNameHelper = appInfoProvider;
    }

    public static void injectPackageSignatureHelperProvider(final BaseActivity baseActivity, final Provider packageSignatureHelperProvider) {
        // packageSignatureHelperProvider is also written by injectSelectionHelper and
        // injectSignatureVerifierProvider.
        baseActivity.packageSignatureHelperProvider = packageSignatureHelperProvider;
    }

    public static void injectPrivateFolderManager(final PlayNowActivity activity, final PrivateFolderActions privateFolderManager) {
        activity.privateFolderManager = privateFolderManager;
    }

    public static void injectReachability(final BaseActivity baseActivity, final SearchSession reachability) {
        // reachability is also written by injectSearchSession and injectPreferences.
        baseActivity.reachability = reachability;
    }

    // Names under which the application component's screen injectors call the setters above.

    public static void injectAppModeListenerRegistry(final BaseActivity baseActivity, final AppModeListenerRegistry appModeListenerRegistry) {
        baseActivity.onAppModeChangedObservable = appModeListenerRegistry;
    }

    public static void injectSearchSession(final BaseActivity baseActivity, final SearchSession reachability) {
        baseActivity.reachability = reachability;
    }

    public static void injectNavigationMenuTracker(final BaseActivity baseActivity, final NavigationMenuTracker analyticsNavigationMenu) {
        baseActivity.analyticsNavigationMenu = analyticsNavigationMenu;
    }

    public static void injectModelUtilHolder(final BaseActivity baseActivity, final ModelUtilHolder logoutUtil) {
        baseActivity.logoutUtil = logoutUtil;
    }

    public static void injectLargeFileWarningIntentFactory(final BaseActivity baseActivity, final LargeFileWarningIntentFactory largeFileWarningIntentFactory) {
        baseActivity.mWarningFactory = largeFileWarningIntentFactory;
    }

    public static void injectSelectionHelper(final BaseActivity baseActivity, final Provider packageSignatureHelperProvider) {
        // Writes packageSignatureHelperProvider, the same field as
        // injectPackageSignatureHelperProvider.
        baseActivity.packageSignatureHelperProvider = packageSignatureHelperProvider;
    }

    public static void injectSignatureVerifierProvider(final BaseActivity baseActivity, final Provider packageSignatureHelperProvider) {
        baseActivity.packageSignatureHelperProvider = packageSignatureHelperProvider;
    }

    public static void injectFeatureFlaggedHowToBackUpTracker(final BaseActivity baseActivity, final FeatureFlaggedHowToBackUpTracker howToBackUpSettingProfile) {
        baseActivity.howToBackUpSettingProfile = howToBackUpSettingProfile;
    }

    public static void injectHowToBackUpTracker(final BaseActivity baseActivity, final FeatureFlaggedHowToBackUpTracker howToBackUpSettingProfile) {
        baseActivity.howToBackUpSettingProfile = howToBackUpSettingProfile;
    }

    public static void injectAppInfoProvider(final BaseActivity baseActivity, final AppInfoProvider appInfoProvider) {
        baseActivity.packageNameHelper = appInfoProvider;
    }

    public static void injectSharedDependency(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectMediaHelper(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectAppDependency(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectFeatureConfig(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectAccessProvider(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectPlayNowHelper(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectAnalyticsBackupTracker(final BaseActivity baseActivity, final FeatureFlaggedHowToBackUpTracker howToBackUpSettingProfile) {
        baseActivity.howToBackUpSettingProfile = howToBackUpSettingProfile;
    }

    public static void injectFeatureNotifier(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectMediaMetadataProvider(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectHelper(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectDialogHelper(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectAppInfo(final BaseActivity baseActivity, final AppInfoProvider appInfoProvider) {
        baseActivity.packageNameHelper = appInfoProvider;
    }

    public static void injectAnalytics(final BaseActivity baseActivity, final AnalyticsService analyticsService) {
        baseActivity.analyticsService = analyticsService;
    }

    public static void injectAccountHelper(final BaseActivity baseActivity, final OfflineModeManager value) {
        // Writes mOfflineModeManager, the same field as injectOfflineModeManager.
        baseActivity.mOfflineModeManager = value;
    }

    public static void injectAlertHelper(final BaseActivity baseActivity, final LargeFileWarningIntentFactory value) {
        baseActivity.mWarningFactory = value;
    }

    public static void injectAnalyticsReporter(final BaseActivity baseActivity, final GroupDescriptionItemManager value) {
        // Writes mGroupDescriptionItemManager, the same field as
        // injectGroupDescriptionItemManager.
        baseActivity.mGroupDescriptionItemManager = value;
    }

    public static void injectAppConfig(final BaseActivity baseActivity, final Provider value) {
        baseActivity.mBundleProvider = value;
    }

    public static void injectDependencyProvider(final BaseActivity baseActivity, final Provider value) {
        baseActivity.mBundleProvider = value;
    }

    public static void injectConnectivityFactory(final BaseActivity baseActivity, final LoggingHelper value) {
        // Writes loggingHelper, the same field as injectLoggingHelper.
        baseActivity.loggingHelper = value;
    }

    public static void injectDialogBuilderFactory(final BaseActivity baseActivity, final NavigationMenuTracker value) {
        // Writes analyticsNavigationMenu, the same field as injectAnalyticsNavigationMenu.
        baseActivity.analyticsNavigationMenu = value;
    }

    public static void injectFeatureFlags(final BaseActivity baseActivity, final BetaLabFeatureConfiguration value) {
        baseActivity.betaLabFeatureConfiguration = value;
    }

    public static void injectModelUtil(final BaseActivity baseActivity, final AppInfoProvider value) {
        // Writes packageNameHelper, the same field as injectPackageNameHelper.
        baseActivity.packageNameHelper = value;
    }

    public static void injectPreferences(final BaseActivity baseActivity, final SearchSession value) {
        // Writes reachability, the same field as injectReachability.
        baseActivity.reachability = value;
    }

    public static void injectUiEvent(final BaseActivity baseActivity, final FeatureFlaggedHowToBackUpTracker value) {
        baseActivity.howToBackUpSettingProfile = value;
    }

    public static void injectStoryManagerProvider(final BaseActivity baseActivity, final Provider mBundleProvider) {
        baseActivity.mBundleProvider = mBundleProvider;
    }

    public static void injectUiHelper(final BaseActivity baseActivity, final ModelUtilHolder logoutUtil) {
        // Writes logoutUtil, the same field as injectLogoutUtil.
        baseActivity.logoutUtil = logoutUtil;
    }

    public static void injectContentHandler(final BaseActivity baseActivity, final HowToBackUpSettingHelper howToBackUpSettingHelper) {
        // Writes howToBackUpSettingHelper, the same field as injectHowToBackUpSettingHelper.
        baseActivity.howToBackUpSettingHelper = howToBackUpSettingHelper;
    }
}
