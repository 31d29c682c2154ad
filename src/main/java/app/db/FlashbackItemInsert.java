/*
 * Insertion adapter that binds a FlashbackDescriptionItem's mediaId, storyId and creationDate into
 * an INSERT OR IGNORE on flashback_description_item.
 */
package app.db;

import androidx.room.RoomDatabase;

import story.description.FlashbackDescriptionItem;

final class FlashbackItemInsert extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        FlashbackDescriptionItem entity = (FlashbackDescriptionItem) value;
        // A null mediaId is bound as SQL NULL, because bindString does not accept null.
        if (entity.getMediaId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getMediaId());
        }
        statement.bindLong(2, entity.getStoryId());
        statement.bindLong(3, entity.getCreationDate());
    }

    FlashbackItemInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that conflicts with an existing one instead of failing the batch.
        return "INSERT OR IGNORE INTO `flashback_description_item` (`mediaId`,`storyId`,`creationDate`) VALUES (?,?,?)";
    }
}
