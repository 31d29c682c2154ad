/*
 * Prepared statement that empties flashback_description_item; it takes no arguments and runs
 * inside FlashbackDeleterImpl's transaction.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class FlashbackItemDeleteAll extends SharedSQLiteStatement {
    FlashbackItemDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM flashback_description_item";
    }
}
