/*
 * Writes rows into settings-provider tables through a ContentResolver as upserts: each method
 * first queries for an existing row, then updates it if found or inserts a new one. putSetting
 * stores a named value as text in the settings table with type 0 and the dirty flag set.
 * updateSyncStatus records per-dataclass, per-account sync counters and times in the stats table.
 */
package app.settings3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.settings2.SettingsHelper;

import com.minonia.android.settings.provider.dataclasses.DataclassesContract;

public final class SettingsWriter {

    /**
     * A null value returns at once, so no query is made and no row is written; any other value is
     * stored via toString().
     */
    public static void putSetting(String name, Object value, Context context) {
        if (value == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("value", value.toString());
        contentValues.put("type", "0");
        contentValues.put("dirty", "1");
        // An existing row for the name turns the write into an update, otherwise a fresh row is
        // inserted; the cursor is closed in both cases.
        Cursor query = SettingsHelper.querySettings(name, context);
        if (query != null && query.moveToFirst()) {
            SettingsHelper.updateSettings(name, contentValues, context);
        } else {
            context.getContentResolver().insert(SettingsHelper.getSettingsUri(context), contentValues);
        }
        if (query != null) {
            query.close();
        }
    }

    /**
     * Each numeric argument below zero is left out of the values, so an update keeps that column
     * as it was and an insert does not set it; a null accountName is left out too.
     */
    public static void updateSyncStatus(ContentResolver contentResolver, String name, String accountName, int lastSyncStatus, long lastSyncTime, long lastSuccessSyncTime,
                                        int syncedItemsCount, int totalItemsCount, int pendingItemsCount, Context context) {
        ContentValues contentValues = new ContentValues();
        if (lastSyncTime >= 0) {
            contentValues.put("last_sync_time", Long.valueOf(lastSyncTime));
        }
        if (lastSyncStatus >= 0) {
            contentValues.put("last_sync_status", Integer.valueOf(lastSyncStatus));
        }
        if (syncedItemsCount >= 0) {
            contentValues.put("synced_items_count", Integer.valueOf(syncedItemsCount));
        }
        if (totalItemsCount >= 0) {
            contentValues.put("total_items_count", Integer.valueOf(totalItemsCount));
        }
        if (pendingItemsCount >= 0) {
            contentValues.put("pending_items_count", Integer.valueOf(pendingItemsCount));
        }
        if (lastSuccessSyncTime >= 0) {
            contentValues.put("last_success_sync_time", Long.valueOf(lastSuccessSyncTime));
        }
        if (accountName != null) {
            contentValues.put("account_name", accountName);
        }
        String[] projection = new String[]{"_id"};
        // Ends true only when a matching row with a non-zero _id is found; true selects the update
        // branch below, false the insert.
        boolean insert = false;
        Cursor cursor = contentResolver.query(
                DataclassesContract.DataclassStatsContract.getStatsUri(context),
                projection,
                "dataclass_name=?and account_name=?",
                new String[]{name, accountName},
                null);
        if(cursor != null) {
            try {
                if(cursor.moveToNext()) {
                    insert = cursor.getInt(0) != 0;
                }
            } catch(Throwable t) {
                // Closes the cursor before rethrowing so a failed read does not leave it open.
                if(cursor != null) {
                    cursor.close();
                }
                throw t;
            }
        }
        if(cursor != null) {
            cursor.close();
        }
        if(!insert) {
            // Only a new row needs dataclass_name set, since an update matches on it in the where
            // clause.
            contentValues.put("dataclass_name", name);
            contentResolver.insert(DataclassesContract.DataclassStatsContract.getStatsUri(context), contentValues);
        } else {
            contentResolver.update(
                    DataclassesContract.DataclassStatsContract.getStatsUri(context),
                    contentValues,
                    "dataclass_name=? and account_name=?",
                    new String[]{name, accountName});
        }
    }

}
