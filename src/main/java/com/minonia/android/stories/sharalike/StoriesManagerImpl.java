/*
 * Serves story data through the ItemDao interface by logging each call and forwarding most of them
 * to StoryDbHelper, and schedules background story generation. setEnabled reads the next planned
 * generation time from PreferenceStore, starts StoryGenerationService through ServiceHelper once
 * that time has passed or the date check is disabled, and then writes the following slot back, so
 * the stored time carries state from one call to the next. When generation is skipped it can still
 * announce changes through StoryBroadcaster. Several interface methods only write a log line.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;
import android.content.Intent;

import app.db.StoryDbHelper;
import app.service2.ItemDao;
import app.service2.PreferenceStore;
import app.stories7.StoryBroadcaster;
import mt.StoryDetails;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;
import com.minonia.android.util.Logger;
import pik.PlateformeSpecificImageReader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public final class StoriesManagerImpl implements ItemDao {
    private final Logger logger;
    private final Context context;
    private final StoryDbHelper storyRepository;
    private final PreferenceStore  settings;
    private final StoryBroadcaster storyNotifier;
    private final javax.inject.Provider<PlateformeSpecificImageReader> imageReaderProvider;
    private final ServiceHelper serviceHelper;
    /**
     * When true, every setEnabled call starts generation and reschedules, whatever time is stored.
     */
    private final boolean storiesDateCheckDisabled;


    public StoriesManagerImpl(Logger logger,
                              Context context,
                              StoryDbHelper storyRepository,
                              PreferenceStore settings,
                              StoryBroadcaster storyNotifier,
                              ServiceHelper serviceHelper,
                              javax.inject.Provider<PlateformeSpecificImageReader> imageReaderProvider,
                              boolean storiesDateCheckDisabled) {
        this.logger = logger;
        this.context = context;
        this.storyRepository = storyRepository;
        this.settings = settings;
        this.storyNotifier = storyNotifier;
        this.storiesDateCheckDisabled = storiesDateCheckDisabled;
        this.serviceHelper = serviceHelper;
        this.imageReaderProvider = imageReaderProvider;

    }

    @Override
    public List<StoryDetails> getAll() {
        // The result comes straight from this call, not from StoryDbHelper.
        return com.google.android.gms.cast.a_2.b(logger, "StoriesManagerImpl", "getFlashbacks()", new Object[0]);
    }

    @Override
    public void clear() {
        logger.d("StoriesManagerImpl", "clearAll()");
        storyRepository.clearAll2();
    }

    @Override
    public void insertAll(List items) {
        logger.d("StoriesManagerImpl", "removeMediaIdListFromStories(%s)", items);
        // Forwards the list to removeMediaIdListFromStories2; nothing is returned, so callers get
        // no count of removed entries.
        storyRepository.removeMediaIdListFromStories2(items);
    }

    @Override
    public List<String> getByName(String name) {
        logger.d("StoriesManagerImpl", "getMediaIdListFromStory(%s)", name);
        return storyRepository.getMediaIdListFromStory2(name);
    }

    @Override
    public List<StoryDetails> queryLimited(String name, int limit) {
        logger.d("StoriesManagerImpl", "getStoriesBasedOnSearchQuery(%s, %d)", name, limit);
        // The limit is applied here, after the repository returns every match for the name.
        List<StoryDetails> stories = storyRepository.getStoriesBasedOnSearchQuery2(name);
        // A null result or a negative limit returns the repository list as it is. Example: 12
        // matches with limit 5 give the first 5; limit 0 gives an empty list. subList is a view
        // backed by the repository's list, not a copy.
        if (stories != null && limit >= 0 && stories.size() > limit) {
            return stories.subList(0, limit);
        }
        return stories;
    }

    @Override
    public int count() {
        logger.d("StoriesManagerImpl", "getStoriesCount()");
        return storyRepository.getStoriesCount2();
    }

    @Override
    public int countMatching(List items) {
        logger.d("StoriesManagerImpl", "deleteStories(%s)", items);
        // Returns the count from deleteStories2 for the given items.
        return storyRepository.deleteStories2(items);
    }

    @Override
    public List getIds() {
        final int RECENT_STORY_COUNT = 8;
        logger.d("StoriesManagerImpl", "getRecentStoryListBasedOnFlashbacks(%d)", RECENT_STORY_COUNT);
        // Delegates to getRange with page 8 and page size 1.
        return getRange(8, 1);
    }

    @Override
    public void removeByKey(String name) {
        // Only logs; no storage is read or changed.
        logger.d("StoriesManagerImpl", "getRenamedStoryTitle(%s)", name);
    }

    @Override
    public StoryDetails findItem(String sortedSimpleDate) {
        logger.d("StoriesManagerImpl", "getStory(%s)", sortedSimpleDate);
        // Looks up one story by the given key through getStory2 and returns whatever it yields.
        return storyRepository.getStory2(sortedSimpleDate);
    }

    @Override
    public int countBy(String oldName, String newName) {
        logger.d("StoriesManagerImpl", "renameStory(%s, %s)", oldName, newName);
        // Returns the int from renameStory2 for the old and new names.
        return storyRepository.renameStory2(oldName, newName);
    }

    @Override
    public void setEnabled(boolean withChanges) {
        logger.d("StoriesManagerImpl", "generateStories(%b)", withChanges);

        // Check if we should launch story generation because it has already been launched recently
        // By default it will occur 1 time a week, at 10am + random delta (between 0 and 89 minutes)
        // Time of next generation is stored in the settings
        long storiesNextGenerationTime = settings.getLong("stories_generation_time");
        // Only adds a log line; the bypass itself is applied in the condition below.
        if (storiesDateCheckDisabled) {
            logger.d("StoriesManagerImpl", "generateStories(), storiesDateCheckDisable: %b", storiesDateCheckDisabled);
        }
        // Generation runs once the current time is past the stored slot. Example: with the slot at
        // Sunday 10:37, a call on Sunday at 11:00 starts the service, while a call on the Saturday
        // before does not.
        if (System.currentTimeMillis() > storiesNextGenerationTime || storiesDateCheckDisabled) {
            // If it did not occur recently, we launch the story generation service
            logger.d("StoriesManagerImpl", "startStoryGenerationService()");
            Intent intent = new Intent(context, StoryGenerationService.class);
            // withChanges travels to StoryGenerationService as a boolean extra under this key.
            intent.putExtra("withChanges", withChanges);
            serviceHelper.startService(StoryGenerationService.class, intent);

            // And we store the time of next generation in the settings
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so daysToAdd falls between 1 and
            // 7. Example: on Wednesday (4) it is 1 - 4 + 7 = 4, reaching the next Sunday; on
            // Saturday (7) it is 1; on Sunday (1) it is 7.
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            final int daysToAdd = ((Calendar.SUNDAY - weekday) + 7);   // Always the following sunday (never today)
            calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
            final int STORY_HOUR = 10;      // 10:00 AM
            // Hour and minute are reset, but seconds and milliseconds keep the current time's
            // values.
            calendar.set(Calendar.HOUR_OF_DAY, STORY_HOUR);
            calendar.set(Calendar.MINUTE, 0);
            // NOTE: code below introduces a random delay between 0 and 89 minutes to the story generation time
            Random generator = new Random();
            // nextInt(90) yields 0 to 89, so the slot falls between 10:00 and 11:29 that Sunday.
            // Example: 37 gives 10:37.
            int minutes = generator.nextInt(90);
            calendar.add(Calendar.MINUTE, minutes);
            long nextGenerationTime = calendar.getTimeInMillis();
            logger.d("StoriesManagerImpl", "generateStories(), save time for next generation: %s",
                    new Date(nextGenerationTime));
            // Written only after the service start is requested; the next call compares against
            // this value.
            settings.putLong("stories_generation_time", nextGenerationTime);

        } else {
            // If it already occurred recently, we don't launch the story generation,
            // since it's not time for it yet.
            logger.d("StoriesManagerImpl", "generateStories() ignored, will be in after: %s",
                    new Date(storiesNextGenerationTime));
            // Listeners hear about changes even when no generation runs, but only if the caller
            // asked for it.
            if (withChanges) {
                storyNotifier.sendStoriesChanged();
            }
        }

    }


    @Override
    public List<StoryDetails> getRange(int page, int pageSize){
        logger.d("StoriesManagerImpl", "getStories(%d, %d)", page, pageSize);
        // Paging arguments go to getStories2 unchanged; their meaning is set by the repository.
        return storyRepository.getStories2(page, pageSize);
    }

    @Override
    public void delete(String key){
        // Only logs; insert, insertAt, deleteAll and close likewise only write a log line.
        logger.d("StoriesManagerImpl", "getTitleNameFromFileName(%s)", key);
    }

    @Override
    public void insert(String filename, String analysisResult){
        logger.d("StoriesManagerImpl", "getFileIdFromFileName(%s, %s)", filename, analysisResult);
    }

    @Override
    public void insertAt(String analysisResult, String filePath, Date createDate){
        logger.d("StoriesManagerImpl", "getImageAnalysis(%s, %s, %s)",
                 analysisResult, filePath, createDate);
    }

    @Override
    public void deleteAll() {
        logger.d("StoriesManagerImpl", "generateFlashbacks(): This functionality is not available anymore, local flashbacks will be replaced by server side flashbacks.");
    }

    @Override
    public void close(){
        logger.d("StoriesManagerImpl", "getRecentFlashback(): This functionality is not available anymore, local flashbacks will be replaced by server side flashbacks.");
    }
}
