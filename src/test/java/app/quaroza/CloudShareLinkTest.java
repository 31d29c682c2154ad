/*
 * Stores a photo directly in the service's store for a fresh user, then publishes it through the
 * app's share service. The share API it uses is built on the share address. The returned share
 * must hold one resource and a link whose rel is "web". The page at that link must mention the
 * file name, and the resource's first link must return the stored bytes as a JPEG. Both fetches
 * use the shared HTTP client with requests that set only the URL.
 */
package app.quaroza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.android.quaroza.ShareItemType;

import app.description.factory.ShareServiceImpl;
import app.quaroza.api.QuaroZaRequestConfig;
import app.share.api.ShareApi;
import app.share2.ShareableFolderItem;
import app.sharing.Link;
import app.sharing.Share;
import cloudservice.AppCloudClients;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Publishes a backed-up photo as a public share through the app's share service and opens the
 * link the cloud service gives back, as someone the link was sent to would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudShareLinkTest {

    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void publicShareLinkServesTheSharedPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudShareLinkTest"));
        String user = "share" + System.nanoTime();
        clients.signIn(user);
        // Encoding as UTF-8 fixes the byte content; its length is reported as the item size below.
        byte[] photo = "a photo's bytes".getBytes("UTF-8");
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        // The stored entry's "contentToken" is what ties the share item below to this stored file.
        JsonObject stored = clients.cloud.store().storeFile(user, "Phone", "/Camera", "beach.jpg", photo, null,
                system, new JsonArray(), true);

        // The share client as the component builds it: the share API on the share address.
        Gson gson = new Gson();
        // The converter uses the same Gson instance that is handed to the share request config.
        ShareApi shareApi = new Retrofit.Builder().baseUrl(clients.config.getQuaroZaUrl())
                .addConverterFactory(GsonConverterFactory.create(gson)).client(clients.http).build()
                .create(ShareApi.class);
        QuaroZaRequestConfig shareConfig = new QuaroZaRequestConfig(clients.session(), clients.authHeaders,
                () -> shareApi, gson);
        ShareServiceImpl shares = new ShareServiceImpl(new ShareTaskHelper(clients.log), new ShareTaskClient(clients.log),
                new ShareInfoClient(clients.log), new MembersClient(clients.log));
        List<ShareableFolderItem> items = new ArrayList<>();
        // The item carries the stored path, byte length, MIME type and content token, with
        // ShareItemType.file.
        items.add(new ShareableFolderItem("/Camera/beach.jpg", photo.length, "image/jpeg",
                stored.get("contentToken").getAsString(), "beach.jpg", ShareItemType.file, null));
        Share share = shares.publishShare(items, shareConfig);

        assertNotNull(share);
        assertEquals(1, share.getResources().size());
        String web = null;
        // When several links have rel "web", the last one wins.
        for (Link link : share.getLinks()) {
            if ("web".equals(link.getRel())) {
                web = link.getHref();
            }
        }
        assertNotNull("a public share has a web link", web);
        String page;
        try (Response response = clients.http.newCall(new Request.Builder().url(web).build()).execute()) {
            page = response.body().string();
        }
        // The page itself is passed as the failure message, so a failed check shows what came
        // back.
        assertTrue(page, page.contains("beach.jpg"));
        // The first link of the only resource is taken as the direct address of the shared photo.
        String itemLink = share.getResources().get(0).getLinks().get(0).getHref();
        try (Response response = clients.http.newCall(new Request.Builder().url(itemLink).build()).execute()) {
            // An exact match, so a Content-Type with added parameters would fail this check.
            assertEquals("image/jpeg", response.header("Content-Type"));
            assertArrayEquals(photo, response.body().bytes());
        }
    }
}
