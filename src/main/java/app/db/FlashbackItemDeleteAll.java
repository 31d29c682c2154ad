package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * There is no WHERE clause, so every row of flashback_description_item is removed.
 */
final class FlashbackItemDeleteAll extends q_2 {
    FlashbackItemDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM flashback_description_item";
    }
}
