/*
 * Moves settings from old shared preferences into rows of a content provider table, then wipes
 * those preferences. For each configured name it reads a string, parses it to an int and updates
 * the row with the matching name column through updateSetting. If the old data class was actioned
 * and a provisioning value exists, it then writes that value as the app.state row. That row is
 * updated when a query finds one and inserted otherwise. Clearing the old preferences comes last,
 * so nothing is lost before it is copied.
 */
package app.migration2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import clock.TextComparator;
import com.minonia.android.util.Logger;

import java.util.Objects;

public final class SettingsMigration extends MigrationBase {
    private final Context context;
    private final Logger logger;
    private final SettingsConfig settingsConfig;

    public SettingsMigration(Logger logger, Context context, SettingsConfig settingsConfig, TextComparator textComparator, SharedPreferences sharedPreferences) {
        super(textComparator, logger, sharedPreferences);
        this.logger = logger;
        this.context = context;
        this.settingsConfig = settingsConfig;
    }

    @Override
    public final void doMigrate(String oldCfgVersion, String newCfgVersion) {
        this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "doMigrateIfNeeded");
        if (!needsMigration(oldCfgVersion, newCfgVersion, this.logger)) {
            this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "doMigrateIfNeeded - not needed");
            return;
        }
        // Empty names are skipped; each check first requires the inherited settingsStore to be
        // non-null, else it throws NullPointerException.
        for (String settingName : this.settingsConfig.getSettingNames()) {
            Objects.requireNonNull(this.settingsStore);
            if (!TextUtils.isEmpty(settingName)) {
                String storedValue = this.settingsConfig.getPreferencesInfo().getPreferences().getString(settingName, null);
                Objects.requireNonNull(this.settingsStore);
                // -1 marks a missing or unparsable value: null, "" and "abc" all leave -1 and the
                // setting is skipped. A stored "-1" is skipped as well, since it cannot be told
                // apart.
                int intValue = -1;
                if (!TextUtils.isEmpty(storedValue)) {
                    try {
                        intValue = Integer.parseInt(storedValue);
                    } catch (NumberFormatException e) {
                        this.logger.w("migrate.MigrateSettingsWLtoSingleClient", "getSettingAsInt - NumberFormatException %s ", e.toString());
                    }
                }
                this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "migrateSettings : type : %s , value : %d ", settingName, Integer.valueOf(intValue));
                // For example, a stored "5" yields an update of the row named by the setting to
                // value 5.
                if (-1 != intValue) {
                    this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "updateSettingInTable %s => %s", settingName, Integer.valueOf(intValue));
                    // A failure on one setting is logged and does not stop the loop.
                    try {
                        ContentValues contentValues = new ContentValues();
                        Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                        contentValues.put("name", settingName);
                        Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                        contentValues.put("value", Integer.valueOf(intValue));
                        // Only an existing row is changed; the returned row count is ignored, so a
                        // setting with no row is not added.
                        updateSetting(settingName, contentValues);
                    } catch (Exception ex) {
                        this.logger.e("migrate.MigrateSettingsWLtoSingleClient", "Could not save setting %s => %s", settingName, Integer.valueOf(intValue));
                        this.logger.e("migrate.MigrateSettingsWLtoSingleClient", "updateSettingInTable exception : %s ", ex.toString());
                    }
                }
            }
        }
        boolean isDataClassActioned = this.settingsConfig.getPreferencesInfo().isDataClassActioned();
        this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "migrateProvisioningData - oldDataClassActionedStatus : %b", Boolean.valueOf(isDataClassActioned));
        // Provisioning state moves only when the old flag says the data class was actioned and a
        // value is present.
        if (isDataClassActioned) {
            this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "migrateProvisioningData - Dataclass was Provisioned");
            Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
            Object value = this.settingsConfig.getProvisioningInfo().getValue();
            if (value != null) {
                ContentValues provisioningValues = new ContentValues();
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                provisioningValues.put("name", "app.state");
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                // Stored as text via toString(), with type "0" and dirty "1" fixed.
                provisioningValues.put("value", value.toString());
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                provisioningValues.put("type", "0");
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                provisioningValues.put("dirty", "1");
                ContentResolver contentResolver = this.context.getContentResolver();
                Uri uri = this.settingsConfig.getProvisioningInfo().getUri();
                String[] projection = new String[4];
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                projection[0] = "_id";
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                projection[1] = "name";
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                projection[2] = "value";
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                projection[3] = "type";
                Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
                // Looks up rows whose name column equals app.state; only whether one exists
                // matters.
                Cursor query = contentResolver.query(uri, projection, "name=?", new String[]{"app.state"}, "name");
                // Update the existing app state row, or insert one if none exists yet
                if (query == null || !query.moveToFirst()) {
                    // A null cursor is treated like an empty result, so the row is inserted.
                    this.context.getContentResolver().insert(this.settingsConfig.getProvisioningInfo().getUri(), provisioningValues);
                } else {
                    updateSetting("app.state", provisioningValues);
                }
                // The cursor is closed after the write on both paths.
                if (query != null) {
                    query.close();
                }
            }
        }
        this.logger.d("migrate.MigrateSettingsWLtoSingleClient", "clearAllWLSettingsPrefData");
        // This runs after both copy steps. An exception from the query, insert or update of
        // app.state is not caught, so it leaves the old preferences untouched.
        SharedPreferences.Editor editor = this.settingsConfig.getPreferencesInfo().getPreferences().edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Updates every row whose name column equals name with the given values and returns the number
     * of rows changed; it inserts nothing. Throws NullPointerException if the config has no
     * ProvisioningInfo, since its URI is read first.
     */
    protected final int updateSetting(String name, ContentValues contentValues) {
        ContentResolver contentResolver = this.context.getContentResolver();
        Uri uri = this.settingsConfig.getProvisioningInfo().getUri();
        Objects.requireNonNull(this.settingsConfig.getProvisioningInfo());
        return contentResolver.update(uri, contentValues, "name=?", new String[]{name});
    }
}
