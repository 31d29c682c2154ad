/*
 * Static setters that write the fragment's package-private dependency fields, one per dependency,
 * twelve in all; none reads or checks its argument. They must run before onCreate, which reads
 * featureFlags and usageSource, and before onCreateView, which uses stringProvider, textLinkHelper
 * and upgradeHelper. storageListener is not among them and is assigned through setStorageListener
 * instead.
 */
package com.minonia.android.features.storage.fragments;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.model.usage.UsageHelper;
import app.features.UsageProvider;
import offlinemode.auth.OfflineModeManager;
import preferences.PreferenceStore;
import app.resources.LabelProvider;
import storage.meter.StorageFeatures;
import app.ui.LinkTextHelper;

public final class StorageMeterFragmentMembersInjector {
    public static void injectActivityLauncher(StorageMeterFragment storageMeterFragment, ActivityLauncher activityLauncher) {
        storageMeterFragment.activityLauncher = activityLauncher;
    }

    public static void injectSizeFormatter(StorageMeterFragment storageMeterFragment, DataConverter dataConverter) {
        storageMeterFragment.sizeFormatter = dataConverter;
    }

    public static void injectJsonStore(StorageMeterFragment storageMeterFragment, JsonStore jsonStore) {
        storageMeterFragment.jsonStore = jsonStore;
    }

    public static void injectNabUiUtils(StorageMeterFragment storageMeterFragment, NabUiUtils nabUiUtils) {
        storageMeterFragment.nabUiUtils = nabUiUtils;
    }

    /**
     * The OfflineModeManager stored in featureFlags has needsToWaitForAuth() called on it in
     * onCreate whenever arguments are present.
     */
    public static void injectFeatureFlags(StorageMeterFragment storageMeterFragment, OfflineModeManager offlineModeManager) {
        storageMeterFragment.featureFlags = offlineModeManager;
    }

    /**
     * uiStrings supplies the almost-full alert text through getStringWithLabel during drawing.
     */
    public static void injectUiStrings(StorageMeterFragment storageMeterFragment, AppLabelReplacer appLabelReplacer) {
        storageMeterFragment.uiStrings = appLabelReplacer;
    }

    /**
     * preferences holds storage_meter_status, which is read and written while drawing and on close
     * clicks.
     */
    public static void injectPreferences(StorageMeterFragment storageMeterFragment, PreferenceStore preferenceStore) {
        storageMeterFragment.preferences = preferenceStore;
    }

    public static void injectTextLinkHelper(StorageMeterFragment storageMeterFragment, LinkTextHelper linkTextHelper) {
        storageMeterFragment.textLinkHelper = linkTextHelper;
    }

    public static void injectUpgradeHelper(StorageMeterFragment storageMeterFragment, StorageFeatures storageFeatures) {
        storageMeterFragment.upgradeHelper = storageFeatures;
    }

    public static void injectStringProvider(StorageMeterFragment storageMeterFragment, LabelProvider labelProvider) {
        storageMeterFragment.stringProvider = labelProvider;
    }

    public static void injectUsageManager(StorageMeterFragment storageMeterFragment, UsageHelper usageHelper) {
        storageMeterFragment.usageManager = usageHelper;
    }

    /**
     * usageSource is read once in onCreate to obtain the Usage object the fragment then observes.
     */
    public static void injectUsageSource(StorageMeterFragment storageMeterFragment, UsageProvider usageProvider) {
        storageMeterFragment.usageSource = usageProvider;
    }
}
