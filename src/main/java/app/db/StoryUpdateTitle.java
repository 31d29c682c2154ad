package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Placeholder 1 is the new title and placeholder 2 the story id.
 */
final class StoryUpdateTitle extends q_2 {
    StoryUpdateTitle(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE story_description SET title = ? WHERE id = ?";
    }
}
