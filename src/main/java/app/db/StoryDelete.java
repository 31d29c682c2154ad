package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Deletes only the rows whose id equals placeholder 1.
 */
final class StoryDelete extends q_2 {
    StoryDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM story_description WHERE id = ?";
    }
}
