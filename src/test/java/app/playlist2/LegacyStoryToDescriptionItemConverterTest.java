/*
 * Checks that a story stored in an in-memory Room database comes back as a story description item
 * when the details task runs. The test inserts a story row and two media items linked by the
 * generated id, then builds the stories manager over that database. It passes the manager to the
 * converter as the story store, while every synced-file lookup throws. The details task then reads
 * the story by its id string and converts it; an id with no stored story yields null.
 */
package app.playlist2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.tasks.StoryDetailsTask;
import com.minonia.android.stories.sharalike.StoriesManagerImpl;
import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import app.clientsync.mapper.FileNodeMapper;
import app.concurrency.DispatcherProvider;
import app.db.StoryDbHelper;
import app.service2.ItemDao;
import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;
import features.StoryPreferences;
import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

/** Opening a story made on the phone: the stored story becomes the story description shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyStoryToDescriptionItemConverterTest {
    /**
     * An in-memory database that exists only for this test and is closed afterwards.
     */
    private StoryDb storyDb;

    @After
    public void closeDb() {
        if (storyDb != null) {
            storyDb.close();
        }
    }

    @Test
    public void storedStoryOpensWithItsTitleDatesAndMedia() {
        final Context context = RuntimeEnvironment.getApplication();
        final Logger logger = new LogImpl(new ThreadUtils(), context, "SyncDrive");
        // allowMainThreadQueries is needed because doInBackground runs directly on the test's main
        // thread, where Room otherwise rejects queries.
        storyDb = Room.inMemoryDatabaseBuilder(context, StoryDb.class).allowMainThreadQueries().build();

        final StoryDescription stored = new StoryDescription();
        stored.setTitle("Weekend in Lyon");
        // The values are milliseconds; the converted item returns them as decimal strings, so
        // 1_700_000_000_000L reads back as "1700000000000".
        stored.setStartDate(1_700_000_000_000L);
        stored.setEndDate(1_700_200_000_000L);
        // The generated row id links each media item to this story and is also the id the task is
        // given.
        final long storyId = storyDb.getFlashbackDescriptionDao().insertStory(stored);
        // The converted media list must equal this list in the same order.
        final List<String> mediaIds = Arrays.asList("MOBILE%3A1:%2FDCIM:a.jpg", "MOBILE%3A1:%2FDCIM:b.jpg");
        final List<StoryDescriptionItem2> items = new ArrayList<>();
        for (final String mediaId : mediaIds) {
            final StoryDescriptionItem2 item = new StoryDescriptionItem2();
            item.setStoryId(storyId);
            item.setMediaId(mediaId);
            items.add(item);
        }
        storyDb.getFlashbackDescriptionDao().insertItems(items);

        final StoryFormatter formatter = new StoryFormatter(context.getResources());
        final StoryBroadcaster broadcaster = new StoryBroadcaster(context, LocalBroadcastManager.getInstance(context));
        final ItemDao storyStore = new StoriesManagerImpl(logger, context,
                new StoryDbHelper(logger, storyDb, formatter, broadcaster), new StoryPreferences(context),
                broadcaster, new ServiceHelper(logger, context, new DispatcherProvider()), () -> null, false);
        // No file has been synced on this phone, so the media lookups find nothing.
        final Provider noSyncedFiles = () -> {
            throw new IllegalStateException("no synced files");
        };
        final LegacyStoryToDescriptionItemConverter converter = new LegacyStoryToDescriptionItemConverter(logger,
                () -> storyStore, noSyncedFiles, noSyncedFiles, noSyncedFiles, () -> new FileNodeMapper(logger),
                noSyncedFiles, noSyncedFiles, () -> formatter);

        // Calling doInBackground directly runs the lookup and conversion synchronously; the result
        // is cast to the description type before it is checked.
        final StoryDescriptionItem story = (StoryDescriptionItem) new StoryDetailsTask(logger, () -> storyStore, null,
                converter, new DispatcherProvider(), String.valueOf(storyId), null).doInBackground();

        assertEquals(String.valueOf(storyId), story.getStoryId());
        assertEquals("Weekend in Lyon", story.getStoryTitle());
        assertEquals("1700000000000", story.getStoryStartDate());
        assertEquals("1700200000000", story.getStoryEndDate());
        // Only non-emptiness is checked, since the formatted text comes from the formatter and the
        // app's resources.
        assertFalse(story.getStoryFormattedDate().isEmpty());
        assertEquals(mediaIds, story.getStoryMediaIdList());
        assertEquals(2, story.getTotalStoryItemsCount());
        // No hero item is expected, because no synced file backs the media.
        assertNull(story.getHeroItem());
        // An id with no stored story makes the task return null instead of a description.
        assertNull(new StoryDetailsTask(logger, () -> storyStore, null, converter, new DispatcherProvider(),
                "12345", null).doInBackground());
    }
}
