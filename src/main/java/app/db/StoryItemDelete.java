/*
 * Deletion adapter that removes story items by mediaId alone, ignoring storyId and creationDate,
 * so one entity deletes every row that shares its mediaId.
 */
package app.db;

import androidx.room.RoomDatabase;

import story.description.StoryDescriptionItem2;

final class StoryItemDelete extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        StoryDescriptionItem2 entity = (StoryDescriptionItem2) value;
        // A null mediaId binds NULL, and mediaId = NULL matches no row, so nothing is deleted.
        if (entity.getMediaId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getMediaId());
        }
    }

    StoryItemDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `story_description_item` WHERE `mediaId` = ?";
    }
}
