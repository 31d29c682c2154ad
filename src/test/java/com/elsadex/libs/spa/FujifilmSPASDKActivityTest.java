/*
 * Robolectric tests that drive the SDK activity through two intents. One carries only the close
 * flag and checks the activity's result and the local broadcast. The other carries an API key and
 * an environment and checks how the web view's client routes URLs.
 */
package com.elsadex.libs.spa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Print order: the host app closes the print SDK's store screen by starting it with CLOSE_SDK.
 * The session ends at once with FATAL_ERROR: the screen finishes, and both its result and the
 * closed broadcast the host listens for carry the status code. The store's pages load in its web
 * view, beside the bridge; a page on another host opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FujifilmSPASDKActivityTest {

    @Test
    public void closeRequestEndsTheSessionWithItsStatus() {
        Context context = ApplicationProvider.getApplicationContext();
        // Collects every intent sent on the closed action; the receiver is registered before the
        // activity is built so that a broadcast sent during setup is still caught.
        final List<Intent> closed = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                closed.add(intent);
            }
        }, new IntentFilter("FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE"));

        Intent intent = new Intent(context, FujifilmSPASDKActivity.class);
        intent.putExtra("CLOSE_SDK", true);
        ActivityController<FujifilmSPASDKActivity> controller =
                Robolectric.buildActivity(FujifilmSPASDKActivity.class, intent).setup();
        // LocalBroadcastManager delivers on the main thread, so running the looper's queued work
        // here lets the broadcast reach the list before the assertions read it.
        ShadowLooper.idleMainLooper();

        FujifilmSPASDKActivity activity = controller.get();
        assertTrue(activity.isFinishing());
        // The same status value must appear in both the result intent and the broadcast; the -1
        // default makes a missing extra fail instead of passing silently.
        int expected = FFSDKStatusCode.FATAL_ERROR.getValue();
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals(expected, org.robolectric.Shadows.shadowOf(activity).getResultIntent().getIntExtra("STATUS_CODE", -1));
        // Exactly one broadcast is expected, so a second close notice would fail the test as
        // surely as none.
        assertEquals(1, closed.size());
        assertEquals(expected, closed.get(0).getIntExtra("STATUS_CODE", -1));
    }

    @Test
    public void aPageOnAnotherHostOpensInTheBrowser() {
        Context context = ApplicationProvider.getApplicationContext();
        // Without the close flag the activity stays open and builds its web view, which the
        // routing checks need.
        Intent intent = new Intent(context, FujifilmSPASDKActivity.class).putExtra("APIKEY", "key")
                .putExtra("ENVIRONMENT", FujifilmSPA.SdkEnvironment.Production);
        FujifilmSPASDKActivity activity = Robolectric.buildActivity(FujifilmSPASDKActivity.class, intent).setup().get();
        WebView view = activity.findViewById(com.evdavio.smartshow.R.id.webView);
        WebViewClient client = org.robolectric.Shadows.shadowOf(view).getWebViewClient();

        // False leaves the load to the web view itself, for a URL on the store's host.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://webservices.example/spa/sdk/v4/cart"));
        // True means the client took the URL; the activity has then started an intent, which the
        // shadow hands back next.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/page"));
        Intent browser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());
    }
}
