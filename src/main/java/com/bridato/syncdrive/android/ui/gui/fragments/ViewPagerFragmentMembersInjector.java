/*
 * Static setters for ConnectionsViewPagerFragment and MusicViewPagerFragment: two methods target
 * the music fragment and the rest target the connections fragment. Each writes one field without
 * checks, and the order of calls does not matter.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import app.session.ConnectionsScreenController;
import javax.inject.Provider;
import permission.PermissionManager;
import preferences.PreferenceStore;
import clock.TextComparator;

public final class ViewPagerFragmentMembersInjector {
    /**
     * Takes a raw javax.inject.Provider, so the compiler does not check what fragmentProvider
     * supplies.
     */
    public static void injectProvider(final ConnectionsViewPagerFragment instance,
            final javax.inject.Provider provider) {
        instance.fragmentProvider = provider;
    }

    /**
     * A ConnectionsScreenController is stored in syncStatusHandler.
     */
    public static void injectSyncStatusHandler(final ConnectionsViewPagerFragment instance,
            final ConnectionsScreenController connectionsScreenController) {
        instance.syncStatusHandler = connectionsScreenController;
    }

    public static void injectNabUtil(final ConnectionsViewPagerFragment instance,
            final NabUtil nabUtil) {
        instance.nabUtil = nabUtil;
    }

    public static void injectPermissionManager(final ConnectionsViewPagerFragment instance,
            final PermissionManager permissionManager) {
        instance.permissionManager = permissionManager;
    }

    /**
     * Same PreferenceStore type as injectMusicPreferences but a different fragment; both write a
     * field named preferences.
     */
    public static void injectPreferences(final ConnectionsViewPagerFragment instance,
            final PreferenceStore appPreferences) {
        instance.preferences = appPreferences;
    }

    /**
     * PreferenceStore here comes from the preferences package, a different type from the
     * app.service2 PreferenceStore used for the stories reminder.
     */
    public static void injectMusicPreferences(final MusicViewPagerFragment instance,
            final PreferenceStore appPreferences) {
        instance.preferences = appPreferences;
    }

    /**
     * This is the same SyncSettingsManager type that ListFragmentMembersInjector stores in
     * BackupActionFragment.syncPreferences.
     */
    public static void injectSyncSettings(final ConnectionsViewPagerFragment instance,
            final SyncSettingsManager syncSettingsManager) {
        instance.syncSettings = syncSettingsManager;
    }

    /**
     * The method name says helper, but the value is a SyncBackupManager and it goes into the field
     * syncService.
     */
    public static void injectSyncHelper(final ConnectionsViewPagerFragment instance,
            final SyncBackupManager syncBackupManager) {
        instance.syncService = syncBackupManager;
    }

    public static void injectNabUiUtils(final ConnectionsViewPagerFragment instance,
            final NabUiUtils nabUiUtils) {
        instance.nabUiUtils = nabUiUtils;
    }

    /**
     * A TextComparator is stored in MusicViewPagerFragment's tracker field, despite what the field
     * name suggests.
     */
    public static void injectTracker(final MusicViewPagerFragment instance,
            final TextComparator textComparator) {
        instance.tracker = textComparator;
    }
}
