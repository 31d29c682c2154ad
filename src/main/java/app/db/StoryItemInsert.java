/*
 * Insertion adapter that binds a StoryDescriptionItem2's mediaId, storyId and creationDate into an
 * INSERT OR IGNORE on story_description_item.
 */
package app.db;

import androidx.room.RoomDatabase;

import story.description.StoryDescriptionItem2;

final class StoryItemInsert extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        StoryDescriptionItem2 entity = (StoryDescriptionItem2) value;
        // A null mediaId is bound as SQL NULL, because bindString does not accept null.
        if (entity.getMediaId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getMediaId());
        }
        statement.bindLong(2, entity.getStoryId());
        statement.bindLong(3, entity.getCreationDate());
    }

    StoryItemInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a conflicting row, and StoryDaoImpl.insertItems then reports -1 for that
        // item.
        return "INSERT OR IGNORE INTO `story_description_item` (`mediaId`,`storyId`,`creationDate`) VALUES (?,?,?)";
    }
}
