/*
 * Carries sign-in and location data over to the new preference store once the inherited version
 * check passes. It first resets the client and local version keys to "0" and copies a true login
 * status into the nab auth key. It takes the location URI from the new store or, failing that, the
 * old one, and drops one trailing slash before saving it. A missing login status or location ends
 * the run with a MigrationException; otherwise the listener is told the local version was reset.
 */
package app.migration2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.migrate.MigrationStatusListener;
import app.migration.MigrationHelper;
import clock.TextComparator;
import com.minonia.android.migrate.MigrationException;
import com.minonia.android.util.Logger;

import java.util.Objects;

public final class SncMigration extends MigrationBase {
    private final String locationUriKey;
    private final Logger logger;
    private final String nabAuthStatusKey;
    /**
     * Read only as a fallback source for the location URI.
     */
    private final SharedPreferences oldPreferences;
    private final SharedPreferences preferences;
    private final MigrationStatusListener listener;
    private final String sncClientVersionKey;
    private final String sncLocalVersionKey;
    private final String userLoginStatusKey;

    public SncMigration(Logger logger, SharedPreferences oldPreferences, SharedPreferences preferences, TextComparator textComparator, MigrationStatusListener migrationStatusListener) {
        super(textComparator, logger, preferences);
        this.logger = logger;
        this.locationUriKey = "location.uri";
        this.nabAuthStatusKey = "nab_auth_status_key";
        this.userLoginStatusKey = "user_login_status_key";
        this.oldPreferences = oldPreferences;
        this.preferences = preferences;
        this.sncClientVersionKey = "snc_client_version_key";
        this.sncLocalVersionKey = "snc_local_version_key";
        this.listener = migrationStatusListener;
    }

    /**
     * Removes at most one trailing slash, so "a/b//" becomes "a/b/"; null and empty input are
     * returned unchanged.
     */
    private String stripTrailingSlash(String locationUri) {
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "getSncLocationUriExcludingTrailingSlash called with sncLocationUri: %s", locationUri);
        Objects.requireNonNull(this.settingsStore);
        if (!TextUtils.isEmpty(locationUri) && locationUri.endsWith("/")) {
            locationUri = locationUri.substring(0, locationUri.length() - 1);
        }
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "getOldWLSncLocationUri : getString() return %s", locationUri);
        return locationUri;
    }

    @Override
    public final void doMigrate(String oldCfgVersion, String newCfgVersion) throws MigrationException {
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "migrateIfNeeded");
        if (!needsMigration(oldCfgVersion, newCfgVersion, this.logger)) {
            this.logger.d("migrate.MigrateSncWLtoSingleClient", "migrateIfNeeded - not needed");
            return;
        }
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "resetSncLocalVersion to 0");
        // These resets are applied before any check below can throw, so they persist even when the
        // migration fails.
        SharedPreferences.Editor clientVersionEditor = this.preferences.edit();
        clientVersionEditor.putString(this.sncClientVersionKey, "0");
        clientVersionEditor.apply();
        SharedPreferences.Editor localVersionEditor = this.preferences.edit();
        localVersionEditor.putString(this.sncLocalVersionKey, "0");
        localVersionEditor.apply();
        // Both flags record what was written and feed the checks at the end.
        boolean locationUriUpdated = false;
        boolean nabAuthStatusUpdated = true;
        // Read from the new store. Boolean.valueOf ignores case, so "TRUE" counts as logged in,
        // while a missing key, "yes" or "1" all count as false.
        if (Boolean.valueOf(this.preferences.getString(this.userLoginStatusKey, "false")).booleanValue()) {
            this.logger.d("migrate.MigrateSncWLtoSingleClient", "old loginStatus : true ");
            SharedPreferences.Editor authStatusEditor = this.preferences.edit();
            authStatusEditor.putString(this.nabAuthStatusKey, "true");
            authStatusEditor.apply();
        } else {
            this.logger.d("migrate.MigrateSncWLtoSingleClient", "loginStatus : false ");
            nabAuthStatusUpdated = false;
        }
        // The new store wins; the old store is consulted only when the new value is null or empty.
        String locationUri = this.preferences.getString(this.locationUriKey, null);
        Objects.requireNonNull(this.settingsStore);
        if (TextUtils.isEmpty(locationUri)) {
            locationUri = this.oldPreferences.getString(this.locationUriKey, null);
        }
        String oldWLSncLocationUri = stripTrailingSlash(locationUri);
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "oldWLSncLocationUri :  %s  ", oldWLSncLocationUri);
        Objects.requireNonNull(this.settingsStore);
        if (!TextUtils.isEmpty(oldWLSncLocationUri)) {
            // The stripped URI is written to the new preferences.
            this.preferences.edit().putString(this.locationUriKey, oldWLSncLocationUri).apply();
            locationUriUpdated = true;
        } else {
            this.logger.d("migrate.MigrateSncWLtoSingleClient", "oldWLSncLocationUri is null");
        }
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "migrateIfNeeded - isNabAuthStatusUpdated : %b, isSncLocationUriUpdated : %b ", Boolean.valueOf(nabAuthStatusUpdated), Boolean.valueOf(locationUriUpdated));
        // Login status is checked first, so when both are missing the exception carries code 1
        // rather than 2.
        if (!nabAuthStatusUpdated) {
            throw new MigrationException(1);
        }
        // If login was true, the nab auth key has already been written by this point.
        if (!locationUriUpdated) {
            throw new MigrationException(2);
        }
        this.logger.d("migrate.MigrateSncWLtoSingleClient", "startGlobalSncDownload");
        MigrationStatusListener migrationStatusListener = this.listener;
        // The listener must be a MigrationHelper, otherwise the cast throws ClassCastException; a
        // null listener is skipped.
        if (migrationStatusListener != null) {
            ((MigrationHelper) migrationStatusListener).onSncLocalVersionReset();
        }
    }
}
