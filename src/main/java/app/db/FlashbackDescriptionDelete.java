package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Deletes only the rows whose id equals placeholder 1.
 */
final class FlashbackDescriptionDelete extends q_2 {
    FlashbackDescriptionDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM flashback_description WHERE id = ?";
    }
}
