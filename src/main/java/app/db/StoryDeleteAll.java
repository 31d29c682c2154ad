package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * There is no WHERE clause, so every row of story_description goes.
 */
final class StoryDeleteAll extends q_2 {
    StoryDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM story_description";
    }
}
