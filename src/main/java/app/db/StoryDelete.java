/*
 * Prepared statement that deletes one story by id; the caller binds the id at index 1.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class StoryDelete extends SharedSQLiteStatement {
    StoryDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM story_description WHERE id = ?";
    }
}
