/*
 * Fills a SettingsIntervalDialog's seven dependency fields from providers given once to the
 * constructor or create. injectMembers calls get() on every provider each time it runs, so the
 * dialog holds resolved objects rather than providers. It assigns them one field at a time through
 * static setters. The keyboard helper belongs to AbsSettingsDialogFragment and is set through that
 * class's own injector. The other six are set through the setters in this file, which other code
 * can also call to set one field.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.session.SettingsAnalytics;
import app.ui.KeyboardHelper;
import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.util.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsIntervalDialog_MembersInjector implements MembersInjector<SettingsIntervalDialog> {
    private final Provider<KeyboardHelper> mKeyboardHelperProvider;
    private final Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider;
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<FontUtil> mFontUtilProvider;
    private final Provider<SettingsAnalytics> analyticsSettingsProvider;
    private final Provider<FontNames> fontNamesProvider;

    /**
     * Only stores the providers; none is resolved until injectMembers runs.
     */
    public SettingsIntervalDialog_MembersInjector(Provider<KeyboardHelper> mKeyboardHelperProvider, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<FontUtil> mFontUtilProvider, Provider<SettingsAnalytics> analyticsSettingsProvider, Provider<FontNames> fontNamesProvider) {
        this.mKeyboardHelperProvider = mKeyboardHelperProvider;
        this.mSyncConfigurationPrefHelperProvider = mSyncConfigurationPrefHelperProvider;
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mLogProvider = mLogProvider;
        this.mFontUtilProvider = mFontUtilProvider;
        this.analyticsSettingsProvider = analyticsSettingsProvider;
        this.fontNamesProvider = fontNamesProvider;
    }

    public void injectMembers(SettingsIntervalDialog instance) {
        // The base-class field is set before the subclass fields. onCreateView dereferences
        // mSyncConfigurationPrefHelper, mFontUtil, fontNames, mBaseActivityUtils and mLog without
        // null checks, so injection has to finish before the view is created.
        AbsSettingsDialogFragment_MembersInjector.injectMKeyboardHelper(instance, this.mKeyboardHelperProvider.get());
        injectMSyncConfigurationPrefHelper(instance, this.mSyncConfigurationPrefHelperProvider.get());
        injectMBaseActivityUtils(instance, this.mBaseActivityUtilsProvider.get());
        injectMLog(instance, this.mLogProvider.get());
        injectMFontUtil(instance, this.mFontUtilProvider.get());
        injectAnalyticsSettings(instance, this.analyticsSettingsProvider.get());
        injectFontNames(instance, this.fontNamesProvider.get());
    }

    /**
     * Static factory taking the same parameters in the same order as the constructor; each call
     * builds a separate injector.
     */
    public static MembersInjector<SettingsIntervalDialog> create(Provider<KeyboardHelper> mKeyboardHelperProvider, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<FontUtil> mFontUtilProvider, Provider<SettingsAnalytics> analyticsSettingsProvider, Provider<FontNames> fontNamesProvider) {
        return new SettingsIntervalDialog_MembersInjector(mKeyboardHelperProvider, mSyncConfigurationPrefHelperProvider, mBaseActivityUtilsProvider, mLogProvider, mFontUtilProvider, analyticsSettingsProvider, fontNamesProvider);
    }

    /**
     * Each static setter assigns one package-private field of the dialog and does nothing else; it
     * takes an already resolved object, so callers pass values rather than providers.
     */
    public static void injectAnalyticsSettings(SettingsIntervalDialog instance, SettingsAnalytics analyticsSettings) {
        instance.analyticsSettings = analyticsSettings;
    }

    public static void injectFontNames(SettingsIntervalDialog instance, FontNames fontNames) {
        instance.fontNames = fontNames;
    }

    public static void injectMBaseActivityUtils(SettingsIntervalDialog instance, ActivityHelper mBaseActivityUtils) {
        instance.mBaseActivityUtils = mBaseActivityUtils;
    }

    public static void injectMFontUtil(SettingsIntervalDialog instance, FontUtil mFontUtil) {
        instance.mFontUtil = mFontUtil;
    }

    public static void injectMLog(SettingsIntervalDialog instance, Logger mLog) {
        instance.mLog = mLog;
    }

    public static void injectMSyncConfigurationPrefHelper(SettingsIntervalDialog instance, SyncSettingsManager mSyncConfigurationPrefHelper) {
        instance.mSyncConfigurationPrefHelper = mSyncConfigurationPrefHelper;
    }
}
