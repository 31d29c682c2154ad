/*
 * Defines the SQLite schema for the message_state table, which links a client id to a server id
 * and two content token columns. onCreate makes the table plus an index on server_id. onUpgrade
 * ignores the version numbers and instead inspects the table's current columns. It adds the two
 * token columns only when neither of them is present.
 */
package app.rcs.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;

public final class MessageStateDatabaseHelper extends MessageStateDbHelper {
    public MessageStateDatabaseHelper(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,client_id TEXT,server_id TEXT,content_token_original_file TEXT,content_token_thumbnail TEXT);");
        // Backs the server_id=? lookups that MessageStateStore runs in upsertState and both
        // findByServerId methods.
        database.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");
    }

    // Adds the content token columns when neither of them exists yet.
    @Override
    @SuppressLint({"Recycle"})
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        boolean columnsMissing = false;
        // An empty projection selects all columns, and _id=0 keeps the result small. The cursor is
        // used only to read the table's column names, then closed straight away.
        Cursor cursor = database.query("message_state", new String[0], "_id=0", new String[0], null, null, null);
        String[] columnNames = cursor.getColumnNames();
        cursor.close();
        boolean shouldAddColumns = true;
        int length = columnNames.length;
        int index = 0;
        // columnsMissing becomes true only when the scan runs past the last name without meeting
        // either token column. For example, a table that already has only content_token_thumbnail
        // stops at that column, and no ALTER runs.
        while (true) {
            if (index >= length) {
                columnsMissing = true;
                break;
            }
            String str = columnNames[index];
            if (str.equals("content_token_original_file") || str.equals("content_token_thumbnail")) {
                break;
            }
            index++;
        }
        if (!columnsMissing) {
            shouldAddColumns = false;
        }
        if (shouldAddColumns) {
            // No type is given, which SQLite accepts for an added column.
            database.execSQL("ALTER TABLE message_state ADD COLUMN content_token_original_file");
            database.execSQL("ALTER TABLE message_state ADD COLUMN content_token_thumbnail");
        }
    }
}
