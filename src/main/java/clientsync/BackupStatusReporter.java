/*
 * Records backup outcomes in two places: an analytics event through logEvent and a status integer
 * stored under a preference key. backup_status and mm_backup_status live in the injected
 * PreferenceStore, while the contacts status goes into the caller's AppPreferences. Stored values
 * are 1 while running, 2 after success, 3 after failure and -1 after reset. The in-progress checks
 * read these same keys back.
 */
package clientsync;

import app.analytics2.ConnectivityMonitor;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import preferences.PreferenceStore;

import java.util.Map;

public final class BackupStatusReporter {

    private PreferenceStore prefs;
    private ConnectivityMonitor analytics;

    public BackupStatusReporter(final PreferenceStore prefs,
                                final ConnectivityMonitor analytic) {
        this.prefs = prefs;
        this.analytics = analytic;
    }

    /**
     * Logs "Failed" with 2 as the second argument, the same number its successful counterpart
     * passes. It then writes status 3 into the caller-supplied settings rather than into prefs.
     */
    public final void reportFailedWithCallback(final AppPreferences settings,
                                               final  Map<String, String> attrs) {

        analytics.logEvent("Failed", 2, attrs);

        settings.saveContactsBackupStatus(3);
    }

    public final void reportSuccessfulWithCallback(final AppPreferences settings,
                                                   final Map<String, String> attrs) {

        analytics.logEvent("Successful", 2, attrs);

        settings.saveContactsBackupStatus(2);
    }


    /**
     * The mm variants pass 1 to logEvent and write mm_backup_status; the plain backup variants
     * pass 0 and write backup_status.
     */
    public final void reportFailedMmBackup(final Map<String, String> attrs) {

        analytics.logEvent("Failed", 1, attrs);

        this.prefs.putInt(
                "mm_backup_status", 3);
    }

    public final void reportSuccessfulMmBackup(final Map<String, String> attrs) {

        analytics.logEvent("Successful", 1, attrs);

        this.prefs.putInt(
                "mm_backup_status", 2);
    }

    public final void reportFailedBackup(final Map<String, String> attrs) {

        analytics.logEvent("Failed", 0, attrs);

        this.prefs.putInt(
                "backup_status", 3);
    }

    /**
     * Stores status 2 before logging the event, the reverse of the order used by the other report
     * methods.
     */
    public final void reportSuccessfulBackup(final Map<String, String> attrs) {
        this.prefs.putInt(
                "backup_status", 2);


        analytics.logEvent("Successful", 0, attrs);
    }

    /**
     * After -1 is stored, both in-progress checks return false. update_check_status is left as it
     * was.
     */
    public final void resetBackupStatus() {
        this.prefs.putInt(
                "mm_backup_status", -1);
        this.prefs.putInt(
                "backup_status", -1);
     }

    public final int getBackupFlags() {
        return this.prefs.getInt2("backupFlags", 0);
    }

    public final int getWaitingForWifiFlags() {
        return this.prefs.getInt2("waiting_for_wifi_flags", 0);
    }

    /**
     * Only the in-progress mark 1 counts; a stored 2, 3 or -1 gives false.
     */
    public final boolean isBackupInProgress() {
        return 1 == this.prefs.getIntOrZero("backup_status");
    }

    public final boolean isMmBackupInProgress() {
        return 1 == this.prefs.getIntOrZero("mm_backup_status");
    }

    public final boolean isWaitingForWifi() {
        return this.prefs.getBoolean2("waiting_for_wifi");
    }

    public final void markBackupInProgress() {
        this.prefs.putInt(
                "backup_status", 1);
    }

    public final void markMmBackupInProgress() {
        this.prefs.putInt("mm_backup_status",
                1);
    }

    public final void markUpdateCheckInProgress() {
        this.prefs.putInt("update_check_status",
                1);
    }

    public final void markUpdateCheckFailed() {
        this.prefs.putInt("update_check_status",
                3);
    }

    public final void setWaitingForWifi(final boolean value) {
        this.prefs.putBoolean("waiting_for_wifi", value);
    }

    public final void setBackupFlags(final int value) {
        this.prefs.putInt("backupFlags", value);
    }


    public final void setWaitingForWifiFlags(final int value) {
        this.prefs.putInt("waiting_for_wifi_flags", value);
    }


}
