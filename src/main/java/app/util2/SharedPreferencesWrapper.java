package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.util.Logger;

/**
 * Reads and edits one private preferences file by name. Changes such as {@link #clear()} are
 * staged on an editor and reach the file only when {@link #apply()} is called.
 */
public final class SharedPreferencesWrapper {
    private static final String TAG = "SharedPreferencesWrapper";

    private final Logger log;
    private final String name;
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesWrapper(Context context, Logger log, String name) {
        this.log = log;
        this.name = name;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stages the removal of every value of the file.
     */
    public void clear() {
        log.d(TAG, "clear %s", name);
        getEditor().clear();
    }

    /**
     * Stages the removal of the value of the key.
     */
    public void remove(String key) {
        getEditor().remove(key);
    }

    public void putString(String key, String value) {
        getEditor().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        getEditor().putInt(key, value);
    }

    /**
     * Writes the staged changes asynchronously; does nothing when none were staged.
     */
    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
