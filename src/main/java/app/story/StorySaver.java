/*
 * Persists a smart selection as a story, then trims the stored stories down to a maximum count.
 * The story row is written first so its id can be stamped onto every item before the items are
 * inserted. If too few items are stored, the story is deleted again, and trimming runs only after
 * a successful save.
 */
package app.story;

import app.util.ElapsedTime;
import com.minonia.android.util.Logger;

import java.util.List;
import java.util.Objects;

import app.db.StoryDbHelper;
import story.description.BaseDescription;
import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

public final class StorySaver {
    private final int maxStoriesCount;
    private final Logger logger;
    private final StoryDbHelper storyDatabase;

    public StorySaver(Logger logger, StoryDbHelper storyDatabase, int maxStoriesCount) {
        this.logger = logger;
        this.storyDatabase = storyDatabase;
        this.maxStoriesCount = maxStoriesCount;
    }

    /**
     * Returns false when the story insert yields -1 or when too few items were stored, and true
     * otherwise, even if trimming stops early. The description receives the returned id before
     * that check, so after a failed insert it carries -1.
     */
    public final boolean save(SmartSelection smartSelection, int minimumImagesCount) {
        this.logger.d("SaveSelectionAsStoryTask", "doSave()");
        StoryDescription storyDescription = smartSelection.getStoryDescription();
        long storyId = this.storyDatabase.getStoryDb().insertStory(storyDescription);
        storyDescription.setId(storyId);
        this.logger.d("SaveSelectionAsStoryTask", "doSave(), inserted storyId: %d", Long.valueOf(storyId));
        if (storyId != -1) {
            for (StoryDescriptionItem2 item : smartSelection.getItems()) {
                item.setStoryId(storyId);
            }
            List<Long> insertedItemIds = this.storyDatabase.getStoryDb().insertItems(smartSelection.getItems());
            this.logger.d("SaveSelectionAsStoryTask", "doSave(), insertedItemIds: %s", insertedItemIds);
            Objects.requireNonNull(this.storyDatabase);
            int insertedCount = 0;
            for (Long insertedItemId : insertedItemIds) {
                // Only positive ids count as stored items; a zero or negative id in the returned
                // list is treated as a failed insert.
                if (insertedItemId > 0) {
                    insertedCount++;
                }
            }
            // The story is kept if every item was stored, or if at least one was and the count
            // reaches minimumImagesCount. Example: 5 items, 3 stored and a minimum of 4 give 3 !=
            // 5 and 3 < 4, so the story is removed; with a minimum of 2 it is kept.
            if (insertedCount != smartSelection.getItemsSize() && (insertedCount == 0 || insertedCount < minimumImagesCount)) {
                this.logger.e("SaveSelectionAsStoryTask", "ERROR in doSave(), insertedCount: %d when smartSelection.getItemsSize(): %d and minimumImagesCount: %d, so remove story", Integer.valueOf(insertedCount), Integer.valueOf(smartSelection.getItemsSize()), Integer.valueOf(minimumImagesCount));
                this.storyDatabase.getStoryDb().deleteStory(storyId);
                return false;
            }
            this.logger.d("SaveSelectionAsStoryTask", "removeExpiredStories()");
            long currentTimeMillis = System.currentTimeMillis();
            int count = this.storyDatabase.getStoryDb().getStoryCount();
            this.logger.d("SaveSelectionAsStoryTask", "removeExpiredStories(), count: %d, max_stories_count: %d", Integer.valueOf(count), Integer.valueOf(this.maxStoriesCount));
            // delete stories one by one until the maximum count is respected
            while (count > this.maxStoriesCount) {
                // Each pass deletes whatever getFirstStory returns and subtracts the rows that
                // deleteStory reports. A null story or a non-positive id ends the loop, so it does
                // not spin without a target.
                BaseDescription baseDescription = this.storyDatabase.getStoryDb().getFirstStory();
                this.logger.d("SaveSelectionAsStoryTask", "removeExpiredStories(), story to delete: %s", baseDescription);
                if (baseDescription == null || baseDescription.getId() <= 0) {
                    break;
                }
                count -= this.storyDatabase.getStoryDb().deleteStory(baseDescription.getId());
            }
            this.logger.d("SaveSelectionAsStoryTask", "removeExpiredStories(), time: %dms", ElapsedTime.since(currentTimeMillis));
            return true;
        }
        return false;
    }
}
