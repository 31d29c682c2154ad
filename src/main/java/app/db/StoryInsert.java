package app.db;

import androidx.room.RoomDatabase;

import story.description.StoryDescription;

/**
 * Binds id, startDate, endDate and title in column order. The id passes through nullif, so 0 is
 * stored as NULL.
 */
final class StoryInsert extends androidx.room.f_2 {
    @Override
    public final void d(j2.f_2 statement, Object value) {
        StoryDescription entity = (StoryDescription) value;
        statement.z0(1, entity.getId());
        statement.z0(2, entity.getStartDate());
        statement.z0(3, entity.getEndDate());
        if (entity.getTitle() == null) {
            statement.N0(4);
        } else {
            statement.k0(4, entity.getTitle());
        }
    }

    StoryInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `story_description` (`id`,`startDate`,`endDate`,`title`) VALUES (nullif(?, 0),?,?,?)";
    }
}
