/*
 * Drives the photo puzzle in Robolectric, from a photo held in the cloud to the print store. The
 * test seeds a signed-in cloud store with a real JPEG and its metadata, links the resulting item
 * to a media-store uri whose bytes it supplies, and asks the puzzle launcher to start. It waits
 * for the puzzle activity's intent, builds that activity, and fetches the page, the script and the
 * photo through the web view's client. It then calls the page's bridge by reflection to set a
 * solved state and start printing, and follows the launch screen to the store.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity;
import com.minonia.android.tallavio.view.PuzzleViewActivity;
import com.minonia.pcloud.android.syncdrive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import cloudservice.AppCloudClients;

/**
 * "Play puzzle" on a photo the cloud holds: the photo is prepared for the puzzle page, which the app's assets serve
 * with its game script; the page reaches the photo and the activity through its bridge, and the bridge's print
 * leads to the print store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WlSyncDriveStartTest.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class PhotoPuzzleTest {

    // Created in the test; tearDown closes it only when the test got that far.
    private AppCloudClients clients;

    // Swaps the platform's "AndroidKeyStore" security provider for the host-side one, so that key
    // store use works off a device.
    @Before
    public void setUp() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new CloudMessagesTest.HostKeyStore());
    }

    // Removing the provider undoes setUp for the tests that run after this one.
    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void thePuzzleShowsThePhotoAndItsPrintOpensThePrintStore() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        StartApp.phone();
        // Registers 1,000,000 blocks at "/", with 500,000 free and available, so free-space checks
        // find room.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        clients = new AppCloudClients(app, AppCloudClients.freshStore("PhotoPuzzleTest"));
        // The nanosecond suffix gives each run its own user in the cloud store.
        String user = "player" + System.nanoTime();
        clients.signIn(user);
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        // The app's own credential storage gets the signed-in client's tokens, so the app's calls
        // run as that user.
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setContextToken(clients.credentials.getContextToken());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());
        // The photo's system metadata: its MIME type and a 120 by 90 size that matches the bitmap
        // encoded below.
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        for (String[] size : new String[][] {{"Width", "120"}, {"Height", "90"}}) {
            JsonObject dimension = new JsonObject();
            dimension.addProperty("@name", size[0]);
            dimension.addProperty("$", size[1]);
            system.add(dimension);
        }
        // A solid-colour bitmap compressed at quality 90 gives real JPEG bytes for both the cloud
        // copy and the phone copy.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(120, 90, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        JsonObject node = clients.cloud.store().storeFile(user, "Phone", "/Camera", "IMG_0002.jpg", jpeg.toByteArray(), null,
                system, new JsonArray(), false);
        // The item is addressed by user, device name and the node id the store returned.
        DescriptionItem item = ShareSheetTest.syncedItem(component, "dv-node://" + user + ":Phone:" + node.get("nodeId").getAsString());
        // The photo was backed up from this phone, whose media store still holds it.
        Uri onPhone = Uri.parse("content://media/external/images/media/42");
        // Any read of this uri returns the same JPEG bytes, from a fresh stream each time.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(onPhone, () -> new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        item.setUri(onPhone);

        // The gallery's "Play puzzle" on the photo.
        AppCompatActivity gallery = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        gallery.setTheme(R.style.AppTheme);
        component.puzzleLauncherBinding.get().launch(item, gallery, "Photos", 26);
        Intent puzzleIntent = null;
        // Polls up to 500 times, 20 ms apart (about 10 s), running the main looper each time,
        // until the gallery has started an activity for result.
        for (int i = 0; i < 500 && puzzleIntent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(gallery).getNextStartedActivityForResult();
            puzzleIntent = started == null ? null : started.intent;
        }
        assertNotNull("the puzzle opens", puzzleIntent);
        assertEquals(PuzzleViewActivity.class.getName(), puzzleIntent.getComponent().getClassName());

        // The puzzle activity is built from the captured intent, since Robolectric records
        // activity starts without running them.
        PuzzleViewActivity puzzle = Robolectric.buildActivity(PuzzleViewActivity.class, puzzleIntent).setup().get();
        WebView web = puzzle.findViewById(R.id.photo_puzzle_web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://appassets.androidplatform.net/assets/game/index.html?appBundlePath=/assets/game/js"));
        // The page, its game script and the prepared photo come through the page's client.
        assertTrue(text(web, page).contains("/puzzle.js"));
        assertTrue(text(web, "https://appassets.androidplatform.net/assets/game/js/puzzle.js").contains("JSObject"));
        Object bridge = shadowOf(web).getJavascriptInterface("JSObject");
        // The bridge is reached by reflection, as whatever object the activity registered under
        // "JSObject".
        String photo = (String) bridge.getClass().getMethod("getImageUrl").invoke(bridge);
        assertNotNull(response(web, photo));

        // Solved, the page offers the print: the bridge opens the print launch screen, which opens the store.
        bridge.getClass().getMethod("setState", int.class).invoke(bridge, 6);
        // setState comes first, and the print intent must carry that state as puzzle_state.
        bridge.getClass().getMethod("launchPrintService").invoke(bridge);
        Intent print = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(PrintPuzzleLaunchActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(6, print.getIntExtra("puzzle_state", 0));
        PrintPuzzleLaunchActivity launch = Robolectric.buildActivity(PrintPuzzleLaunchActivity.class, print).setup().get();
        // Advances the main looper's clock by 1.6 s so that the launch screen's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        boolean storeOpened = false;
        // Drains every activity the launch screen started; any one aimed at the print store's
        // activity counts.
        for (Intent started = shadowOf(launch).getNextStartedActivity(); started != null; started = shadowOf(launch).getNextStartedActivity()) {
            storeOpened |= started.getComponent() != null
                    && started.getComponent().getClassName().equals(com.elsadex.libs.spa.FujifilmSPASDKActivity.class.getName());
        }
        assertTrue("the print store opens", storeOpened);
    }

    // Builds a fake main-frame GET with no headers; the result is whatever the web view's client
    // serves, or null when it does not intercept the url.
    private static WebResourceResponse response(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    // Fails when the client serves nothing, and otherwise reads the whole body as UTF-8.
    private static String text(WebView web, String url) throws Exception {
        WebResourceResponse response = response(web, url);
        assertNotNull(url, response);
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }
}
