/*
 * Insertion adapter that binds a FlashbackDescription into the five placeholders of an INSERT OR
 * REPLACE on flashback_description.
 */
package app.db;

import androidx.room.RoomDatabase;

import story.description.FlashbackDescription;

final class FlashbackDescriptionInsert extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        FlashbackDescription entity = (FlashbackDescription) value;
        // the year column is always bound as 0
        statement.bindLong(1, 0);
        // Bound to the nullif placeholder, so an id of 0 is written as NULL rather than 0.
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getStartDate());
        statement.bindLong(4, entity.getEndDate());
        // A null title is bound as SQL NULL, because bindString does not accept null.
        if (entity.getTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getTitle());
        }
    }

    FlashbackDescriptionInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE removes any existing row that conflicts on a unique key before inserting this
        // one.
        return "INSERT OR REPLACE INTO `flashback_description` (`year`,`id`,`startDate`,`endDate`,`title`) VALUES (?,nullif(?, 0),?,?,?)";
    }
}
