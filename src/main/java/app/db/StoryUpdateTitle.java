/*
 * Prepared statement that sets one story's title, with the title at index 1 (NULL allowed) and the
 * id at index 2.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class StoryUpdateTitle extends SharedSQLiteStatement {
    StoryUpdateTitle(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE story_description SET title = ? WHERE id = ?";
    }
}
