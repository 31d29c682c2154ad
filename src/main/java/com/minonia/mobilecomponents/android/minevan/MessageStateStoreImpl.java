/*
 * Stores client and server id pairs in the message_state table through MessageStateDbHelper,
 * opening the readable or writable database on each call. Lookups use only the first matching row.
 * add, addAll, remove and clear log their failures instead of throwing, and addAll wraps its
 * inserts in one transaction. Six of the ten methods are synchronized on the store, so their
 * database work does not interleave.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import app.pairs.Message;
import javax.inject.Provider;
import app.cylavik.MineVanService;

import java.util.ArrayList;
import java.util.List;

public class MessageStateStoreImpl implements MessageStateStore {

    protected final MessageStateDbHelper dbHelper;
    protected final Logger logger;

    /**
     * Supplies the ContentValues for each insert. add and addAll only put client_id and server_id
     * into it, so any other key already in the returned instance would be inserted as well.
     */
    protected final Provider<ContentValues> contentValuesProvider;

    public MessageStateStoreImpl(Logger logger, MessageStateDbHelper messageStateDbHelper, MineVanService mineVanService, Provider<ContentValues> contentValuesProvider) {
        this.logger = logger;
        this.dbHelper = messageStateDbHelper;
        mineVanService.getRetryCount();
        this.contentValuesProvider = contentValuesProvider;
    }

    /**
     * Returns null for a SQL NULL column, otherwise the column's text.
     */
    private String getStringOrNull(Cursor cursor, int i) {
        if (cursor.isNull(i)) {
            return null;
        }
        return cursor.getString(i);
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public final synchronized MessageState findByClientId(String clientId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            cursor = readableDatabase.query("message_state", new String[]{"server_id"}, "client_id=?", new String[]{clientId}, null, null, null);
            // No row for this client id gives null; with duplicate rows, only the first one the
            // query returns is used.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // server_id may be NULL in the table, so it is read through getStringOrNull.
            return new MessageState(clientId, getStringOrNull(cursor, 0));
        } finally {
            // Closes the cursor on every path, including the early null return and any exception.
            closeCursor(cursor);
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public synchronized MessageState findByServerId(String serverId, MessageType.Subtype subtype) {
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            // subtype is not part of the query; matching is by server_id alone, which the
            // server_id index serves.
            cursor = readableDatabase.query("message_state", new String[]{"client_id"}, "server_id=?", new String[]{serverId}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new MessageState(cursor.getString(0), serverId);
        } finally {
            closeCursor(cursor);
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public final void close() {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        if (readableDatabase != null) {
            readableDatabase.close();
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public final synchronized void clear() {
        this.logger.d("MessageStateStoreImpl", "clear() : %s", this.dbHelper.databaseName);
        try {
            // A null where clause deletes every row but keeps the table; errors are only logged,
            // so the caller cannot tell whether the table is empty afterwards.
            this.dbHelper.getWritableDatabase().delete("message_state", null, null);
        } catch (Exception e) {
            this.logger.e("MessageStateStoreImpl", "ERROR in delete", e, new Object[0]);
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public final List<MessageState> listExcluding(String excludedIds) {
        ArrayList<MessageState> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            // Example: excludedIds "('a','b')" gives "client_id NOT IN ('a','b')"; the string is
            // used as-is, so it must already be quoted and parenthesised.
            String selection = "client_id NOT IN " + excludedIds;
            // Null or empty input drops the filter and lists every row; the concatenation above
            // still runs, but its result is replaced.
            if (excludedIds == null || excludedIds.length() <= 0) {
                selection = null;
            }
            cursor = readableDatabase.query("message_state", new String[]{"client_id", "server_id"}, selection, null, null, null, null);
            // A null cursor leaves the list empty after logging.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Both columns may be NULL, so each is read through getStringOrNull.
                    arrayList.add(new MessageState(getStringOrNull(cursor, 0), getStringOrNull(cursor, 1)));
                }
            }
            else{
                this.logger.e("MessageStateStoreImpl", "Error occurred checking for message");
            }
        } finally {
            closeCursor(cursor);
        }
        return arrayList;
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public synchronized boolean add(MessageState messageState) {
        long rowId;
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            ContentValues contentValues = this.contentValuesProvider.get();
            contentValues.put("client_id", messageState.getClientId());
            contentValues.put("server_id", messageState.getServerId());
            // insert returns -1 when the row cannot be written; the catch below maps exceptions to
            // the same -1, so one check covers both.
            rowId = writableDatabase.insert("message_state", null, contentValues);
        } catch (Exception e) {
            this.logger.e("MessageStateStoreImpl", "ERROR in add", e, new Object[0]);
            rowId = -1;
        }
        // True only when a real row id came back.
        return -1 != rowId;
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public Cursor queryClientIds(int limit, MessageType.Subtype subtype) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        // Returns every client_id in the table as an open cursor; limit and subtype do not enter
        // the query. The caller owns the cursor and must close it.
        return readableDatabase.query("message_state", new String[]{"client_id"}, null, null, null, null, null);
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public final synchronized void remove(MessageState messageState) {
        String[] selectionArgs;
        try {
            String serverId = messageState.getServerId();
            String clientId = messageState.getClientId();
            // A column is matched with IS NULL when its value is null, because "=" never matches
            // NULL in SQL.
            String selection = "client_id IS NULL and server_id IS NULL";
            if (serverId == null && clientId != null) {
                selectionArgs = new String[]{clientId};
                selection = "client_id=? and server_id IS NULL";
            } else if (serverId != null && clientId == null) {
                selectionArgs = new String[]{serverId};
                selection = "client_id IS NULL and server_id=?";
            } else if (serverId == null || clientId == null) {
                selectionArgs = null;
            } else {
                // Example: clientId "c1" and serverId "s1" delete the rows where client_id='c1'
                // and server_id='s1'.
                selectionArgs = new String[]{clientId, serverId};
                selection = "client_id=? and server_id=?";
            }
            this.dbHelper.getWritableDatabase().delete("message_state", selection, selectionArgs);
        } catch (Exception e) {
            this.logger.e("MessageStateStoreImpl", "ERROR in remove", e, new Object[0]);
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public synchronized void addAll(ArrayList<MessageState> states) {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            // All inserts commit together; an exception skips setTransactionSuccessful, so
            // endTransaction rolls back every insert of this call.
            writableDatabase.beginTransaction();
            try {
                int i = 0;
                while (i < states.size()) {
                    MessageState messageState = states.get(i);
                    ContentValues contentValues = this.contentValuesProvider.get();
                    contentValues.put("client_id", messageState.getClientId());
                    contentValues.put("server_id", messageState.getServerId());
                    // insert reports failure as -1 rather than throwing, so such a row is left out
                    // while the others still commit.
                    writableDatabase.insert("message_state", null, contentValues);
                    i++;
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                // Runs even when an insert throws, so the database is not left inside an open
                // transaction.
                writableDatabase.endTransaction();
            }
        } catch (Exception e) {
            // Any failure, including a null list, is logged and not rethrown.
            this.logger.e("MessageStateStoreImpl", "Exception during bulk insert to messages state database", e, new Object[0]);
        }
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStore
    public void addWithExtraInfo(MessageState messageState, Message message2) throws MessageException {
        // Stores nothing and only logs; it never throws MessageException.
        this.logger.i("MessageStateStoreImpl", "This doesn't need to add any extra info.");
    }
}
