/*
 * Saves stories through the app's StorySaver and checks what the stories page and the stories
 * search return for them. Both tests take an application component from ScreenBindingsJobsTest and
 * use the save helper, which writes a two-photo story on a worker thread and waits for it. The
 * first test then sends a paged query to the gallery stories end point and pumps the main looper
 * until its callback delivers a result. The second saves two titles that differ only past "50" and
 * searches for "50%".
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.stories.dto.StoryQueryDto;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryDefinitionParameters;
import com.minonia.android.features.stories.model.StoryDescriptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.callback7.AbstractListGuiCallback;
import app.story.SmartSelection;
import app.story.StorySaver;
import features.StoryCursorListQuery;
import mt.StoryDetails;
import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

/**
 * A story the phone's story generation saved is listed on the albums tab's stories page: the stories page's
 * query, through the end point the component binds, gives that story with its title and items; the
 * stories search takes a percent sign in a title literally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class StoriesEndPointTest {

    @Test
    public void aSavedStoryIsListedOnTheStoriesPage() throws Exception {
        final ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        final StoryDescription description = save(component, "Weekend in Lyon");

        // The first page of the stories page, as its paging mechanism asks for it.
        final StoryQueryDto query = new StoryQueryDto(new ListQueryDto("GALLERY_STORIES"));
        query.setStartItem(1);
        query.setEndItem(11);
        final StoryDefinitionParameters page = new StoryDefinitionParameters();
        page.setCount(10);
        query.setStoryDefinitionParameters(page);
        // The callback stores the container here; the polling loop below reads it from this
        // thread.
        final AtomicReference<DescriptionContainer<AbstractCursorDescriptionItem>> result = new AtomicReference<>();
        ((StoryCursorListQuery) component.galleryStoriesEndPointBinding.get()).queryStories(query,
                new AbstractListGuiCallback<DescriptionContainer<AbstractCursorDescriptionItem>>(component.loggerBinding.get()) {
                    @Override
                    public void onSuccess(final DescriptionContainer<AbstractCursorDescriptionItem> container) {
                        result.set(container);
                    }
                });
        // Polls at most 200 times at 20 ms, about four seconds, and stops as soon as the callback
        // has set a result.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            // Idling the main looper runs whatever the query posted to the main thread, including
            // a callback posted there, which would otherwise never run in the test.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Stays null if the four seconds pass with no callback, which fails the assertion below.
        final DescriptionContainer<AbstractCursorDescriptionItem> container = result.get();
        assertNotNull(container);
        // Only one story was saved, so the page has one row and a total count of 1.
        assertEquals(1, container.getResultList().size());
        final StoryDescriptionItem story = (StoryDescriptionItem) container.getResultList().get(0);
        // The item's story id is a String, so the saved description's id is compared as text.
        assertEquals(String.valueOf(description.getId()), story.getStoryId());
        assertEquals("Weekend in Lyon", story.getStoryTitle());
        // The save helper adds exactly two items, a.jpg and b.jpg.
        assertEquals(2, story.getTotalStoryItemsCount());
        assertEquals(1, container.getTotalCount());
    }

    /** Saves a story of two photos as the generation saves a selection, off the main thread. */
    private static StoryDescription save(final ApplicationComponentImpl component, final String title) throws Exception {
        final SmartSelection selection = new SmartSelection();
        final StoryDescription description = new StoryDescription();
        description.setTitle(title);
        // Times in epoch milliseconds; the end lies 200,000,000 ms after the start.
        description.setStartDate(1_700_000_000_000L);
        description.setEndDate(1_700_200_000_000L);
        selection.setStoryDescription(description);
        for (final String name : new String[] {"a.jpg", "b.jpg"}) {
            final StoryDescriptionItem2 item = new StoryDescriptionItem2();
            // The title's hash, in hex, goes into each media id, so the two stories saved in one
            // test get different ids.
            item.setMediaId("MOBILE%3A1:%2FDCIM:" + Integer.toHexString(title.hashCode()) + name);
            selection.addItem(item);
        }
        final StorySaver saver = new StorySaver(component.loggerBinding.get(), component.storyDbHelperBinding.get(), 10);
        final boolean[] saved = new boolean[1];
        // The one-element array lets the lambda hand back the result of save; join makes it
        // visible here.
        final Thread generation = new Thread(() -> saved[0] = saver.save(selection, 1));
        generation.start();
        generation.join();
        // A false from save fails the test here, before any query runs.
        assertTrue(saved[0]);
        return description;
    }

    @Test
    public void theStorySearchMatchesATitleWithAPercentSignLiterally() throws Exception {
        final ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        // If the percent sign acted as a wildcard, "50%" would also match "500 photos" and give
        // two results.
        save(component, "50% off prints");
        save(component, "500 photos");
        final List<StoryDetails> found = new ArrayList<>();
        // The search runs off the main thread, as the saves do; found is read only after join.
        final Thread search = new Thread(() -> found.addAll(component.storyDbHelperBinding.get().getStoriesBasedOnSearchQuery2("50%")));
        search.start();
        search.join();
        assertEquals(1, found.size());
    }
}
