package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * There is no WHERE clause, so every row of story_description_item goes.
 */
final class StoryItemDeleteAll extends q_2 {
    StoryItemDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM story_description_item";
    }
}
