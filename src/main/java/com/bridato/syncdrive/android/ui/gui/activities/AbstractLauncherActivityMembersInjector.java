/*
 * Static setters that fill the dependency fields of an AbstractLauncherActivity. Each set method
 * writes one field directly, with no null check, so a later call replaces an earlier value. Each
 * inject method does nothing but forward to a set method, so a field ends up the same whichever
 * route fills it. Two pairs of inject methods reach the same setter, and calling both leaves
 * whichever value came last. The class keeps no state of its own; every effect is a write on the
 * activity passed in.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.alarm.StorageUpgradeIntents;
import app.elroren.NoDimensionImageProcessor;
import app.gallery.DescriptionIntents;
import app.query.VaultSyncManager;
import app.toast.ToastHelper;
import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import java.util.concurrent.ThreadFactory;
import app.fonts.FontUtil;
import preferences.PreferenceStore;
import tabs.TabViewUtils;

public final class AbstractLauncherActivityMembersInjector {
    public static void setApiConfigManager(AbstractLauncherActivity launcherActivity, ApiConfigManager apiConfigManager) {
        // The cast means the manager must be an apiconfig.SncConfigManager or null. Any other
        // ApiConfigManager throws ClassCastException here, before the assignment, so the field
        // keeps its previous value.
        launcherActivity.apiConfigManager = (apiconfig.SncConfigManager) apiConfigManager;
    }

    public static void setCastController(AbstractLauncherActivity launcherActivity, CastSessionController castSessionController) {
        launcherActivity.castController = castSessionController;
    }

    public static void setDataContainer(AbstractLauncherActivity launcherActivity, SlideshowManager slideshowManager) {
        // The SlideshowManager is stored in dataContainer, not in a field named after its type.
        launcherActivity.dataContainer = slideshowManager;
    }

    public static void setIntentBuilder(AbstractLauncherActivity launcherActivity, DescriptionIntents descriptionIntents) {
        // intentBuilder holds DescriptionIntents, while intentsBuilder, one letter longer and set
        // just below, holds StorageUpgradeIntents, so the two are easy to swap by mistake.
        launcherActivity.intentBuilder = descriptionIntents;
    }

    public static void setIntentsBuilder(AbstractLauncherActivity launcherActivity, StorageUpgradeIntents storageUpgradeIntents) {
        launcherActivity.intentsBuilder = storageUpgradeIntents;
    }

    public static void setFontUtil(AbstractLauncherActivity launcherActivity, FontUtil fontUtil) {
        launcherActivity.mFontUtil = fontUtil;
    }

    public static void setPreferencesEndPoint(AbstractLauncherActivity launcherActivity, PreferenceStore preferenceStore) {
        // The PreferenceStore is kept as mPreferencesEndPoint.
        launcherActivity.mPreferencesEndPoint = preferenceStore;
    }

    public static void setTabViewUtils(AbstractLauncherActivity launcherActivity, TabViewUtils tabViewUtils) {
        launcherActivity.mTabViewUtils = tabViewUtils;
    }

    public static void setToastFactory(AbstractLauncherActivity launcherActivity, ToastHelper toastHelper) {
        launcherActivity.mToastFactory = toastHelper;
    }

    public static void setVaultSyncManager(AbstractLauncherActivity launcherActivity, VaultSyncManager vaultSyncManager) {
        launcherActivity.mVaultSyncManager = vaultSyncManager;
    }

    public static void setNoDimensionImageScanner(AbstractLauncherActivity launcherActivity, NoDimensionImageProcessor noDimensionImageProcessor) {
        // The field noDimensionImageScanner receives a NoDimensionImageProcessor.
        launcherActivity.noDimensionImageScanner = noDimensionImageProcessor;
    }

    public static void setPlaceholderHelper(AbstractLauncherActivity launcherActivity, AppLabelReplacer appLabelReplacer) {
        // The AppLabelReplacer is read by the activity as placeholderHelper.
        launcherActivity.placeholderHelper = appLabelReplacer;
    }

    public static void setPrivateFolderManagerApi(AbstractLauncherActivity launcherActivity, PrivateFolderActions privateFolderActions) {
        launcherActivity.privateFolderManagerApi = privateFolderActions;
    }

    public static void setThreadFactory(AbstractLauncherActivity launcherActivity, ThreadFactory threadFactory) {
        launcherActivity.threadFactory = threadFactory;
    }

    // The same setters under the names the application component's screen injectors call.

    public static void injectToastHelper(AbstractLauncherActivity launcherActivity, ToastHelper value) {
        // This ends in mToastFactory, so toast access through either name reads the same field.
        setToastFactory(launcherActivity, value);
    }

    public static void injectPreferenceStore(AbstractLauncherActivity launcherActivity, PreferenceStore value) {
        setPreferencesEndPoint(launcherActivity, value);
    }

    public static void injectVaultSyncManager(AbstractLauncherActivity launcherActivity, VaultSyncManager value) {
        setVaultSyncManager(launcherActivity, value);
    }

    public static void injectStorageUpgradeIntents(AbstractLauncherActivity launcherActivity, StorageUpgradeIntents value) {
        setIntentsBuilder(launcherActivity, value);
    }

    public static void injectNoDimensionImageProcessor(AbstractLauncherActivity launcherActivity, NoDimensionImageProcessor value) {
        // Both this method and injectNoDimensionImageScanner below write noDimensionImageScanner,
        // so if both run, only the second value survives.
        setNoDimensionImageScanner(launcherActivity, value);
    }

    public static void injectNoDimensionImageScanner(AbstractLauncherActivity launcherActivity, NoDimensionImageProcessor value) {
        setNoDimensionImageScanner(launcherActivity, value);
    }

    public static void injectThreadFactory(AbstractLauncherActivity launcherActivity, ThreadFactory value) {
        setThreadFactory(launcherActivity, value);
    }

    public static void injectPrivateFolderModule(AbstractLauncherActivity launcherActivity, PrivateFolderActions value) {
        // Both this method and injectPrivateFolderManagerApi write privateFolderManagerApi, so the
        // last of the two calls wins.
        setPrivateFolderManagerApi(launcherActivity, value);
    }

    public static void injectPrivateFolderManagerApi(AbstractLauncherActivity launcherActivity, PrivateFolderActions value) {
        setPrivateFolderManagerApi(launcherActivity, value);
    }

    public static void injectSncConfigManager(AbstractLauncherActivity launcherActivity, ApiConfigManager value) {
        // This passes through setApiConfigManager, so the SncConfigManager cast applies here as
        // well.
        setApiConfigManager(launcherActivity, value);
    }

    public static void injectSlideshowManager(AbstractLauncherActivity launcherActivity, SlideshowManager value) {
        // The slideshow manager ends up in dataContainer.
        setDataContainer(launcherActivity, value);
    }

    public static void injectDescriptionIntents(AbstractLauncherActivity launcherActivity, DescriptionIntents value) {
        setIntentBuilder(launcherActivity, value);
    }

    public static void injectCastSessionController(AbstractLauncherActivity launcherActivity, CastSessionController value) {
        setCastController(launcherActivity, value);
    }

    public static void injectAppLabelReplacer(AbstractLauncherActivity launcherActivity, AppLabelReplacer value) {
        setPlaceholderHelper(launcherActivity, value);
    }

    public static void injectFontUtil(AbstractLauncherActivity launcherActivity, FontUtil value) {
        // This forwards to setFontUtil, which fills mFontUtil.
        setFontUtil(launcherActivity, value);
    }
}
