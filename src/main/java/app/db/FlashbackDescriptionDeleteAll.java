package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * There is no WHERE clause, so every row of flashback_description is removed.
 */
final class FlashbackDescriptionDeleteAll extends q_2 {
    FlashbackDescriptionDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM flashback_description";
    }
}
