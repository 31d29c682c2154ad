/*
 * Holds, in final fields, the old preferences store and a flag. The settings migration reads both
 * to copy values and to decide whether the provisioning state is migrated.
 */
package app.migration2;

import android.content.SharedPreferences;

public final class PreferencesInfo {
    private final boolean dataClassActioned;
    private final SharedPreferences preferences;

    public PreferencesInfo(SharedPreferences sharedPreferences, boolean dataClassActioned) {
        this.preferences = sharedPreferences;
        this.dataClassActioned = dataClassActioned;
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    public final boolean isDataClassActioned() {
        return this.dataClassActioned;
    }
}
