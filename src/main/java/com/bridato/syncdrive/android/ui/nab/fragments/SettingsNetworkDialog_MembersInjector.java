/*
 * Fills the injectable fields of a SettingsNetworkDialog from seven providers that are held by
 * this injector. The constructor and create only store the providers. Each injectMembers call
 * resolves six of them with get() and writes the results into the dialog. The seventh, the
 * FeatureChecker provider, is handed over unresolved. The static inject methods each set one field
 * and can be used on their own.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;

import app.session.SettingsAnalytics;

import apiconfig.FeatureChecker;

import app.fonts.FontNames;

import app.fonts.FontUtil;

import app.di5.UserPreferencesService;

import app.ui.KeyboardHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsNetworkDialog_MembersInjector
        implements MembersInjector<SettingsNetworkDialog> {
    /**
     * Each provider is set once in the constructor and read on every injectMembers call, so one
     * injector can fill any number of dialog instances.
     */
    private final Provider<KeyboardHelper> mKeyboardHelperProvider;

    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;

    private final Provider<FontUtil> mFontUtilProvider;

    private final Provider<SettingsAnalytics> analyticsSettingsProvider;

    private final Provider<FontNames> fontNamesProvider;

    private final Provider<UserPreferencesService> userPreferencesServiceProvider;

    private final Provider<FeatureChecker> featureManagerProvider;

    /**
     * Only stores the providers. Nothing is resolved until injectMembers runs, so building an
     * injector creates none of the dependencies.
     */
    public SettingsNetworkDialog_MembersInjector(
            Provider<KeyboardHelper> mKeyboardHelperProvider,
            Provider<ActivityHelper> mBaseActivityUtilsProvider,
            Provider<FontUtil> mFontUtilProvider,
            Provider<SettingsAnalytics> analyticsSettingsProvider,
            Provider<FontNames> fontNamesProvider,
            Provider<UserPreferencesService> userPreferencesServiceProvider,
            Provider<FeatureChecker> featureManagerProvider) {
        this.mKeyboardHelperProvider = mKeyboardHelperProvider;
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mFontUtilProvider = mFontUtilProvider;
        this.analyticsSettingsProvider = analyticsSettingsProvider;
        this.fontNamesProvider = fontNamesProvider;
        this.userPreferencesServiceProvider = userPreferencesServiceProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Static factory that passes its arguments to the constructor in the same order.
     */
    public static MembersInjector<SettingsNetworkDialog> create(
            Provider<KeyboardHelper> mKeyboardHelperProvider,
            Provider<ActivityHelper> mBaseActivityUtilsProvider,
            Provider<FontUtil> mFontUtilProvider,
            Provider<SettingsAnalytics> analyticsSettingsProvider,
            Provider<FontNames> fontNamesProvider,
            Provider<UserPreferencesService> userPreferencesServiceProvider,
            Provider<FeatureChecker> featureManagerProvider) {
        return new SettingsNetworkDialog_MembersInjector(
                mKeyboardHelperProvider,
                mBaseActivityUtilsProvider,
                mFontUtilProvider,
                analyticsSettingsProvider,
                fontNamesProvider,
                userPreferencesServiceProvider,
                featureManagerProvider);
    }

    /**
     * Writes one field and nothing else. A caller can use it to set a single dependency without
     * building the injector.
     */
    public static void injectAnalyticsSettings(SettingsNetworkDialog instance,
            SettingsAnalytics analyticsSettings) {
        instance.analyticsSettings = analyticsSettings;
    }

    /**
     * Receives the provider itself rather than a value, so the dialog obtains a FeatureChecker
     * only when it later calls get().
     */
    public static void injectFeatureManagerProvider(SettingsNetworkDialog instance,
            Provider<FeatureChecker> featureManagerProvider) {
        instance.featureManagerProvider = featureManagerProvider;
    }

    public static void injectFontNames(SettingsNetworkDialog instance, FontNames fontNames) {
        instance.fontNames = fontNames;
    }

    public static void injectMBaseActivityUtils(SettingsNetworkDialog instance,
            ActivityHelper mBaseActivityUtils) {
        instance.mBaseActivityUtils = mBaseActivityUtils;
    }

    public static void injectMFontUtil(SettingsNetworkDialog instance, FontUtil mFontUtil) {
        instance.mFontUtil = mFontUtil;
    }

    public static void injectUserPreferencesService(SettingsNetworkDialog instance,
            UserPreferencesService userPreferencesService) {
        instance.userPreferencesService = userPreferencesService;
    }

    /**
     * Resolves the providers at injection time, one get() per field. The keyboard helper is
     * written through AbsSettingsDialogFragment_MembersInjector's static setter rather than a
     * setter of this class.
     */
    @Override
    public void injectMembers(SettingsNetworkDialog instance) {
        AbsSettingsDialogFragment_MembersInjector.injectMKeyboardHelper(instance, mKeyboardHelperProvider.get());
        injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
        injectMFontUtil(instance, mFontUtilProvider.get());
        injectAnalyticsSettings(instance, analyticsSettingsProvider.get());
        injectFontNames(instance, fontNamesProvider.get());
        injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
        // Passed unresolved, matching injectFeatureManagerProvider, so no FeatureChecker is
        // created during injection.
        injectFeatureManagerProvider(instance, featureManagerProvider);
    }
}
