package app.db;

import androidx.room.RoomDatabase;

import story.description.StoryDescriptionItem2;

/**
 * Same binding order as FlashbackItemInsert. OR IGNORE skips conflicting rows instead of raising
 * an error.
 */
final class StoryItemInsert extends androidx.room.f_2 {
    @Override
    public final void d(j2.f_2 statement, Object value) {
        StoryDescriptionItem2 entity = (StoryDescriptionItem2) value;
        if (entity.getMediaId() == null) {
            statement.N0(1);
        } else {
            statement.k0(1, entity.getMediaId());
        }
        statement.z0(2, entity.getStoryId());
        statement.z0(3, entity.getCreationDate());
    }

    StoryItemInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `story_description_item` (`mediaId`,`storyId`,`creationDate`) VALUES (?,?,?)";
    }
}
