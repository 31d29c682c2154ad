/*
 * Runs a create, list, read, edit and delete round through the collection manager service against
 * the cloud service that AppCloudClients provides. Each service call reports through a callback
 * that done stores into two shared AtomicReferences. await or awaitAny then runs the main looper
 * until a value arrives and clears the slot. The calls must therefore run one at a time in this
 * order, since each await consumes the answer before the next request starts.
 */
package com.minonia.mobilecomponents.android.collectionmanager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Arrays;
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

import api.CollectionManagerApi;
import app.auth4.RequestHeaderProvider;
import app.concurrency.DispatcherProvider;
import app.response2.Collection2;
import app.response2.CollectionCreateBulkResponse;
import app.response2.CollectionItem;
import app.response2.CollectionItemsUpdateRequest;
import app.response2.CollectionUpdateRequest;
import app.response2.CollectionsResponse;
import cloudservice.AppCloudClients;
import configuration.CollectionServiceConfiguration;
import request.BulkCollectionRequest;
import request.CollectionRequest;

/**
 * Makes a story of two backed-up photos through the app's collection manager service, lists the
 * stories, reads the story's items, takes one photo out, renames it and deletes it, each against
 * the cloud service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudCollectionsTest {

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
    public void storyOfTwoPhotosIsListedChangedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudCollectionsTest"));
        // The nanoTime suffix gives each run its own user, so stories left by earlier runs cannot
        // change the listing count of 1 checked below.
        String user = "stories" + System.nanoTime();
        clients.signIn(user);
        String first = photo(user, "a.jpg");
        String second = photo(user, "b.jpg");

        // The service as the component builds it: the collection manager address, the user and the
        // request headers of the configuration, and the API at that address with the plain Gson converter.
        CollectionManagerApi api = clients.jsonApi(CollectionManagerApi.class, clients.config.getCollectionManagerUrl(), new Gson());
        // The configuration, credentials and request headers all come from the session that signed
        // in above.
        CollectionManagerService service = new CollectionManagerService(new CollectionServiceConfiguration(clients.config,
                clients.credentials, new RequestHeaderProvider(clients.session(), clients.authHeaders)), api, clients.log,
                new DispatcherProvider());

        CollectionRequest story = new CollectionRequest();
        story.setName("Beach day");
        // Each item carries only the address that photo returned, in the third constructor
        // argument.
        story.setItems(Arrays.asList(new CollectionItem(null, null, first), new CollectionItem(null, null, second)));
        story.applyDefaultType();
        story.applyDefaultFlags();
        BulkCollectionRequest keyed = new BulkCollectionRequest();
        // The key is echoed back on the success entry, which the assertion on "story-1" checks.
        keyed.setKey("story-1");
        keyed.setCollection(story);
        // These two slots are reused by every service call below. done overwrites both slots on
        // every call.
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        service.createBulkCollections(Collections.singletonList(keyed), (response, error) -> done(result, failure, response, error));
        CollectionCreateBulkResponse created = (CollectionCreateBulkResponse) await(result, failure);
        assertEquals(1, created.getSuccesses().size());
        assertEquals("story-1", created.getSuccesses().get(0).getKey());
        String id = created.getSuccesses().get(0).getCollection().getId();
        // The new story must count both photos.
        assertEquals(2, created.getSuccesses().get(0).getCollection().getMediaItemsCount());

        service.getCollections(new String[]{"story"}, 0, 10, (response, error) -> done(result, failure, response, error));
        CollectionsResponse listed = (CollectionsResponse) await(result, failure);
        assertEquals(1, listed.getCollections().size());
        assertEquals("Beach day", listed.getCollections().get(0).getName());
        // The first photo added is expected as the story's cover.
        assertEquals(first, listed.getCollections().get(0).getCoverItem());
        // Only a story exists, so a "highlights" filter must return an empty list.
        service.getCollections(new String[]{"highlights"}, 0, 10, (response, error) -> done(result, failure, response, error));
        assertTrue(((CollectionsResponse) await(result, failure)).getCollections().isEmpty());

        service.getCollectionItems(id, 0, 10, (response, error) -> done(result, failure, response, error));
        Collection2 items = (Collection2) await(result, failure);
        assertEquals(2, items.getCollectionItems().size());
        // The first item's server id is what the removal request needs.
        String firstItemId = items.getCollectionItems().get(0).getId();

        CollectionItemsUpdateRequest removal = new CollectionItemsUpdateRequest();
        removal.setRemoveItems(Collections.singletonList(firstItemId));
        service.updateCollectionItems(id, removal, (response, error) -> done(result, failure, response, error));
        Collection2 shorter = (Collection2) await(result, failure);
        assertEquals(1, shorter.getMediaItemsCount());
        // After removing the first photo, the one item left must be the second photo's address.
        assertEquals(second, shorter.getCollectionItems().get(0).getUri());

        CollectionUpdateRequest rename = new CollectionUpdateRequest();
        rename.setName("Beach evening");
        service.updateCollection(id, rename, (response, error) -> done(result, failure, response, error));
        assertEquals("Beach evening", ((Collection2) await(result, failure)).getName());

        // deleteCollection reports a Boolean rather than a response object.
        service.deleteCollection(id, (ok, error) -> done(result, failure, ok, error));
        assertEquals(Boolean.TRUE, await(result, failure));
        service.getCollectionItems(id, 0, 10, (response, error) -> done(result, failure, response, error));
        // Reading a deleted story fails, so awaitAny returns null instead of throwing. The error's
        // message is then checked directly.
        assertNull(awaitAny(result, failure));
        assertEquals("collection not found", failure.get().getMessage());
    }

    /** Stores a photo in the user's account and gives the address the app uses for it. */
    private String photo(String user, String name) throws Exception {
        // The system metadata marks the file as image/jpeg, and the file content is simply the
        // name's bytes.
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        JsonObject node = clients.cloud.store().storeFile(user, "Phone", "/Camera", name, name.getBytes("UTF-8"), null,
                system, new JsonArray(), false);
        return "dv-node://" + user + ":Phone:" + node.get("nodeId").getAsString();
    }

    /**
     * The error is set before the result, so by the time awaitAny sees a non-null result, that
     * call's error is already in place. A null value is stored as Boolean.FALSE so that a failed
     * call still fills the slot and ends the wait. The Unit return satisfies the Kotlin callback
     * type.
     */
    private static kotlin.Unit done(AtomicReference<Object> result, AtomicReference<Throwable> failure, Object value,
                                    Throwable error) {
        failure.set(error);
        result.set(value == null ? Boolean.FALSE : value);
        return kotlin.Unit.INSTANCE;
    }

    /** Runs the main looper until the service's callback has come, and gives its result. */
    private static Object await(AtomicReference<Object> result, AtomicReference<Throwable> failure) throws Exception {
        Object value = awaitAny(result, failure);
        // Any reported error becomes an AssertionError with the service's exception as its cause.
        if (failure.get() != null) {
            throw new AssertionError("the call failed", failure.get());
        }
        assertNotNull(value);
        return value;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper on each pass so callbacks posted to it
     * can run.
     */
    private static Object awaitAny(AtomicReference<Object> result, AtomicReference<Throwable> failure) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // getAndSet(null) empties the slot so the next call starts from null.
        Object value = result.getAndSet(null);
        assertNotNull("no answer from the service", value);
        // FALSE paired with an error means the call failed with no value, and that case is
        // returned as null. A value with no error, such as Boolean.TRUE from a delete, is returned
        // as is.
        return value == Boolean.FALSE && failure.get() != null ? null : value;
    }
}
