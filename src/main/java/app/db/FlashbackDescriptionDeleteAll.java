/*
 * Prepared statement that empties flashback_description; it takes no arguments and
 * FlashbackDeleterImpl runs it inside a transaction.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class FlashbackDescriptionDeleteAll extends SharedSQLiteStatement {
    FlashbackDescriptionDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM flashback_description";
    }
}
