/*
 * Nine static setters that each write one ItemBackupScreenFragment field directly, with no null or
 * type checks, so the fragment sees whatever was last assigned. Several field names describe
 * something other than their type: settingsHelper holds an AnalyticsService, dateFormatter a
 * DataConverter, backupStateHelper a TextComparator and resourceHelper an AppLabelReplacer.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.pm.PackageManager;

import app.analytics5.AnalyticsService;
import app.minevan.MineVanController;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import preferences.PreferenceStore;

import java.text.NumberFormat;

public final class ResourceFragmentMembersInjector {
    public static void setSharedPrefsManager(ItemBackupScreenFragment instance, PreferenceStore sharedPrefsManager) {
        instance.sharedPrefsManager = sharedPrefsManager;
    }

    public static void setSettingsHelper(ItemBackupScreenFragment instance, AnalyticsService settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

    public static void setDateFormatter(ItemBackupScreenFragment instance, DataConverter dateFormatter2) {
        instance.dateFormatter = dateFormatter2;
    }

    public static void setMenuHelper(ItemBackupScreenFragment instance, ContextMenuManager menuHelper2) {
        instance.menuHelper = menuHelper2;
    }

    public static void setBackupStateHelper(ItemBackupScreenFragment instance, TextComparator backupStateHelper2) {
        instance.backupStateHelper = backupStateHelper2;
    }

    public static void setResourceHelper(ItemBackupScreenFragment instance, AppLabelReplacer resourceHelper2) {
        instance.resourceHelper = resourceHelper2;
    }

    public static void setPackageManager(ItemBackupScreenFragment instance, PackageManager packageManager2) {
        instance.packageManager = packageManager2;
    }

    /**
     * The NumberFormat keeps whatever locale and pattern the caller built; this setter applies no
     * formatting settings of its own.
     */
    public static void setNumberFormat(ItemBackupScreenFragment instance, NumberFormat numberFormat2) {
        instance.numberFormat = numberFormat2;
    }

    /**
     * The setters are independent of one another, so their call order does not matter;
     * syncController simply receives the MineVanController.
     */
    public static void setSyncController(ItemBackupScreenFragment instance, MineVanController syncController2) {
        instance.syncController = syncController2;
    }
}
