package app.db;

import androidx.room.RoomDatabase;

import story.description.FlashbackDescription;

/**
 * Binds a FlashbackDescription to five placeholders, in the column order of the INSERT below.
 */
final class FlashbackDescriptionInsert extends androidx.room.f_2 {
    @Override
    public final void d(j2.f_2 statement, Object value) {
        FlashbackDescription entity = (FlashbackDescription) value;
        // the year column is always bound as 0
        statement.z0(1, 0);
        statement.z0(2, entity.getId());
        statement.z0(3, entity.getStartDate());
        statement.z0(4, entity.getEndDate());
        if (entity.getTitle() == null) {
            statement.N0(5);
        } else {
            statement.k0(5, entity.getTitle());
        }
    }

    FlashbackDescriptionInsert(RoomDatabase database) {
        super(database);
    }

    /**
     * OR REPLACE overwrites a conflicting row, and nullif stores an id of 0 as NULL.
     */
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `flashback_description` (`year`,`id`,`startDate`,`endDate`,`title`) VALUES (?,nullif(?, 0),?,?,?)";
    }
}
