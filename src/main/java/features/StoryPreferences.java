/*
 * PreferenceStore backed by the Android SharedPreferences file "story_preference". Each write
 * opens its own editor and calls apply(), so the value is visible in memory at once while the disk
 * write happens in the background. Reads return fixed defaults for missing keys: null for strings
 * and 0 for ints and longs. save() and commit() share one boolean key.
 */
package features;

import android.content.Context;
import android.content.SharedPreferences;

import app.service2.PreferenceStore;

public final class StoryPreferences implements PreferenceStore {
    private final Context context;

    public StoryPreferences(Context context) {
        this.context = context;
    }

    /**
     * The SharedPreferences object is looked up on every call instead of being held in a field;
     * the Context is the only state kept.
     */
    private SharedPreferences preferences() {
        return this.context.getSharedPreferences("story_preference", 0);
    }

    @Override
    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public final void remove(String key) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Reads the flag written by save(). It is false until save() has run, and false again after
     * remove() of that key.
     */
    @Override
    public final boolean commit() {
        return preferences().getBoolean("FIRST_STORY_NOTIFICATION", false);
    }

    @Override
    public final String getString(String key) {
        return preferences().getString(key, null);
    }

    @Override
    public final void save() {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putBoolean("FIRST_STORY_NOTIFICATION", true);
        editor.apply();
    }

    @Override
    public final int getValue(String key) {
        return preferences().getInt(key, 0);
    }

    @Override
    public final long getLong(String key) {
        return preferences().getLong(key, 0L);
    }
}
