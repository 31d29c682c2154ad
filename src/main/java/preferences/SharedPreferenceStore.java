/*
 * Implements PreferenceStore over one private SharedPreferences file whose name comes from a
 * string resource. Every method fetches that file again through getPreferences(). Each writer
 * opens an editor, makes one change and calls apply(), which updates memory at once and writes to
 * disk in the background without reporting failure. Readers fill in missing keys with fixed
 * defaults: an empty string, 0 or false, and true for the free-cloud flag. The overloads that take
 * a default use the caller's value instead.
 */
package preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.pcloud.android.syncdrive.R;

public final class SharedPreferenceStore implements PreferenceStore
{
    /**
     * Held for the store's lifetime; it resolves the file name and opens the preferences on every
     * call.
     */
    private final Context context;

    public SharedPreferenceStore(
        @NonNull final Context context
    )
    {
        this.context = context;
    }

    @Override
    public final void clear()
    {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        // Removes every key in this preference file, not only keys written through this class.
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void putLong(final String key, final long value)
    {
        final SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
    }

    @Override
    public final void putString(
        @NonNull final String key,
        @NonNull final String value
    )
    {
        final SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(key, value);
        edit.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void applyString(
        @NonNull final String key,
        @NonNull final String value
    )
    {
        // Runs the same editor steps as putString, so both store the value the same way.
        final SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(key, value);
        edit.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void putBoolean(
        @NonNull final String key,
        final boolean value
    )
    {
        final SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void remove(@NonNull final String key)
    {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void putInt(
        @NonNull final String key,
        final int value
    )
    {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public final int getInt(final String key, final int defaultValue)
    {
        // SharedPreferences throws ClassCastException if the key holds a value of another type;
        // getLong and getBoolean behave the same way.
        return getPreferences().getInt(key, defaultValue);
    }

    @NonNull
    @Override
    public final String getString(@NonNull final String key)
    {
        // A missing key yields an empty string rather than null.
        return getPreferences().getString(key, "");
    }

    @Override
    public final int getIntOrZero(@NonNull final String key)
    {
        // Unlike getInt, the default here is fixed at 0.
        return getPreferences().getInt(key, 0);
    }

    @Override
    public final boolean getBoolean(final String key)
    {
        return getPreferences().getBoolean(key, false);
    }

    @Override
    public final Boolean isFreeCloudService()
    {
        final SharedPreferences settings = getPreferences();
        // Defaults to true, so a flag that was never written reads as a free service.
        return settings.getBoolean("FREE_CLOUD_SERVICE_KEY", true);
    }

    @Override
    public final SharedPreferences getPreferences()
    {
        // Android returns the same SharedPreferences instance for the same name, so repeated
        // lookups share one in-memory copy. MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(context.getString(R.string.cloud_preference_name),
                                            Context.MODE_PRIVATE);
    }

    @Override
    public final String getStringOrDefault(
        @NonNull final String key,
        @Nullable final String defaultValue
    )
    {
        // Passing null as defaultValue makes a missing key return null.
        return getPreferences().getString(key, defaultValue);
    }

    @Override
    public final long getLong(final String key, final long defaultValue)
    {
        return getPreferences().getLong(key, defaultValue);
    }
}
