/*
 * Signs a user into a fresh cloud client set, stores a photo, then deletes it through the storage
 * API and checks that a read returns 404. It then lists the trash and restores from it through
 * TrashCanApiImpl. Both trash calls report through listener callbacks; each step records its
 * outcome in a one-element array and opens a CountDownLatch, and the test thread waits on that
 * latch before asserting. A final download must return the original bytes.
 */
package com.minonia.android.trash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.google.gson.JsonArray;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan.TrashCanApi;
import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import apirequest.ApiRequestHeaders;
import app.api.session.ApiSessionProvider;
import app.concurrency.DispatcherProvider;
import app.http.util.SncConverter;
import cloudservice.AppCloudClients;
import trashcan.TrashCanListener;
import trashcan.TrashCanResponseListener;
import okhttp3.ResponseBody;

/**
 * Deletes a backed-up photo, finds it in the trash through the app's trash service, restores it
 * from there and downloads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudTrashRestoreTest {

    /**
     * Held as a field so the teardown can close it even when the test fails partway.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        // Stays null if the test stopped before the clients were created.
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void deletedPhotoIsRestoredFromTheTrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudTrashRestoreTest"));
        clients.signIn("carol");
        byte[] photo = "the photo to be trashed".getBytes("UTF-8");
        clients.cloud.store().storeFile("carol", "Phone", "/Camera", "cat.jpg", photo, null, new JsonArray(),
                new JsonArray(), true);

        // Built from the clients' own session, config and credentials, so the URL pieces match the
        // account that stored the photo.
        ApiRequestHeaders syncConfig = new ApiRequestHeaders(clients.session(), clients.config, clients.clientInfo,
                clients.account, clients.authHeaders, clients.credentials);
        IxvaVio storage = clients.storageApi();
        // The repository segment names "Phone", the same repository the photo was stored in.
        String fileUrl = syncConfig.getBaseUrl() + syncConfig.getUserPathPrefix() + "carol"
                + syncConfig.getRepositoryPathSegment() + "Phone/file";
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", clients.authHeaders.buildAuthorization());
        // The request goes out with this override header set to DELETE, so the server treats it as
        // a delete.
        headers.put("X-HTTP-Method-Override", "DELETE");
        List<String> paths = new ArrayList<>();
        paths.add("/Camera/cat.jpg");
        assertTrue(storage.delete(fileUrl, headers, paths, "false", true).execute().isSuccessful());
        Map<String, String> query = new HashMap<>();
        query.put("path", "/Camera/cat.jpg");
        // A 404 proves the file is gone from the repository before the trash is searched for it.
        assertEquals(404, storage.getFile(fileUrl, headers, query).execute().code());

        // The app's trash service, on the account path of its session.
        TrashCanApiImpl trash = new TrashCanApiImpl(() -> clients.dvApi(TrashCanApi.class),
                new ApiSessionProvider(clients.config, () -> clients.features, clients.session(), clients.authHeaders,
                        new DataConverter(app, clients.log, new SncConverter(clients.log))),
                clients.log, clients::storageApi, new DispatcherProvider());
        // Anonymous listeners can only capture effectively final locals, so the response is passed
        // out through a one-element array.
        TrashCanResponse[] listed = new TrashCanResponse[1];
        // Opened only in onFinish; if that arrives without onSuccess, listed[0] stays null and the
        // count check throws.
        CountDownLatch fetched = new CountDownLatch(1);
        trash.getTrashCanItems(new TrashCanListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(TrashCanResponse response) {
                listed[0] = response;
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onFinish() {
                fetched.countDown();
            }
        });
        // The bounded wait turns a listener that never finishes into a failure instead of a hung
        // test.
        assertTrue(fetched.await(20, TimeUnit.SECONDS));
        assertEquals(1, listed[0].getTotalCount());
        FileNode trashed = listed[0].getFileList().get(0);
        assertEquals("cat.jpg", trashed.getName());
        // The string is 23 ASCII characters, so the trashed node must report 23 bytes.
        assertEquals(photo.length, trashed.getSize());

        // The restore takes a map from repository name to URIs, filled from the listed node so
        // that it restores exactly what the listing returned.
        HashMap<String, List<String>> toRestore = new HashMap<>();
        List<String> uris = new ArrayList<>();
        uris.add(trashed.getUri());
        toRestore.put(trashed.getRepository(), uris);
        boolean[] restored = new boolean[1];
        // Either completion or failure opens this latch, so only the flag tells which one
        // happened.
        CountDownLatch done = new CountDownLatch(1);
        trash.restoreItems(toRestore, new TrashCanResponseListener() {
            @Override
            public void trashCanResponseReceived(TrashCanResponse trashCanResponse) {
            }

            @Override
            public void trashCanPurgeCompleted() {
            }

            @Override
            public void trashCanRestoreCompleted() {
                restored[0] = true;
                done.countDown();
            }

            @Override
            public void trashCanOperationFailed() {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertTrue("the trash service restored the photo", restored[0]);
        // Try-with-resources closes the response body once its bytes are read; byte-for-byte
        // equality shows that the restore brought back the original content.
        try (ResponseBody body = storage.getFile(fileUrl, headers, query).execute().body()) {
            assertArrayEquals(photo, body.bytes());
        }
    }
}
