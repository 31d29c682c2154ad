/*
 * Prepared statement that removes every row of story_description_item, taking no arguments.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class StoryItemDeleteAll extends SharedSQLiteStatement {
    StoryItemDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM story_description_item";
    }
}
