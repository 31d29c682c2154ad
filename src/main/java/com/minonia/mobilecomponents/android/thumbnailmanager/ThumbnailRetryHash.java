/*
 * Remembers URLs that failed with error code 400, keyed by a CRC32 hex hash of the URL. insertUrl
 * writes a row to an SQLite table and an entry to a memory map. containsUrl checks that map of up
 * to 30 entries first and falls back to the table, caching any hit. All work holds the static
 * dbLock, which also guards the shared CRC32 object. The database opens on demand and is closed by
 * a task posted 30 seconds after the last use, or at once by clear.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;

import com.minonia.android.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

public final class    ThumbnailRetryHash
{
    private final Handler 				handler;
    /**
     * Shared by hashUrl and reset on each use, so it may only be touched while dbLock is held, as
     * every caller here does.
     */
    private final CRC32					crc;
    private final Context                               context;
    private SQLiteDatabase database;

    private final Logger 				logger;

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "thumbnail.db";

    private static final String RETRY_TABLE = "retryHash";
    private static final String COL_ID = "id";
    private static final String COL_URL = "urlHash";
    private static final String COL_ERR = "errCode";

    /**
     * 15 minutes, 900000 ms: how long a permanent memory entry keeps reporting its URL as failed.
     */
    private static final int RETRY_THRESHOLD_MS = 15 * 60 * 1000;
    /**
     * 30000 ms of idleness before closeTask closes the database.
     */
    private static final int RETRY_CLEAR_THRESHOLD_MS = 30 * 1000;
    private static final int RETRY_MAX_SIZE = 30;


    /**
     * Static, created once with the first instance's context, then reused by every instance.
     */
    private static RetryDbHelper dbHelper;

    public ThumbnailRetryHash(Context context, Logger logger)
    {
        super();

        this.context = context;
        this.logger = logger;

        this.crc = new CRC32();

        // Binds to the constructing thread's Looper, so construction must happen on a thread that
        // has one. closeTask runs on that thread.
        this.handler = new Handler();

        // Insertion-ordered map that drops its oldest entry once a put pushes the size past 30.
        // Re-putting an existing key keeps its old position.
        this.retryCache = new LinkedHashMap<String, RetryEntry>() {
            private static final long serialVersionUID = 1L;
            protected boolean removeEldestEntry(Map.Entry<String, RetryEntry> eldest) {
                return RETRY_MAX_SIZE < size();
            }
        };
    }

    /**
     * Empties both the memory map and the table. The database is closed in finally even after a
     * failed delete.
     */
    public void   clear() {

        synchronized (dbLock) {

            retryCache.clear();

            try {

                openDatabase();
                int deleted = this.database.delete(RETRY_TABLE, null, null);

                logger.d(logTag, "deleted: %d", deleted);

            }
            catch (Exception exc) {

                logger.e(logTag, "clearDb, e: %s", exc);
            }
            finally {

                closeDatabase();
            }
        }
    }

    public boolean     containsUrl(String url)
    {
        if (TextUtils.isEmpty(url)) {

            return false;
        }

        synchronized (dbLock) {

            String hashedKey = hashUrl(url);
            RetryEntry localCache = retryCache.get(hashedKey);
            // Only entries with errCode 400 short-circuit. Entries created in this class are not
            // permanent and return true at once. A permanent entry returns true for 15 minutes
            // after its timestamp. At an age of 900001 ms it is removed and false is returned
            // without checking the table.
            if (localCache!=null) {
                if (localCache.errCode == 400) {
                    if (!localCache.permanent) {
                        return true;
                    } else {

                        long currTimestamp = System.currentTimeMillis();
                        long timestamp = localCache.timestamp;
                        long millis = Math.abs(currTimestamp - timestamp);
                        if (RETRY_THRESHOLD_MS >= millis) {
                            return true;
                        } else {
                            retryCache.remove(hashedKey);
                            return false;
                        }
                    }
                }
            }

            // On a memory miss, the table is queried for this hash with code 400. A hit is cached
            // so later checks skip the database. A query failure is logged and answered with
            // false.
            openDatabase();
            Cursor cursor = null;

            try {

                cursor = database.query(RETRY_TABLE, new String[]{COL_URL, COL_ERR}, COL_URL + " = ? AND " + COL_ERR + " = ?", new String[]{hashUrl(url), String.valueOf(400)}, null, null, null);

                boolean bRet = cursor != null && cursor.getCount() > 0;

                if (bRet) {
                    RetryEntry entry = new RetryEntry(System.currentTimeMillis(), false);
                    retryCache.put(hashedKey, entry);
                    logger.d(logTag, "%s doesn't have a thumbnail", url);
                }
                return bRet;
            }
            catch (Exception exc) {

                logger.e(logTag, "containsUrl(%s): %s", url, exc);
            }
            finally {

                // The cursor is closed even when the try returns. The database stays open until
                // closeTask or clear closes it.
                closeCursor(cursor);
            }

            return false;
        }
    }

    /**
     * Returns the new row id, or -1 for an empty URL or a failed insert. urlHash is UNIQUE, so a
     * URL already stored makes insert return -1, but the memory entry is still refreshed with a
     * new timestamp.
     */
    public long	insertUrl(String url)
    {
        if (TextUtils.isEmpty(url)) {

            return -1;
        }

        logger.d(logTag, "insertUrlErrCode(%s): %d", url, 400);

        synchronized (dbLock) {
            String    hashedKey = hashUrl(url);

            openDatabase();
            ContentValues	values = new ContentValues();
            long			rowid  = -1;

            try {
                values.put(COL_URL, hashUrl(url));
                values.put(COL_ERR, 400);

                rowid = database.insert(RETRY_TABLE, null, values);

                RetryEntry localCache = new RetryEntry(System.currentTimeMillis(), false);
                retryCache.put(hashedKey, localCache);

            }
            catch (Exception exc) {

                logger.e(logTag, "insertItemHash(%s): %s", url, exc);
            }

            return rowid;
        }
    }


    private void closeCursor(Cursor cursor) {

        if ((cursor != null) && !cursor.isClosed()) {

            cursor.close();
        }
    }


    private void closeDatabase() {

        if ((database != null) && (database.isOpen())) {

            logger.d(logTag, "closeDatabase. close");
            database.close();

            database = null;
        }
    }

    private final Runnable		closeTask	= new Runnable(){

        @Override
        public void run()
        {
            synchronized (dbLock) {

                closeDatabase();
            }
        }

    };


    /**
     * Returns the CRC32 of the URL's default-charset bytes as lowercase hex without leading zeros,
     * one to eight characters. URLs with equal CRC values share one entry.
     */
    private String hashUrl(String url)
    {
        crc.reset();
        crc.update(url.getBytes());

        String    ret = Long.toHexString(crc.getValue());
        crc.reset();

        return ret;
    }

    /**
     * Returns true only when this call had to open the database. Every call cancels the pending
     * closeTask and reposts it, so the database closes 30 seconds after the most recent use.
     */
    private boolean	openDatabase()
    {
        boolean bRet = false;

        if ((database == null) || (!database.isOpen())) {

            if (dbHelper == null) {

                dbHelper = new RetryDbHelper(context);

            }

            database = dbHelper.getWritableDatabase();
            bRet = true;
        }


        // close the database again after a period without use
        handler.removeCallbacks(closeTask);
        handler.postDelayed(closeTask, RETRY_CLEAR_THRESHOLD_MS);

        return bRet;
    }


    /**
     * Static, so every instance serializes database, map and CRC access against all others.
     */
    private static final Object 	dbLock		= new Object();


    private final Map<String, RetryEntry> retryCache;

    /**
     * errCode starts at 400 and is not reassigned in this class. timestamp is read only for
     * permanent entries.
     */
    private static final class    RetryEntry {

        long  timestamp;
        boolean permanent;
        int errCode = 400;

        public RetryEntry(long timestamp, boolean permanent) {
            super();
            this.timestamp = timestamp;
            this.permanent = permanent;
        }
    }


    private final class    RetryDbHelper
            extends SQLiteOpenHelper
    {

        RetryDbHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * A version change discards every stored failure by dropping and recreating the table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
        {
            logger.w(logTag, "Upgrading database, this will drop tables and recreate.");

            database.execSQL(String.format("DROP TABLE IF EXISTS %s", RETRY_TABLE));
            onCreate(database);
        }

        @Override
        public void onCreate(SQLiteDatabase database)
        {
            // urlHash is UNIQUE, so each hash can be stored only once.
            database.execSQL(String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s TEXT UNIQUE, %s INTEGER)", RETRY_TABLE, COL_ID, COL_URL, COL_ERR));
        }

    }




    private static final String	logTag		= "ThumbnailRetryHash";
}
