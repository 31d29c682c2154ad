/*
 * Runs one backup-and-restore round trip against the cloud service through the app's own clients,
 * each step feeding the next. After a fresh user signs in, the test builds the sync and storage
 * request builders from the shared clients holder. It uploads a generated photo as a background
 * job and reads the job's status using the id the upload returned. The full-sync fetcher then
 * lists the repository, and the single listed file's URI is used to download content that must
 * match the uploaded bytes. The holder is the only shared state and is closed after the test.
 */
package app.lanmetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.android.util.ClockProvider;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobModel;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreFile;

import apirequest.ApiRequestHeaders;
import brabefen.DvtUserApi;
import cloudservice.AppCloudClients;
import download.DvRequestBuilder;
import kotlin.Triple;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Backs up a photo to the cloud service and restores it, through the app's storage client: the
 * background upload with its job, the full-sync listing read by the app's parser, and the file
 * download by the address the listing gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudBackupRestoreTest {

    /**
     * Kept in a field so tearDown can close the signed-in clients even when an assertion fails
     * partway through the test.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        // Null when the constructor threw before the assignment, in which case there is nothing to
        // close.
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void backedUpPhotoIsListedAndRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudBackupRestoreTest"));
        // The System.nanoTime suffix gives each run its own user name, so the exactly-one-file
        // listing below sees only this run's upload.
        String user = "backup" + System.nanoTime();
        clients.signIn(user);
        // The token is read once here; the lambdas passed to the header builder and the fetcher
        // below all return this same value.
        String token = clients.credentials.getShortLivedToken();
        assertNotNull("the token call stored an access token", token);

        // The app's request headers and builders, as its component joins them.
        ApiRequestHeaders syncConfig = new ApiRequestHeaders(clients.session(), clients.config, clients.clientInfo,
                clients.account, clients.authHeaders, clients.credentials);
        SyncRequestBuilder syncRequests = new SyncRequestBuilder(clients.log, syncConfig, new ClockProvider(app));
        // A dynamic proxy implements the user API: a call to getBaseUrl returns the storage
        // address and every other method returns null.
        DvtUserApi vault = (DvtUserApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DvtUserApi.class},
                (proxy, method, args) -> "getBaseUrl".equals(method.getName()) ? clients.config.getDvAddr() : null);
        DvRequestBuilder dvRequests = new DvRequestBuilder(new ClockProvider(app), clients.log, null, vault, null, null,
                clients.session());
        IxvaVio storage = clients.storageApi();
        // The same repository name is used for the upload URL, the status URL and the fetcher, so
        // the listing reads the repository the photo went into.
        String repository = clients.config.getDefaultRepoName();

        // The photo and its metadata, in the upload model's form.
        byte[] photo = new byte[4096];
        // Fills the photo with a fixed pattern where byte i is i*31+7 truncated to 8 bits: byte 0
        // is 7, byte 1 is 38, and byte 9 is 286 - 256 = 30.
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) (i * 31 + 7);
        }
        // The lowercase hex digest serves as the multipart part name, is sent in the metadata, and
        // must come back unchanged in the listing.
        String checksum = sha256(photo);
        FileRequestItemMetadata item = new FileRequestItemMetadata();
        item.setFileName("IMG_0001.jpg");
        // Each scalar field is an object whose "$" key holds the text, as built by value(); the
        // size goes in as the string "4096".
        JsonObject file = new JsonObject();
        file.add("name", value("IMG_0001.jpg"));
        file.add("parentPath", value("/Camera"));
        file.add("size", value(String.valueOf(photo.length)));
        file.add("checksum", value(checksum));
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        // In an attribute entry, "@name" gives the attribute's name and "$" its value; the listing
        // exposes this entry in its system attribute map under "Mime-Type".
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        file.add("systemAttribute", system);
        file.add("clientAttribute", new JsonArray());
        JsonObject files = new JsonObject();
        files.add("file", file);
        JsonObject metadata = new JsonObject();
        metadata.add("files", files);

        // Copied into a mutable HashMap; the same map carries the headers for the upload, the
        // status call and the download.
        Map<String, String> headers = new HashMap<>(syncRequests.getSyncHeaders(true, "", () -> token));
        // The part is named by the checksum, and its file name is the Base64 of "IMG_0001.jpg"
        // with NO_WRAP, so the encoded name contains no line breaks.
        MultipartBody.Part content = MultipartBody.Part.createFormData(checksum,
                Base64.encodeToString("IMG_0001.jpg".getBytes(), Base64.NO_WRAP),
                RequestBody.create(photo, MediaType.get("image/jpeg")));
        // execute() makes each call synchronously on the test thread, so every result is available
        // on the next line.
        retrofit2.Response<JobModel> upload = storage.asyncUploadFile(
                dvRequests.getBackgroundUploadUrl(repository, user), dvRequests.createJsonPart(item, metadata),
                content, headers).execute();
        assertTrue("upload answered " + upload.code(), upload.isSuccessful());
        String jobId = upload.body().getJobDataModel().getJobId().getValue();
        // The status URL is joined with no separator after the storage address, so it relies on
        // that address ending in a slash.
        JobModel job = storage.asyncUploadStatus(clients.config.getDvAddr() + "user/" + user + "/repository/"
                + repository + "/file/background/status", headers, jobId).execute().body();
        // The status is read only once, so the job must already report "success" on this first
        // call.
        assertEquals("success", job.getJobDataModel().getStatus().getValue());

        // The listing, read by the app's full-sync parser.
        SyncFetcher fetcher = new SyncFetcher(clients::storageApi, repository, () -> token, clients.config.getDvAddr(),
                user, clients.log, syncRequests,
                new app.sync6.ErrorParser(new com.minonia.android.network.NetworkManager(clients.log, null, null, null, null), syncConfig));
        // The callback returns IGNORED for every batch; the parsed commands come back as the first
        // element of the Triple.
        Triple<Commands, String, Boolean> listing = fetcher.fetchFullSync(
                (batch, source) -> com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED,
                new HashMap<>(), true);
        Commands commands = listing.getFirst();
        // Exactly one store file is expected, because the user was created fresh for this run.
        assertEquals(1, commands.getStoreFileList().size());
        StoreFile listed = commands.getStoreFileList().get(0);
        // The listed path joins the metadata's parentPath and name: "/Camera" plus "IMG_0001.jpg".
        assertEquals("/Camera/IMG_0001.jpg", listed.getPath());
        assertEquals(photo.length, listed.getSize());
        assertEquals(checksum, listed.getChecksum());
        assertEquals("image/jpeg", listed.getStoreSysAttrMap().get("Mime-Type"));

        // The restore: the file's content, by the address the listing gave.
        try (ResponseBody restored = storage.getFileContent(listed.getUri(), headers, new HashMap<>()).execute().body()) {
            assertArrayEquals(photo, restored.bytes());
        }
    }

    /**
     * Wraps text in the "$" form used by the metadata: value("4096") gives {"$":"4096"}.
     */
    private static JsonObject value(String v) {
        JsonObject o = new JsonObject();
        o.addProperty("$", v);
        return o;
    }

    /**
     * Formats the SHA-256 digest as lowercase hex with two digits per byte, so its 32 bytes give
     * 64 characters; %02x treats a byte as unsigned, so -1 prints as "ff".
     */
    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : java.security.MessageDigest.getInstance("SHA-256").digest(bytes)) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }
}
