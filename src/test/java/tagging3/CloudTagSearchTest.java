/*
 * Stores two photos in a freshly signed-in account, only one of them with keywords. It then
 * queries tags through RetrofitTaggingProvider and runs a text search through EnhancedSearchImpl.
 * Each async call hands its value or error to an AtomicReference through an AlbumCallback. await
 * polls that reference, clears it, and turns a Throwable into an assertion failure. The result
 * slot is reused by both tag calls, so each must be awaited before the next starts.
 */
package tagging3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi;
import com.minonia.android.search.glue.EnhancedSearchClientConfig;
import com.minonia.android.search.glue.SearchLocaleProvider;
import com.minonia.android.tagging.api.model.FilesByTag;
import com.minonia.android.tagging.api.model.MostUsedTag;
import com.minonia.android.tagging.api.model.MostUsedTags;
import com.minonia.android.tagging.retrofit.cache.TaggingCache;
import com.minonia.android.tagging.retrofit.cache.TaggingDatabase;
import com.minonia.android.tagging.retrofit.cache.TagsByFileDao;

import app.concurrency.DispatcherProvider;
import app.di.dependency.EnhancedSearchImpl;
import app.search3.SearchCategory;
import callback.AlbumCallback;
import cloudservice.AppCloudClients;
import clock.TextComparator;
import tagging.TagApi;

/**
 * Backs up a photo with the keywords "beach, sunset" and one without, then asks the tag manager
 * through the app's tagging provider for the most used tags and the files of the "beach" tag, and
 * searches "sun" through the app's search client, each against the cloud service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudTagSearchTest {

    /**
     * The field lets tearDown close the clients even when an assertion fails partway through the
     * test.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        // clients is still null if the test failed before building it.
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void taggedPhotoIsFoundByItsTagAndBySearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudTagSearchTest"));
        // The nanoTime suffix gives each run its own user, so files from earlier runs cannot
        // change the tag counts.
        String user = "tags" + System.nanoTime();
        clients.signIn(user);
        // The returned JSON is kept for its contentToken, which the tag and search results are
        // compared against.
        JsonObject beach = photo(user, "/Camera/Holidays", "IMG_1.jpg", "beach, sunset");
        // The photo without keywords still counts toward the photo category but toward no keyword
        // tag.
        photo(user, "/Camera", "IMG_2.jpg", null);

        // The tagging provider as the component joins it: the tag API at the timeline address with
        // the auth headers of the session, over the tagging cache.
        Gson gson = new Gson();
        // The tag API sits at the timeline address and uses the plain Gson converter.
        TagApi tagApi = clients.jsonApi(TagApi.class, clients.config.getTimelineUrl(), gson);
        SearchLocaleProvider tagging = new SearchLocaleProvider(clients.session(), () -> tagApi, clients.authHeaders,
                () -> clients.features, app, new TextComparator());
        // Tag lookups go through a cache backed by a tagging database opened on the application.
        RetrofitTaggingProvider tags = new RetrofitTaggingProvider(clients.log, tagging,
                new TaggingCache(clients.log, new TaggingDatabase(app, clients.log), new TagsByFileDao(clients.log), gson,
                        new DispatcherProvider()));

        AtomicReference<Object> result = new AtomicReference<>();
        tags.getMostUsedTags(20, callback(result));
        MostUsedTags mostUsed = (MostUsedTags) await(result);
        // Both photos carry the image/jpeg mime type, so the photo category is expected first with
        // 2 occurrences.
        MostUsedTag photos = mostUsed.getTags().get(0);
        assertEquals("category:photo", photos.getTagKey());
        assertEquals(2, photos.getNbOccurrences());
        boolean hasBeach = false;
        // The position of the beach tag is not fixed, so every tag is checked. |= keeps the flag
        // true once a "keyword:beach" tag with one occurrence is seen.
        for (MostUsedTag t : mostUsed.getTags()) {
            hasBeach |= t.getTagKey().equals("keyword:beach") && t.getNbOccurrences() == 1;
        }
        assertTrue("the keyword is a tag", hasBeach);

        tags.getFilesByTag("keyword:beach", 10, null, callback(result));
        FilesByTag byTag = (FilesByTag) await(result);
        assertEquals(1, byTag.getFileLists().size());
        assertEquals(1, byTag.getFileLists().get(0).getFilesEx().size());
        // The single file under the beach tag must be the first stored photo.
        assertEquals(beach.get("contentToken").getAsString(),
                byTag.getFileLists().get(0).getFilesEx().get(0).getContentToken());
        // The repository reference is the device name, a colon, then the folder and file name:
        // Phone:/Camera/Holidays/IMG_1.jpg.
        assertEquals(Collections.singletonList("Phone:/Camera/Holidays/IMG_1.jpg"),
                byTag.getFileLists().get(0).getFilesEx().get(0).getRepositoryReferences());

        // The search client as the search glue configures it, at the search address.
        EnhancedSearchApi searchApi = clients.jsonApi(EnhancedSearchApi.class, clients.config.getSearchUrl(), gson);
        // The search client uses the same session, headers and features as the tagging provider.
        EnhancedSearchImpl search = new EnhancedSearchImpl(clients.log, new EnhancedSearchClientConfig(gson,
                clients.session(), () -> searchApi, clients.authHeaders, () -> clients.features, app));
        // A separate slot is used here because this callback takes a SearchCategory array.
        AtomicReference<Object> found = new AtomicReference<>();
        // The only photo expected to match "sun" is the one whose keywords include "sunset".
        search.searchWithFilters("sun", Collections.singletonList(SearchCategory.PHOTO), null, null, null,
                new AlbumCallback<SearchCategory[]>() {
                    @Override
                    public void onSuccess(SearchCategory[] categories) {
                        found.set(categories);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        found.set(error);
                    }
                });
        SearchCategory[] categories = (SearchCategory[]) await(found);
        assertEquals(1, categories.length);
        assertEquals(SearchCategory.PHOTO, categories[0].getType());
        // A total of 1 means the photo without keywords is not in the results.
        assertEquals(1, categories[0].getTotal());
        assertEquals(beach.get("contentToken").getAsString(), categories[0].getItems().get(0).getContentToken());
    }

    private JsonObject photo(String user, String folder, String name, String keywords) throws Exception {
        // Every stored file is marked image/jpeg in its system metadata.
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        JsonArray client = new JsonArray();
        // Keywords go into the client metadata only when given, so a null leaves that array empty.
        if (keywords != null) {
            JsonObject k = new JsonObject();
            k.addProperty("@name", "keywords");
            k.addProperty("$", keywords);
            client.add(k);
        }
        // The content is folder plus name, for example "/Camera/HolidaysIMG_1.jpg", so the two
        // stored files differ. The store's JSON, including contentToken, is returned.
        return clients.cloud.store().storeFile(user, "Phone", folder, name, (folder + name).getBytes("UTF-8"), null,
                system, client, false);
    }

    /**
     * Success and failure share one slot. await tells them apart by checking whether the stored
     * value is a Throwable.
     */
    private static <T> AlbumCallback<T> callback(AtomicReference<Object> result) {
        return new AlbumCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailure(Throwable error) {
                result.set(error);
            }
        };
    }

    /**
     * Polls for up to 10 seconds without running the main looper, sleeping 10 ms on each pass.
     */
    private static Object await(AtomicReference<Object> result) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // getAndSet(null) clears the slot so the next call on the same reference starts empty.
        Object value = result.getAndSet(null);
        assertNotNull("no answer from the service", value);
        if (value instanceof Throwable) {
            throw new AssertionError("the call failed", (Throwable) value);
        }
        return value;
    }
}
