package com.minonia.android.settings.provider.dataclasses;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import com.minonia.pcloud.android.syncdrive.R;

public final class DataclassesContract {
  static String buildPath(Context ctx, String basePath) {
    StringBuilder sb = new StringBuilder();
    String authority = ctx.getString(R.string.chdataclasses_authority);
    sb.append(authority).append("/").append(basePath);
    return sb.toString();
  }

  /**
   * Reads the cursor's current row, so the caller must have positioned it first; a column name not
   * in the cursor yields -1 instead of an exception.
   */
  static long getLong(Cursor cursor, String colName) {
    long id = -1;
    int colIndex = cursor.getColumnIndex(colName);
    if (-1 != colIndex) {
      id = cursor.getLong(colIndex);
    }
    return id;
  }

  /**
   * Same contract as getLong: the cursor must already be on a row, and a column missing from the
   * cursor yields -1.
   */
  static int getInt(Cursor cursor, String colName) {
    int rc = -1;
    int colIndex = cursor.getColumnIndex(colName);
    if (-1 != colIndex) {
      rc = cursor.getInt(colIndex);
    }
    return rc;
  }

  /**
   * Column names for the dataclass settings rows; _ID comes from BaseColumns.
   */
  public static final class DataclassSettingsContract implements BaseColumns {
    public static final String COLUMN_SYNC_SCHEDULE_RULE = "sync_schedule_rule";

    public static final String COLUMN_SYNC_URL = "sync_url";

    public static final String COLUMN_SYNC_AUTO = "sync_auto";

    public static final String COLUMN_ENABLED = "enabled";

    public static final String COLUMN_DATACLASS_NAME = "dataclass_name";

    /**
     * Default column set, in cursor order, for reading settings rows.
     */
    public static final String[] PROJECTION =
            new String[] {
                    DataclassSettingsContract._ID,
                    COLUMN_DATACLASS_NAME,
                    COLUMN_SYNC_SCHEDULE_RULE,
                    COLUMN_SYNC_URL,
                    COLUMN_SYNC_AUTO,
                    COLUMN_ENABLED
            };

    public static Uri getUri(Context ctx) {
      Uri dataclassSettings = null;
      if (null != ctx) {
        StringBuilder sb = new StringBuilder();
        String uriStr = sb.append("content://").append(DataclassesContract.buildPath(ctx, "settings")).toString();
        dataclassSettings = Uri.parse(uriStr);
      }
      return dataclassSettings;
    }
  }

  /**
   * Doubles as a column contract and as a small value holder filled from one stats row; the
   * private constructor means only code inside DataclassesContract creates instances, which here
   * happens in getStats.
   */
  public static final class DataclassStatsContract implements BaseColumns {
    public static final String COLUMN_DATACLASS_NAME = "dataclass_name";

    public static final String COLUMN_LAST_SYNC_TIME = "last_sync_time";

    public static final String COLUMN_LAST_SYNC_STATUS = "last_sync_status";

    public static final String COLUMN_LAST_SUCCESS_SYNC_TIME = "last_success_sync_time";

    public static final String COLUMN_TOTAL_ITEMS_COUNT = "total_items_count";

    public static final String COLUMN_SYNCED_ITEMS_COUNT = "synced_items_count";

    public static final String COLUMN_PENDING_ITEMS_COUNT = "pending_items_count";

    public static final String COLUMN_LAST_UPDATE_TIME = "last_update_time";

    public static final String COLUMN_ACCOUNT_NAME = "account_name";

    public static final String[] PROJECTION =
            new String[] {
                    DataclassStatsContract._ID,
                    COLUMN_DATACLASS_NAME,
                    COLUMN_LAST_SYNC_TIME,
                    COLUMN_LAST_SYNC_STATUS,
                    COLUMN_LAST_SUCCESS_SYNC_TIME,
                    COLUMN_TOTAL_ITEMS_COUNT,
                    COLUMN_SYNCED_ITEMS_COUNT,
                    COLUMN_PENDING_ITEMS_COUNT,
                    COLUMN_SYNCED_ITEMS_COUNT,
                    COLUMN_LAST_UPDATE_TIME,
                    COLUMN_ACCOUNT_NAME
            };

    /**
     * Holds last_success_sync_time from the matched row, or -1 when the cursor lacked that column.
     */
    private long mLastSuccessSyncTime;

    /**
     * Holds pending_items_count from the matched row, or -1 when the cursor lacked that column.
     */
    private int mPendingItemsCount;

    /**
     * ctx must be non-null, because getContentResolver is called on it before getStatsUri's own
     * null check could matter. The query passes no sort order, so when several rows match, the one
     * read is whichever the provider returns first.
     */
    public static DataclassStatsContract getStats(Context ctx) {
      DataclassStatsContract dataStats;
      Cursor cursor = ctx.getContentResolver()
              .query(getStatsUri(ctx),
                      PROJECTION,
                      COLUMN_DATACLASS_NAME + "=?",
                      new String[] {
                              "contacts"
                      },
                      null);
      try {
        // moveToFirst is false on an empty cursor, so zero matching rows leads to a null result
        // rather than an object holding defaults.
        if (null != cursor && cursor.moveToFirst()) {
          dataStats = new DataclassStatsContract();
          // the other columns are read but not kept
          DataclassesContract.getLong(cursor, DataclassStatsContract._ID);
          int colIndex = cursor.getColumnIndex(COLUMN_DATACLASS_NAME);
          if (-1 != colIndex) {
            cursor.getString(colIndex);
          }
          DataclassesContract.getInt(cursor, DataclassStatsContract.COLUMN_LAST_SYNC_STATUS);
          dataStats.mLastSuccessSyncTime =
                  DataclassesContract.getLong(cursor, DataclassStatsContract.COLUMN_LAST_SUCCESS_SYNC_TIME);
          dataStats.mPendingItemsCount =
                  DataclassesContract.getInt(cursor, DataclassStatsContract.COLUMN_PENDING_ITEMS_COUNT);
        } else {
          dataStats = null;
        }
      } finally {
        // Runs even if a column read throws, so the cursor is always released.
        closeCursor(cursor);
      }

      return dataStats;
    }

