/*
 * Insertion adapter that binds a StoryDescription's id, startDate, endDate and title into an
 * INSERT OR REPLACE on story_description.
 */
package app.db;

import androidx.room.RoomDatabase;

import story.description.StoryDescription;

final class StoryInsert extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        StoryDescription entity = (StoryDescription) value;
        // Bound to the nullif placeholder, so an id of 0 is written as NULL rather than 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStartDate());
        statement.bindLong(3, entity.getEndDate());
        // A null title is bound as SQL NULL, because bindString does not accept null.
        if (entity.getTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTitle());
        }
    }

    StoryInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE removes any existing row that conflicts on a unique key, such as the same id,
        // before inserting.
        return "INSERT OR REPLACE INTO `story_description` (`id`,`startDate`,`endDate`,`title`) VALUES (nullif(?, 0),?,?,?)";
    }
}
