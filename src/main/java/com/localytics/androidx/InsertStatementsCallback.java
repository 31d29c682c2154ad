/*
 * Receives the compiled SQLite statements and passes them to LocationHandler.insertEntry, together
 * with the key, interval and count stored in its LocationUpdateCallable.
 */
package com.localytics.androidx;

import android.database.sqlite.SQLiteStatement;

final class InsertStatementsCallback implements ResultCallback2<SQLiteStatement[]> {
    final LocationUpdateCallable owner;

    InsertStatementsCallback(LocationUpdateCallable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(SQLiteStatement[] statements) {
        LocationUpdateCallable locationUpdateCallable = this.owner;
        // Indexes 0 and 1 follow the order in which the SQL strings are passed to
        // runWithStatements: insert first, then update.
        locationUpdateCallable.locationHandler.insertEntry(locationUpdateCallable.key, locationUpdateCallable.interval, locationUpdateCallable.count, statements[0], statements[1]);
    }
}
