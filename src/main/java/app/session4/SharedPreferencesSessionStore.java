/*
 * Implements SystemSessionStore over the "system_session" SharedPreferences file. Each write opens
 * its own editor and calls apply(), so the change is visible in memory at once and written to disk
 * asynchronously. Separate put calls are therefore separate edits. Reads pass straight through,
 * using the caller's default when the key is absent.
 */
package app.session4;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@TargetApi(9)
public final class SharedPreferencesSessionStore implements SystemSessionStore {
    private SharedPreferences preferences;

    public SharedPreferencesSessionStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("system_session", 0);
    }

    @Override
    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override
    public final void putLong(String key, long value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    @Override
    public final void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @Override
    public final void remove(String key) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.remove(key);
        edit.apply();
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    @Override
    public final void putAll(Map<String, String> map) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Any Map implementation is accepted. All entries are written in
        // one apply.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value given to putString removes that key instead of storing null.
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.apply();
    }

    @Override
    public final void reset() {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Editor.clear() takes effect before any puts in the same editor, whatever the call order.
        // The copied "device_tablet_type" value therefore survives, and every other key is
        // removed. If the key was absent, getBoolean returns false, and after the reset the key
        // exists with the value false.
        edit.putBoolean("device_tablet_type", this.preferences.getBoolean("device_tablet_type", false));
        edit.clear();
        edit.apply();
    }

    @Override
    public final boolean contains(String key) {
        return this.preferences.contains(key);
    }

    @Override
    public final Long getLong(String key, Long defaultValue) {
        // defaultValue is unboxed, so passing null throws NullPointerException even when the key
        // exists. A key stored with another type makes SharedPreferences throw ClassCastException.
        return Long.valueOf(this.preferences.getLong(key, defaultValue.longValue()));
    }

    @Override
    public final Boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.valueOf(this.preferences.getBoolean(key, defaultValue));
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }
}
