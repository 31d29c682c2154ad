/*
 * Wraps a story database in one helper that reads, searches, counts, renames and deletes stories
 * and their items, and logs each call with its start time. Most DAO calls go through getStoryDb,
 * which returns the flashback description DAO of the injected StoryDb. Reads turn a story row and
 * its item rows into StoryDetails through the StoryFormatter. A story found with no items is
 * deleted on the spot, and the StoryBroadcaster's sendStoriesChanged is called once when a delete
 * removed a row. Story ids arrive as decimal strings and are parsed with Long.parseLong.
 */
package app.db;

import android.text.TextUtils;

import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;

import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.util.Logger;

import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;
import mt.StoryDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StoryDbHelper {
    /**
     * Holds both DAOs used here: the flashback description DAO, reached through getStoryDb, and
     * the story description DAO, which only clearAll2 uses.
     */
    private final StoryDb storyDb;
    private final StoryFormatter storyMapper;
    /**
     * Receives sendStoriesChanged after a read deletes an empty story, and from refreshFlashbacks
     * when its count is positive.
     */
    private final StoryBroadcaster flashbackUpdater;
    /**
     * Unlike the other fields this one is package-private, so other classes in app.db can reach
     * it.
     */
    final Logger logger;

    public StoryDbHelper(final Logger logger, final StoryDb storyDb, final StoryFormatter storyMapper, final StoryBroadcaster flashbackUpdater) {
        this.logger = logger;
        this.storyDb = storyDb;
        this.storyMapper = storyMapper;
        this.flashbackUpdater = flashbackUpdater;
    }

    /**
     * Stories are deleted before items. The second timestamp is reset before each phase so each
     * phase logs against its own start time, while the first covers the whole call. The flashback
     * section empties both flashback tables the same way.
     */
    public final void clearAll2() {
        int storyCount;
        logger.debug("StoryDbHelper", "clearAll()");
        final long timestamp = System.currentTimeMillis();
        logger.debug("StoryDbHelper", "clearAll()");
        long timestamp2 = System.currentTimeMillis();
        // The counts that the DAO deletes return are only logged; clearAll2 returns nothing to the
        // caller.
        storyCount = getStoryDb().deleteAllStories();
        logger.debug("StoryDbHelper", "clearAll(), storyCount: %d", storyCount);
        int storyItemsCount = getStoryDb().deleteAllItems();
        logger.debug("StoryDbHelper", "clearAll(), storyItemsCount: %d, t: %dms", storyItemsCount, com.google.android.gms.internal.cast.a_2.a(timestamp2));
        logger.debug("StoryDbHelper", "clearAllFlashbacks()");
        timestamp2 = System.currentTimeMillis();
        // The flashback phase uses the story description DAO, which is a different DAO from the
        // one getStoryDb returns.
        storyCount = storyDb.getStoryDescriptionDao().deleteAllDescriptions();
        logger.debug("StoryDbHelper", "clearAllFlashbacks(), flashbacksCount: %d", storyCount);
        int flashbacksItemsCount = storyDb.getStoryDescriptionDao().deleteAllItems();
        logger.debug("StoryDbHelper", "clearAllFlashbacks(), flashbacksItemsCount: %d, t: %dms", flashbacksItemsCount, com.google.android.gms.internal.cast.a_2.a(timestamp2));
        logger.debug("StoryDbHelper", "clearAll(), t: %dms", com.google.android.gms.internal.cast.a_2.a(timestamp));
    }

    /**
     * Adds up the row counts from deleteStory4 over every id. An id that is not a decimal long is
     * logged and skipped, so one bad entry does not stop the rest. For example, ["12", "x", "15"]
     * deletes stories 12 and 15 and returns 2 if each delete removes one row. An empty list
     * returns 0, and a null list throws when the loop starts.
     */
    public final int deleteStories2(final List<String> list) {
        logger.debug("StoryDbHelper", "deleteStories(%s)", list);
        int count = 0;
        for (final String s : list) {
            final String storyId = s;
            try {
                count += this.deleteStory4(Long.parseLong(storyId));
            } catch (NumberFormatException e) {
                this.logger.error("StoryDbHelper", "deleteStories(), could not delete story with id : %d", storyId);
            }
        }
        this.logger.debug("StoryDbHelper", "deleteStories(), deleted: %d", count);
        return count;
    }

    /**
     * Deletes one story row by id and returns the DAO's count, which is 0 when no row matched. It
     * sends no broadcast and leaves that to callers.
     */
    final int deleteStory4(final long n) {
        logger.debug("StoryDbHelper", "deleteStory(%d)", n);
        final int deleteStory = getStoryDb().deleteStory(n);
        logger.debug("StoryDbHelper", "deleteStory(), delete result: %d", deleteStory);
        return deleteStory;
    }

    /**
     * Parses the story id, loads that story's items and maps them to names with the
     * StoryFormatter. A null or non-numeric id throws NumberFormatException to the caller, unlike
     * in deleteStories2 and getStory2, which catch it.
     */
    public final List<String> getMediaIdListFromStory2(final String s) {
        logger.debug("StoryDbHelper", "getMediaIdListFromStory(%s)", s);
        long timestamp = System.currentTimeMillis();
        final List<StoryDescriptionItem2> flashbackItems = getStoryDb().getItemsByStoryId(Long.parseLong(s));
        logger.debug("StoryDbHelper", "getMediaIdListFromAbstractDescriptionItem(%s)", flashbackItems);
        List<String> extractNames;
        if (!flashbackItems.isEmpty()) {
            extractNames = this.storyMapper.extractNames(flashbackItems);
            logger.debug("StoryDbHelper", "getMediaIdListFromFlashback(), descriptionItems.size(): %d", flashbackItems.size());
        } else {
            logger.debug("StoryDbHelper", "getMediaIdListFromFlashback(), descriptionItems is empty");
            // When there are no items the formatter is not called, and an immutable empty list is
            // returned.
            extractNames = Collections.emptyList();
        }
        this.logger.debug("StoryDbHelper", "getMediaIdListFromStory(), list: %s, t: %dms", extractNames, com.google.android.gms.internal.cast.a_2.a(timestamp));
        return extractNames;
    }

    /**
     * Builds StoryDetails, in input order, for each description that still has items, and deletes
     * each description that has none. Such stories drop out of both the result and the table. For
     * example, three descriptions where the second has no items give two details and one delete.
     * The broadcast goes out at most once per call, and only when some delete removed a row.
     */
    final List<StoryDetails> getMediaStoryDescriptions2(final List<StoryDescription> list) {
        this.logger.debug("StoryDbHelper", "getMediaStoryDescriptions(%s)", list);
        // An empty input returns the immutable empty list without touching the DAO or the
        // broadcaster.
        if (!list.isEmpty()) {
            final ArrayList<StoryDetails> list2 = new ArrayList<StoryDetails>();
            final Iterator<StoryDescription> iterator = list.iterator();
            boolean build = false;

            while (iterator.hasNext()) {
                final StoryDescription storyDescription = iterator.next();
                final List<StoryDescriptionItem2> itemsByStoryId = this.storyDb.getFlashbackDescriptionDao().getItemsByStoryId(storyDescription.getId());
                if (!itemsByStoryId.isEmpty()) {
                    list2.add(this.storyMapper.buildStory(storyDescription, itemsByStoryId));
                } else if (this.deleteStory4(storyDescription.getId()) > 0) {
                    // Stories without items are removed; listeners are told once afterwards
                    build = true;
                }
            }

            if (build) {
                this.flashbackUpdater.sendStoriesChanged();
            }
            return list2;
        }
        return Collections.emptyList();
    }

    /**
     * Fetches one page of descriptions and converts it with getMediaStoryDescriptions2. The
     * returned list can therefore be shorter than the page when empty stories are removed. The
     * second argument reaches getStoriesPage reduced by one; for example, getStories2(0, 20) calls
     * getStoriesPage(0, 19).
     */
    public final List<StoryDetails> getStories2(final int n, final int n2) {
        logger.debug("StoryDbHelper", "getStories(%d, %d)", n, n2);
        final long timestamp = System.currentTimeMillis();
        final List<StoryDescription> storiesPage = getStoryDb().getStoriesPage(n, n2 - 1);
        logger.debug("StoryDbHelper", "getStories(), storyDescriptionList: %d", storiesPage.size());
        final List<StoryDetails> mediaStoryDescriptions2 = getMediaStoryDescriptions2(storiesPage);
        logger.debug("StoryDbHelper", "getStories(), t: %dms", com.google.android.gms.internal.cast.a_2.a(timestamp));
        return mediaStoryDescriptions2;
    }

    public final List<StoryDetails> getStoriesBasedOnSearchQuery2(final String s) {
        logger.debug("StoryDbHelper", "getStoriesBasedOnSearchQuery(%s)", s);
        final long timestamp = System.currentTimeMillis();
        // Escape the LIKE wildcards so the query is matched literally
        String escapedQuery = s;
        // Null or empty input passes through unchanged. Backslashes are doubled first so that the
        // backslashes added before % and _ are not doubled again; for example, 50%_off becomes
        // 50\%\_off.
        if (!TextUtils.isEmpty(s)) {
            escapedQuery = s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        }

        // The results also pass through getMediaStoryDescriptions2, so a search can delete
        // matching stories that have no items.
        final List<StoryDescription> storyDescriptions = getStoryDb().searchStoriesByTitle(
                android.support.v4.media.b_2.a("%").append(escapedQuery).append("%").toString());

        logger.debug("StoryDbHelper", "getStoriesBasedOnSearchQuery(), storyDescriptionList: %d", storyDescriptions.size());
        final List<StoryDetails> mediaStoryDescriptions2 = getMediaStoryDescriptions2(storyDescriptions);
        logger.debug("StoryDbHelper", "getStoriesBasedOnSearchQuery(), t: %dms", com.google.android.gms.internal.cast.a_2.a(timestamp));
        return mediaStoryDescriptions2;
    }

    /**
     * Returns the DAO count as it is, with no cleanup of empty stories.
     */
    public final int getStoriesCount2() {
        logger.debug("StoryDbHelper", "getStoriesCount()");
        final long timestamp = System.currentTimeMillis();
        final StoryDao storyDao = getStoryDb();
        int storyCount = storyDao.getStoryCount();
        logger.debug("StoryDbHelper", "getStoriesCount(), count: %d, t: %dms", storyCount, com.google.android.gms.internal.cast.a_2.a(timestamp));
        return storyCount;
    }

    /**
     * Returns null for a null, empty or non-numeric id, for an id with no row, and for a story
     * with no items. In that last case the story is also deleted, and the broadcast goes out if
     * the delete removed a row. A non-numeric id returns before the timing log is written.
     */
    public final StoryDetails getStory2(final String s) {
        logger.debug("StoryDbHelper", "getStory(%s)", s);
        final long timestamp = System.currentTimeMillis();
        final StoryDetails storyDetails = null;
        if (!TextUtils.isEmpty(s)) {
            long id;
            try {
                id = Long.parseLong(s);
            } catch (NumberFormatException e) {
                return storyDetails;
            }
            final StoryDescription storyById = this.getStoryDb().getStoryById(id);
            logger.debug("StoryDbHelper", "getStory(), storyDescription: %s", storyById);
            if (storyById != null) {
                final List<StoryDescriptionItem2> itemsByStoryId = this.getStoryDb().getItemsByStoryId(storyById.getId());
                StoryDetails build;
                if (!itemsByStoryId.isEmpty()) {
                    build = this.storyMapper.buildStory(storyById, itemsByStoryId);
                } else {
                    build = storyDetails;
                    if (this.deleteStory4(id) > 0) {
                        this.flashbackUpdater.sendStoriesChanged();
                    }
                }

                logger.debug("StoryDbHelper", "getStory(), t: %dms", com.google.android.gms.internal.cast.a_2.a(timestamp));
                return build;
            }
        }
        logger.debug("StoryDbHelper", "getStory(), t: %dms", com.google.android.gms.internal.cast.a_2.a(timestamp));
        return null;
    }

    /**
     * Hands the media ids to a new RemoveStoryTask built around this helper; no removal count
     * comes back to this caller.
     */
    public final void removeMediaIdListFromStories2(final List<String> list) {
        logger.debug("StoryDbHelper", "removeMediaIdListFromStories(%s)", list);
        new RemoveStoryTask(this).execute(list);
    }

    /**
     * Builds items that carry only a media id and passes them to the DAO's deleteItems, then
     * returns the count it reports. One item is made per id, so duplicate ids give duplicate items
     * and an empty list passes an empty item list.
     */
    final int removeStoryDescriptionItems2(final List<String> list) {
        final long timestamp = System.currentTimeMillis();
        final StoryDao storyDao = this.getStoryDb();
        Objects.requireNonNull(storyMapper);
        final List<StoryDescriptionItem2> items = new ArrayList<>();
        for (final String mediaId : list) {
            StoryDescriptionItem2 item = new StoryDescriptionItem2();
            item.setMediaId(mediaId);
            items.add(item);
        }

        final int deleteItems = storyDao.deleteItems(items);
        this.logger.debug("StoryDbHelper", "removeStoryDescriptionItems(), count: %d, t: %dms", deleteItems, com.google.android.gms.internal.cast.a_2.a(timestamp));
        return deleteItems;
    }

    /**
     * Parses the story id and writes the new title, then returns the DAO's update count. A
     * non-numeric id throws NumberFormatException to the caller, and no broadcast is sent.
     */
    public final int renameStory2(final String s, final String s2) {
        this.logger.debug("StoryDbHelper", "renameStory(%s, %s)", s, s2);
        final long timestamp = System.currentTimeMillis();
        final StoryDao storyDao = this.getStoryDb();
        final int updateStoryTitle = storyDao.updateStoryTitle(Long.parseLong(s), s2);
        this.logger.debug("StoryDbHelper", "renameStory(), count: %d, t: %dms", updateStoryTitle, com.google.android.gms.internal.cast.a_2.a(timestamp));
        return updateStoryTitle;
    }

    /**
     * Apart from the flashback phase of clearAll2, every DAO call here goes through this accessor
     * or the same getFlashbackDescriptionDao call.
     */
    public final StoryDao getStoryDb() {
        return this.storyDb.getFlashbackDescriptionDao();
    }

    /**
     * Broadcasts only for a positive count, so 0 or a negative value sends nothing.
     */
    final void refreshFlashbacks(final long n) {
        if (n > 0L) {
            this.flashbackUpdater.sendStoriesChanged();
        }
    }
}
