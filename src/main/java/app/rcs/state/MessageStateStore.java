/*
 * Stores MessageState rows in message_state using the inherited dbHelper, logger and
 * contentValuesProvider. addWithExtraInfo turns a message's attachments into content token values
 * on a state. add and addAll then write states through upsertState, which checks for an existing
 * row by server id and updates by client id. The findByServerId overloads and queryClientIds read
 * rows back, and the FT subtype requires both tokens to be present. add, addAll and both
 * findByServerId are synchronized, while queryClientIds and getTokensByClientId return open
 * cursors that the caller has to close.
 */
package app.rcs.state;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cylavik.MineVanService;
import app.pairs.Attachment;
import app.pairs.Message;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageState;
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;
import com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.minevan.MessageType;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public final class MessageStateStore extends MessageStateStoreImpl {
    // Inserts a new row when no row has the server id, else updates the row of the client id; returns the row id or -1.
    @SuppressLint({"Recycle"})
    private long upsertState(SQLiteDatabase database, MessageState state) {
        // A state with no server id can be neither matched nor inserted. -1 tells add to report
        // failure, and addAll skips the state silently.
        if (state.getServerId() == null) {
            return -1L;
        }
        // Existence is decided only by server_id. The values written below come from the state's
        // content values, such as the tokens set by addWithExtraInfo.
        Cursor cursor = database.query("message_state", new String[]{"_id"}, "server_id=?", new String[]{state.getServerId()}, null, null, null);
        try {
            ContentValues values = this.contentValuesProvider.get();
            values.putAll(state.getContentValues());
            if (cursor.getCount() == 0) {
                if (state.getServerId() == null) {
                    return -1L;
                }
                // A new row gets both ids plus any token values. SQLiteDatabase.insert returns -1
                // on failure, which add reports as false.
                values.put("client_id", state.getClientId());
                values.put("server_id", state.getServerId());
                return database.insert("message_state", null, values);
            }
            // With an existing server id, the token values go to rows matching the state's client
            // id. If the state carries no values, nothing is written.
            if (values.size() > 0) {
                database.update("message_state", values, "client_id=?", new String[]{state.getClientId()});
            }
            // Returns the _id of the first row found by server id, whether or not the update
            // touched any row.
            cursor.moveToNext();
            return cursor.getLong(cursor.getColumnIndex("_id"));
        } finally {
            cursor.close();
        }
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl
    public final void addWithExtraInfo(MessageState state, Message msgInfo) throws MessageException {
        // Example: attachments typed "original" with id a1 and "thumbnail" with id t1 give
        // content_token_original_file=a1 and content_token_thumbnail=t1. Attachments with a null
        // type are skipped, and a later attachment of the same type overwrites the earlier one.
        ContentValues values = this.contentValuesProvider.get();
        List<Attachment> attachments = msgInfo.getAttachments();
        for (Attachment attachment2 : attachments) {
            String type = attachment2.getType();
            if (type != null) {
                if (!type.equals("thumbnail")) {
                    if (!type.equals("original")) {
                        // Because this throws before setContentValues, any other attachment type
                        // leaves the state's existing values untouched.
                        throw new MessageException("This kind of attachment is not valid: " + type);
                    }
                    values.put("content_token_original_file", attachment2.getId());
                } else {
                    values.put("content_token_thumbnail", attachment2.getId());
                }
            }
        }
        // Replaces the state's values rather than merging, so a token absent from the attachments
        // is no longer carried.
        state.setContentValues(values);
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl
    @SuppressLint({"Recycle"})
    public final synchronized MessageState findByServerId(String serverId, MessageType.Subtype subType) {
        // The database is closed after every lookup. When the query throws, it is closed before
        // rethrowing, and a close failure is attached as a suppressed exception.
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        MessageState to = null;
        try {
            // subType must be non-null because equals is called on it. For FT, a row with only a
            // thumbnail token does not match, so null is returned.
            Cursor query = readableDatabase.query("message_state", new String[]{"client_id"}, "server_id=?" + (subType.equals(MessageType.Subtype.FT) ? " AND content_token_original_file IS NOT NULL AND content_token_thumbnail IS NOT NULL" : ""), new String[]{serverId}, null, null, null);
            try {
                if (query.moveToFirst()) {
                    // Only the first matching row is used. The returned state carries no token
                    // values, unlike the single-argument overload.
                    to = new MessageState(query.getString(0), serverId);
                }
            } finally {
                query.close();
            }
        } catch (Throwable error) {
            if (readableDatabase != null) {
                try {
                    readableDatabase.close();
                } catch (Throwable error2) {
                    error.addSuppressed(error2);
                }
            }
            throw error;
        }
        readableDatabase.close();
        return to;
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl
    public final synchronized boolean add(MessageState state) {
        // True only when upsertState yields a row id. Database exceptions are logged and reported
        // as false instead of propagating.
        long index = -1;
        try {
            long upsertState = upsertState(this.dbHelper.getWritableDatabase(), state);
            if (-1 != upsertState) {
                index = upsertState;
            }
        } catch (Exception alertMessage) {
            this.logger.e("m", "There was a problem inserting the state of the message: ", alertMessage, new Object[0]);
        }
        return -1 != index;
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl
    public final Cursor queryClientIds(int type, MessageType.Subtype subType) {
        // Type 1 lists every client id. Type 2 lists client ids, and for FT only rows with both
        // tokens; for other subtypes the empty selection applies no filter. Any other type returns
        // null.
        return type != 1 ? type != 2 ? null : this.dbHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, subType.equals(MessageType.Subtype.FT) ? "content_token_original_file IS NOT NULL AND content_token_thumbnail IS NOT NULL" : "", null, null, null, null) : this.dbHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, null, null, null, null, null);
    }

    public MessageStateStore(Logger logger, MessageStateDbHelper dbHelper, MineVanService settings, Provider<ContentValues> contentValuesProvider) {
        super(logger, dbHelper, settings, contentValuesProvider);
    }

    @Override // com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl
    public final synchronized void addAll(ArrayList<MessageState> states) {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            // Every upsert shares one transaction. An exception from any state skips
            // setTransactionSuccessful, so endTransaction rolls back all of them, and the error is
            // logged, not rethrown.
            writableDatabase.beginTransaction();
            try {
                for (int i = 0; i < states.size(); i++) {
                    upsertState(writableDatabase, states.get(i));
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (Exception alertMessage) {
            this.logger.e("m", "Exception during bulk insert to messages state database", alertMessage, new Object[0]);
        }
    }

    @SuppressLint({"Recycle"})
    public final synchronized MessageState findByServerId(String serverId) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        MessageState to = null;
        try {
            Cursor query = readableDatabase.query("message_state", new String[]{"client_id", "content_token_original_file", "content_token_thumbnail"}, "server_id=?", new String[]{serverId}, null, null, null);
            try {
                if (query.moveToFirst()) {
                    to = new MessageState(query.getString(query.getColumnIndex("client_id")), serverId);
                    ContentValues contentValues = this.contentValuesProvider.get();
                    contentValues.put("content_token_original_file", query.getString(query.getColumnIndex("content_token_original_file")));
                    contentValues.put("content_token_thumbnail", query.getString(query.getColumnIndex("content_token_thumbnail")));
                    to.setContentValues(contentValues);
                }
            } finally {
                query.close();
            }
        } catch (Throwable error) {
            if (readableDatabase != null) {
                try {
                    readableDatabase.close();
                } catch (Throwable error2) {
                    error.addSuppressed(error2);
                }
            }
            throw error;
        }
        readableDatabase.close();
        return to;
    }

    public final Cursor getTokensByClientId(Long clientId) {
        // The numeric client id is turned into a string and given the RCS FT prefix before
        // matching. A null clientId throws NullPointerException.
        return this.dbHelper.getReadableDatabase().query("message_state", new String[]{"content_token_original_file", "content_token_thumbnail"}, "client_id=?", new String[]{MessageType.RCS.addPrefix(clientId.toString(), MessageType.Subtype.FT)}, null, null, null);
    }
}