    /**
     * Queries the caller-given uri instead of the resource-built one. A non-null accountName
     * narrows the match to "contacts" rows of that account, e.g. accountName "x" gives the
     * selection dataclass_name=? and account_name=? with args {"contacts","x"}; a null accountName
     * matches only on the dataclass name.
     */
    public static DataclassStatsContract getStats(ContentResolver resolver, Uri uri, String accountName) {
      String query;
      String[] selection;

      if (accountName != null) {
        query = COLUMN_DATACLASS_NAME + "=? and " + COLUMN_ACCOUNT_NAME + "=?";
        selection = new String[] {
                "contacts",
                accountName
        };
      } else {
        query = COLUMN_DATACLASS_NAME + "=? ";
        selection = new String[] {
                "contacts"
        };
      }

      DataclassStatsContract dataStats;
      Cursor cursor = resolver.query(uri,
                      PROJECTION,
                      query,
                      selection,
                      null);
      try {
        if (null != cursor && cursor.moveToFirst()) {
          dataStats = new DataclassStatsContract();
          // the other columns and the contacts count are read but not kept
          DataclassesContract.getLong(cursor, DataclassStatsContract._ID);
          int colIndex = cursor.getColumnIndex(COLUMN_DATACLASS_NAME);
          if (-1 != colIndex) {
            cursor.getString(colIndex);
          }
          DataclassesContract.getInt(cursor, DataclassStatsContract.COLUMN_LAST_SYNC_STATUS);
          dataStats.mLastSuccessSyncTime =
                  DataclassesContract.getLong(cursor, DataclassStatsContract.COLUMN_LAST_SUCCESS_SYNC_TIME);
          dataStats.mPendingItemsCount =
                  DataclassesContract.getInt(cursor, DataclassStatsContract.COLUMN_PENDING_ITEMS_COUNT);
          DataclassesContract.getInt(cursor, DataclassStatsContract.COLUMN_SYNCED_ITEMS_COUNT);
          countContacts(resolver);
        } else {
          dataStats = null;
        }
      } finally {
        closeCursor(cursor);
      }

      return dataStats;
    }

    public static Uri getStatsUri(Context ctx) {
      Uri dataclassStats = null;
      if (null != ctx) {
        StringBuilder sb = new StringBuilder();
        String uriStr = sb.append("content://").append(buildPath(ctx, "stats")).toString();
        dataclassStats = Uri.parse(uriStr);
      }
      return dataclassStats;
    }

    /**
     * Counts raw contacts whose account name, account type and deleted flag match the bound
     * values, with deleted bound as "0". The result is the first column of the first row, or 0
     * when the query returns no cursor or no rows.
     */
    private static int countContacts(ContentResolver resolver) {
      int result;

      Cursor contactsCursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
                      new String[] {
                              BaseColumns._COUNT
                      },
                      ContactsContract.RawContacts.ACCOUNT_NAME + "=? AND "
                              + ContactsContract.RawContacts.ACCOUNT_TYPE + "=? AND "
                              + ContactsContract.RawContacts.DELETED + "=?",
                      new String[] {
                              "Cloud",
                              "com.vcast.mediamanager.account",
                              String.valueOf(0)
                      },
                      null);

      try {
        // Checking getCount before moveToFirst guarantees a row exists before getInt(0) reads it.
        if (null != contactsCursor && contactsCursor.getCount() > 0) {
          contactsCursor.moveToFirst();
          result = contactsCursor.getInt(0);
        } else {
          result = 0;
        }
      } finally {
        closeCursor(contactsCursor);
      }

      return result;
    }

    private DataclassStatsContract() {
    }

    /**
     * Returns -1 when the stats cursor had no last_success_sync_time column.
     */
    public final long getLastSuccessSyncTime() {
      return mLastSuccessSyncTime;
    }

    /**
     * Returns -1 when the stats cursor had no pending_items_count column.
     */
    public final int getPendingItemsCount() {
      return mPendingItemsCount;
    }
  }

  /**
   * Contract for the dataclasses table, whose rows hold only an _id and a unique name.
   */
  public static final class DataclassesTable implements BaseColumns {
    public static final String COLUMN_NAME = "name";
    public static final String[] PROJECTION = new String[] { DataclassesTable._ID, COLUMN_NAME };

    public static Uri getUri(Context ctx) {
      Uri dataclasses = null;
      if (null != ctx) {
        StringBuilder sb = new StringBuilder();
        String uriStr = sb.append("content://").append(buildPath(ctx, "dataclasses")).toString();
        dataclasses = Uri.parse(uriStr);
      }
      return dataclasses;
    }
  }

  /**
   * Tolerates null because ContentResolver.query can return null.
   */
  private static void closeCursor(Cursor cursor) {
    if (null != cursor) {
      cursor.close();
    }
  }
}
