/*
 * Prepared statement that deletes one flashback description by id; the caller binds the id at
 * index 1 before executing it.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class FlashbackDescriptionDelete extends SharedSQLiteStatement {
    FlashbackDescriptionDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM flashback_description WHERE id = ?";
    }
}
