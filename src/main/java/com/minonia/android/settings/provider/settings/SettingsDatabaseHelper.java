/*
 * Opens settings.db at version 6 through one process-wide instance handed out by the synchronized
 * getInstance. onCreate builds a settings table of unique names with text values plus a mappings
 * table, then seeds default rows through insertDefaultSettings. onUpgrade applies every step from
 * the old version up to the new one in order: step 4 adds one setting, step 5 reseeds the defaults
 * unless app.state is 1, and step 6 drops mappings. SettingsProvider also calls
 * insertDefaultSettings when the table becomes empty.
 */
package com.minonia.android.settings.provider.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonia.android.util.Logger;

final class SettingsDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = SettingsDatabaseHelper.class.getSimpleName();

    private static final String DB_NAME = "settings.db";
    /**
     * Raising this needs a matching case in onUpgrade, because each intermediate version is
     * replayed there.
     */
    private static final int DB_VERSION = 6;

    /**
     * The first Context and Logger passed to getInstance are kept for the life of the process;
     * later calls get the same instance and their arguments are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private static SettingsDatabaseHelper INSTANCE = null;

    private Context context;

    protected Logger logger;

    /**
     * A null logger is accepted and leaves the logger field null.
     */
    private SettingsDatabaseHelper(Context context, Logger logger) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        if (logger != null){
            this.logger = logger;
            logger.d(TAG, "SettingsDatabaseHelper constructor called");
        }
    }

    /**
     * synchronized ensures that concurrent first calls create only one helper.
     */
    public static synchronized SettingsDatabaseHelper getInstance(Context context, Logger logger) {
        if (INSTANCE == null) {
            INSTANCE = new SettingsDatabaseHelper(context, logger);
        }
        return INSTANCE;
    }

    /**
     * Writes 14 rows, all with type 0 and dirty 0. Because name is UNIQUE ON CONFLICT REPLACE,
     * running it on a populated table overwrites each same-named row with its default value and a
     * new _id instead of failing.
     */
    final void insertDefaultSettings(SQLiteDatabase db) {
        // If the package lookup fails, these initial values are stored as they are, and no
        // ".versionCode" suffix is added.
        String versionName = "";
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                // Appends the version code, so versionName "2.1" with code 7 is stored as "2.1.7".
                versionName += "." + versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('app.version','" + versionName + "',0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('api.level','4',0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('api.min.level','2',0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('app.state','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('contacts.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('videos.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('photos.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('music.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('messages.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('calllogs.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('document.sync','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('is.wifi.on','1',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('sync.interval.seconds','0',"
                + "0,0)");
        db.execSQL("INSERT INTO settings"
                + " (name,value,type,dirty)"
                + " VALUES "
                + "('instant.photo.upload','0',"
                + "0,0)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The unique name with REPLACE lets inserts of an existing setting overwrite it; dirty
        // defaults to 1 for rows written without it.
        db.execSQL("CREATE TABLE settings("
                + "_id INTEGER NOT NULL "
                + "PRIMARY KEY AUTOINCREMENT,"
                + "'name' TEXT NOT NULL "
                + "UNIQUE ON CONFLICT REPLACE,"
                + "'value' TEXT NOT NULL,"
                + "type INTEGER NOT NULL DEFAULT 0,"
                + "dirty INTEGER NOT NULL DEFAULT 1"
                + ");");

        db.execSQL("CREATE TABLE mappings(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "'mdn_number' TEXT not null, "
                + "'f1_user_name' TEXT not null,"
                + "'device_user_name' TEXT not null, "
                + "'is_native' BOOL not null );");

        // Runs on the same db inside onCreate, so a fresh database starts with the defaults.
        insertDefaultSettings(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Replays each version step, so an upgrade from 3 to 6 runs cases 4, 5 and 6 in that
        // order; versions without a case do nothing.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
        switch (version) {
            case 4:
                // Conflict replace makes this overwrite any existing instant.photo.upload row with
                // the value 0.
                db.execSQL("INSERT INTO settings"
                        + " (name,value,type,dirty)"
                        + " VALUES "
                        + "('instant.photo.upload','0',"
                        + "0,0)");
                break;
            case 5:
                // Scans the settings rows for app.state. If that row is missing or its value is
                // not 1, every default is rewritten, e.g. app.state 0 resets contacts.sync and the
                // other sync flags to their defaults.
                boolean isEnabled = false;
                String[] columns = new String[] { "name",
                        "value" };
                Cursor cursor = db.query("settings", columns, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(
                            "name"));
                    if (name.equals("app.state")) {
                        // value is a TEXT column; SQLite converts "1" to 1 for getInt, and text
                        // that is not numeric reads as 0.
                        int value = cursor.getInt(cursor.getColumnIndex(
                                "value"));
                        if (1 == value) {
                            isEnabled = true;
                        }
                        // This break leaves only the while loop, stopping at the first app.state
                        // row; the switch is left by the break after the reseed.
                        break;
                    }
                }
                cursor.close();
                if (!isEnabled) {
                    insertDefaultSettings(db);
                }
                break;
            case 6:
                // IF EXISTS lets this step run even when the mappings table is absent.
                db.execSQL("DROP TABLE IF EXISTS mappings");
                break;
        }
        }
    }
}
