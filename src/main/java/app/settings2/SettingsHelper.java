/*
 * Static helpers over a settings table exposed by a content provider whose authority comes from a
 * string resource. They build the URI, query rows by name, read the "value" column of the first
 * match as an int or a string, and update rows by name.
 */
package app.settings2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.minonia.pcloud.android.syncdrive.R;

public final class SettingsHelper implements BaseColumns
{
    /**
     * The column list is the same as the one written inline in querySettings.
     */
    public static final String[] projection = {"_id", "name", "value", "type"};

    public static Uri getSettingsUri(Context ctx)
    {
        if (ctx != null)
        {
            return Uri.parse("content://" + (ctx != null ? String.format("%s/settings", new Object[] {ctx.getString(R.string.chsettings_authority)}) : null));
        } else
        {
            return null;
        }
    }

    /**
     * Returns null when the query returns no cursor or no matching row; the cursor is closed once
     * it has been read.
     */
    public static Integer getIntValue(String settingsKey, Context ctx)
    {
        Cursor cursor = querySettings(settingsKey, ctx);
        Integer value = null;
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                value = cursor.getInt(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        return value;
    }

    public static String getStringValue(String settingsKey, Context ctx)
    {
        Cursor cursor = querySettings(settingsKey, ctx);
        String value = null;
        if ((cursor != null))
        {
            if (cursor.moveToFirst())
            {
                value = cursor.getString(cursor.getColumnIndex("value"));
            } else
            {
                value = null;
            }
            cursor.close();
        }
        return value;
    }

    public static Cursor querySettings(String settingsKey, Context ctx)
    {
        // The context must be non-null, because getContentResolver is called on it before
        // getSettingsUri can check for null. Rows are matched on the name column, and only the
        // first row is read by the getters.
        return ctx.getContentResolver().query(getSettingsUri(ctx), new String[] {"_id", "name", "value", "type"}, "name=?", new String[] {settingsKey}, "name");
    }

    /**
     * Returns the number of rows that ContentResolver.update reports as changed for the given
     * name.
     */
    public static int updateSettings(String settingsKey, ContentValues cv, Context ctx)
    {
        ContentResolver cr = ctx.getContentResolver();
        Uri uri = getSettingsUri(ctx);
        return cr.update(uri, cv, "name=?", new String[] {settingsKey});
    }
}
