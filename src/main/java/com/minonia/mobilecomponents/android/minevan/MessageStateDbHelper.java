/*
 * Opens the SQLite database that holds message_state, one row per client and server id pair,
 * indexed on server_id. The one-argument constructor opens "rcs" at schema version 2, and the
 * two-argument one opens any name at version 1.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStateDbHelper extends SQLiteOpenHelper {

    protected final String databaseName;

    public MessageStateDbHelper(Context context) {
        super(context, "rcs", null, 2);
        this.databaseName = "rcs";
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,client_id TEXT,server_id TEXT);");
        db.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and its index and recreates them empty, so every
        // stored pair is lost.
        db.execSQL("DROP TABLE IF EXISTS message_state");
        db.execSQL("DROP INDEX IF EXISTS message_state_index_server_id");
        onCreate(db);
    }

    public MessageStateDbHelper(Context context, String name) {
        super(context, name, null, 1);
        this.databaseName = name;
    }

}
