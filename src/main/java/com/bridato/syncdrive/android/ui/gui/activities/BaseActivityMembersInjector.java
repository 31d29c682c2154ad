/*
 * Writes injected dependencies straight into BaseActivity's fields, one static method per field.
 * No two methods touch the same field, so the order of calls has no effect on the result. Two of
 * them store javax.inject.Provider objects instead of instances, so nothing is obtained from those
 * providers during injection. Every other method stores the finished object as given.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.analytics5.AnalyticsService;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.di.providers.LoggingHelper;
import app.dialog2.LargeFileWarningIntentFactory;
import app.logout.ModelUtilHolder;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.minonia.android.util.Logger;
import offlinemode.auth.OfflineModeManager;
import remote.description.GroupDescriptionItemManager;

/**
 * Static setters that write straight into BaseActivity fields, for the fields that subclass
 * injectors cannot reach by name. None checks for null, and each call replaces the previous value.
 */
public final class BaseActivityMembersInjector {
    public static void injectUtil(BaseActivity baseActivity, Logger logger) {
        // The Logger is stored in the field named log.
        baseActivity.log = logger;
    }

    /**
     * Stores the provider, not a Bundle, so the activity obtains one only when it calls get().
     */
    public static void injectMBundle(BaseActivity baseActivity, javax.inject.Provider<Bundle> provider) {
        baseActivity.mBundleProvider = provider;
    }

    public static void injectMGroupDescriptionItemManager(BaseActivity baseActivity, GroupDescriptionItemManager manager) {
        baseActivity.mGroupDescriptionItemManager = manager;
    }

    public static void injectMOfflineModeManager(BaseActivity baseActivity, OfflineModeManager offlineModeManager) {
        baseActivity.mOfflineModeManager = offlineModeManager;
    }

    public static void injectReachability(BaseActivity baseActivity, SearchSession reachability) {
        // The field named reachability holds a SearchSession.
        baseActivity.reachability = reachability;
    }

    public static void injectAnalyticsNavigationMenu(BaseActivity baseActivity, NavigationMenuTracker tracker) {
        // The NavigationMenuTracker becomes analyticsNavigationMenu.
        baseActivity.analyticsNavigationMenu = tracker;
    }

    public static void injectDataClassUtils(BaseActivity baseActivity, DataClassUtils dataClassUtils) {
        baseActivity.dataClassUtils = dataClassUtils;
    }

    /**
     * BaseActivity's own analyticsService, separate from RootActivity's analytics field.
     */
    public static void injectAnalyticsService(BaseActivity baseActivity, AnalyticsService analyticsService) {
        baseActivity.analyticsService = analyticsService;
    }

    public static void injectMWarningFactory(BaseActivity baseActivity, LargeFileWarningIntentFactory warningFactory) {
        baseActivity.mWarningFactory = warningFactory;
    }

    public static void injectMNetworkSwitchingDialogs(BaseActivity baseActivity, NetworkSwitchingDialogs dialogs) {
        baseActivity.mNetworkSwitchingDialogs = dialogs;
    }

    public static void injectBetaLabFeatureConfiguration(BaseActivity baseActivity, BetaLabFeatureConfiguration configuration) {
        baseActivity.betaLabFeatureConfiguration = configuration;
    }

    /**
     * BaseActivity's packageNameHelper; RootActivity's mPackageNameHelper is set by its own
     * injector and may hold another instance.
     */
    public static void injectPackageNameHelper(BaseActivity baseActivity, AppInfoProvider packageNameHelper) {
        baseActivity.packageNameHelper = packageNameHelper;
    }

    public static void injectLogoutUtil(BaseActivity baseActivity, ModelUtilHolder logoutUtil) {
        // A ModelUtilHolder is kept in logoutUtil.
        baseActivity.logoutUtil = logoutUtil;
    }

    public static void injectHowToBackUpSettingHelper(BaseActivity baseActivity, HowToBackUpSettingHelper helper) {
        // This and injectHowToBackUpSettingProfile below fill two separate fields: the helper goes
        // here and the FeatureFlaggedHowToBackUpTracker goes into howToBackUpSettingProfile.
        baseActivity.howToBackUpSettingHelper = helper;
    }

    public static void injectHowToBackUpSettingProfile(BaseActivity baseActivity, FeatureFlaggedHowToBackUpTracker tracker) {
        baseActivity.howToBackUpSettingProfile = tracker;
    }

    /**
     * Stores the provider itself, so no SignatureVerifier is created while injecting.
     */
    public static void injectPackageSignatureHelper(BaseActivity baseActivity, javax.inject.Provider<SignatureVerifier> provider) {
        baseActivity.packageSignatureHelperProvider = provider;
    }

    public static void injectLoggingHelper(BaseActivity baseActivity, LoggingHelper loggingHelper) {
        baseActivity.loggingHelper = loggingHelper;
    }

    public static void injectOnAppModeChangedObservable(BaseActivity baseActivity, AppModeListenerRegistry registry) {
        // The AppModeListenerRegistry is read by the activity as onAppModeChangedObservable.
        baseActivity.onAppModeChangedObservable = registry;
    }
}
