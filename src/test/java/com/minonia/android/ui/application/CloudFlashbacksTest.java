/*
 * Checks the flashbacks list that the app builds from photos held in the local cloud store. setUp
 * swaps the AndroidKeyStore provider for CloudMessagesTest's in-memory HostKeyStore before
 * anything opens a key, and tearDown closes the cloud clients and removes that provider again. The
 * test signs a fresh user into the cloud and copies that session's four credential values into the
 * component's AuthenticationStorage. It then stores five photos through photo() and lists the
 * flashbacks twice through flashbacks(). flashbacks() calls the component's gallery stories end
 * point and pumps the main looper until the callback has stored a result.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.android.features.stories.dto.StoryQueryDto;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryDefinitionParameters;
import com.minonia.android.features.stories.model.StoryDescriptionItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.callback7.AbstractListGuiCallback;
import cloudservice.AppCloudClients;
import features.StoryCursorListQuery;

/**
 * The albums tab's flashbacks page lists the cloud's "on this day" flashbacks: photos taken on today's date in
 * earlier years, one flashback a year, each with its photos; a photo of another day, or of this year, makes none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class CloudFlashbacksTest {

    /**
     * Kept in a field so tearDown can close the clients even when an assertion fails.
     */
    private AppCloudClients clients;

    @Before
    public void setUp() {
        // The existing provider is removed first because addProvider does nothing if a provider
        // named AndroidKeyStore is already installed.
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new CloudMessagesTest.HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void photosTakenOnThisDayInEarlierYearsAreFlashbacks() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudFlashbacksTest"));
        // A user name unique to this run, so photos from earlier runs are not in its repository.
        String user = "days" + System.nanoTime();
        clients.signIn(user);
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setContextToken(clients.credentials.getContextToken());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());

        LocalDate today = LocalDate.now();
        // a and b are one year back on today's month and day, which gives one flashback with 2
        // photos. c is three years back, which gives one with 1 photo. d is two days off, and e is
        // this year, so neither gives one. That makes 2 flashbacks with counts 1 and 2.
        photo(user, "a.jpg", today.minusYears(1) + "T09:00:00Z");
        photo(user, "b.jpg", today.minusYears(1) + "T10:30:00Z");
        photo(user, "c.jpg", today.minusYears(3) + "T18:00:00Z");
        photo(user, "d.jpg", today.minusYears(1).minusDays(2) + "T09:00:00Z");
        photo(user, "e.jpg", today + "T07:00:00Z");

        List<StoryDescriptionItem> flashbacks = flashbacks(component);
        assertEquals(2, flashbacks.size());
        List<Integer> counts = new ArrayList<>();
        for (StoryDescriptionItem flashback : flashbacks) {
            assertTrue(flashback.isFlashback());
            // For a date written YYYY-MM-DD, substring(4) is "-MM-DD", so each start date must
            // fall on today's month and day, whatever the year.
            assertTrue(flashback.getStoryStartDate().endsWith(today.toString().substring(4)));
            counts.add(flashback.getTotalStoryItemsCount());
        }
        // Sorting in natural order makes the check independent of the order the end point returns.
        counts.sort(null);
        assertEquals(List.of(1, 2), counts);

        // Listed again, the flashbacks are the same ones.
        List<StoryDescriptionItem> again = flashbacks(component);
        assertEquals(2, again.size());
        // Only the first item is checked, against either id from the first listing, because the
        // order of the two listings may differ.
        assertTrue(again.get(0).getStoryId().equals(flashbacks.get(0).getStoryId())
                || again.get(0).getStoryId().equals(flashbacks.get(1).getStoryId()));
    }

    /** The first page of the flashbacks page, through the end point the component binds. */
    private static List<StoryDescriptionItem> flashbacks(ApplicationComponentImpl component) throws Exception {
        StoryQueryDto query = new StoryQueryDto(new ListQueryDto("GALLERY_FLASHBACKS"));
        query.setStartItem(1);
        // One page of 10 from item 1. The 10 also goes into the story definition's count below.
        query.setEndItem(11);
        query.setPageSize(10);
        StoryDefinitionParameters page = new StoryDefinitionParameters();
        page.setCount(10);
        query.setStoryDefinitionParameters(page);
        // Shared between the callback and the polling loop. It holds either the container or the
        // exception, and stays null until one arrives.
        AtomicReference<Object> result = new AtomicReference<>();
        ((StoryCursorListQuery) component.galleryStoriesEndPointBinding.get()).queryStories(query,
                new AbstractListGuiCallback<DescriptionContainer<AbstractCursorDescriptionItem>>(component.loggerBinding.get()) {
                    @Override
                    public void onSuccess(DescriptionContainer<AbstractCursorDescriptionItem> container) {
                        result.set(container);
                    }

                    @Override
                    public void onError(Exception e) {
                        result.set(e);
                    }
                });
        // Polls up to 500 times at 20 ms, about 10 seconds in all. Each pass idles the main looper
        // so that callbacks posted to the main thread can run.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Still null here means the callback never came within the wait.
        assertNotNull(result.get());
        if (result.get() instanceof Exception) {
            // The end point's own error is rethrown so the test fails with its cause.
            throw (Exception) result.get();
        }
        List<StoryDescriptionItem> items = new ArrayList<>();
        for (Object item : ((DescriptionContainer<?>) result.get()).getResultList()) {
            // Any result item that is not a StoryDescriptionItem fails here with a
            // ClassCastException.
            items.add((StoryDescriptionItem) item);
        }
        return items;
    }

    /** A photo the cloud holds, with the date it was taken as the back-up records it. */
    private void photo(String user, String name, String taken) {
        // The system metadata is an array of {"@name", "$"} pairs. Here there are two: the JPEG
        // mime type and the capture date, passed as date plus time, e.g. "YYYY-MM-DDT09:00:00Z".
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        JsonObject date = new JsonObject();
        date.addProperty("@name", "Capture-Date");
        date.addProperty("$", taken);
        system.add(date);
        // Stored in the user's Phone repository under /Camera, with the file name's own bytes as
        // its content.
        clients.cloud.store().storeFile(user, "Phone", "/Camera", name, name.getBytes(), null, system, new JsonArray(), false);
    }
}
