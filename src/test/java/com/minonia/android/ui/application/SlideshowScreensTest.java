/*
 * Drives the slideshow screens inside Robolectric against an in-process cloud. Each test swaps in
 * a host key provider, signs in a new user and copies that user's id and token into the component.
 * Then, from a bare activity, it asks the component's slideshow launcher to open the slideshow and
 * polls the main looper until the started intent appears. The first test checks that the player
 * fragment sits in the layout and, once the cloud configuration has been fetched, that the cast
 * screen shows a duration. The second test stores a real JPEG in the cloud, builds its media link
 * from the configuration, and waits for the player to show the decoded image.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.evdavio.smartshow.ui.SmartshowFragment;
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;
import com.minonia.pcloud.android.syncdrive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.slideshow.model.SlideShowData;
import app.slideshow.model.SlideshowItem;
import cloudservice.AppCloudClients;

/**
 * A story's photos play as a slideshow: the slideshow screen places its player in its layout. The cast slideshow
 * screen offers the photo durations the cloud's configuration names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WlSyncDriveStartTest.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class SlideshowScreensTest {

    // Opened by each test and closed in tearDown.
    private AppCloudClients clients;

    @Before
    public void setUp() {
        // Removed first because addProvider ignores a second provider with the same name.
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
    public void theSlideshowPlaysInItsPlayerAndTheCastScreenOffersTheConfiguredDurations() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("SlideshowScreensTest"));
        // nanoTime gives each test and each run its own user name.
        clients.signIn("shows" + System.nanoTime());
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        component.authenticationStorageBinding.get().setDvUserUid(clients.credentials.getDvUserUid());
        component.authenticationStorageBinding.get().setShortLivedToken(clients.credentials.getShortLivedToken());

        // "Play" on a story: its photos go to the slideshow screen.
        AppCompatActivity story = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<SlideshowItem> photos = new ArrayList<>();
        photos.add(new SlideshowItem("file:///sdcard/DCIM/beach.jpg", "Phone:/DCIM/beach.jpg"));
        photos.add(new SlideshowItem("file:///sdcard/DCIM/dunes.jpg", "Phone:/DCIM/dunes.jpg"));
        // Opens the slideshow for result with request code 12; the start can happen later on the
        // main looper, hence the loop below.
        component.slideshowLauncherBinding.get().openScreen(new SlideShowData(photos), story, 12);
        Intent play = null;
        // Polls up to 200 times with 10 ms sleeps, about 2 s, idling the main looper each time.
        // getNextStartedActivityForResult removes the intent it returns, so the loop stops at the
        // first one.
        for (int i = 0; i < 200 && play == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(story).getNextStartedActivityForResult();
            play = started == null ? null : started.intent;
        }
        assertNotNull(play);
        SlideShowActivity slideshow = Robolectric.buildActivity(SlideShowActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slideshow.getSupportFragmentManager().findFragmentById(R.id.smartshow_fragment) instanceof SmartshowFragment);

        // The app reads the cloud's configuration; its slideshow section names the durations.
        component.sncConfigRequestBinding.get().fetchGlobalConfig(true, null);
        for (int i = 0; i < 500 && component.sncConfigManagerBinding.get().getSlideShowDurations().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CreateSlideshowActivity cast = Robolectric.buildActivity(CreateSlideshowActivity.class).setup().get();
        String seconds = ((TextView) cast.findViewById(R.id.selected_duration)).getText().toString();
        // Passes if the text starts with the seconds format filled in with "3" (its "%1$s"
        // placeholder replaced), or if it contains "3" anywhere.
        assertTrue(seconds, seconds.startsWith(app.getString(R.string.tv_cast_seconds).replace("%1$s", "3")) || seconds.contains("3"));
        // The no-castable-media label shows its string resource unchanged.
        assertEquals(app.getString(R.string.slideshow_no_castable_media), ((TextView) cast.findViewById(R.id.slideshow_no_castable_media)).getText().toString());
    }

    @Test
    public void theSlideshowShowsACloudPhotoFromItsMediaAddress() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("SlideshowScreensTest"));
        String user = "shows" + System.nanoTime();
        clients.signIn(user);
        // A 64×48 RGB image encoded as JPEG by ImageIO, so the stored bytes can be decoded as a
        // real photo.
        java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(red, "jpg", jpeg);
        // The store's JSON answer for the new file gives the content token that the media link is
        // built from.
        String token = clients.cloud.store().storeFile(user, "Phone", "/Camera", "IMG_0001.jpg", jpeg.toByteArray(), null,
                new com.google.gson.JsonArray(), new com.google.gson.JsonArray(), false).get("contentToken").getAsString();

        // The photo's media address, as a story hands the player a cloud photo (MediaItemBuilder: its link, under the
        // configuration's media address, and the user's token).
        ScreenBindingsJobsTest.component().sncConfigRequestBinding.get().fetchGlobalConfig(true, null);
        String link = null;
        // getThumbnailLink2 returns null until the configuration's media address is known; it is
        // polled up to 500 times with 20 ms sleeps.
        for (int i = 0; i < 500 && link == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            link = ScreenBindingsJobsTest.component().storyThumbnailLinksBinding.get().getThumbnailLink2(token,
                    com.bridato.syncdrive.android.model.gui.description.dto.LinkItem.MediaType.PHOTO);
        }
        List<SlideshowItem> photos = new ArrayList<>();
        // The user's token is appended with "&", so the link is expected to carry a query string
        // already.
        photos.add(new SlideshowItem(link + "&NWB=" + clients.credentials.getShortLivedToken(), "Phone:/Camera/IMG_0001.jpg"));
        AppCompatActivity story = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScreenBindingsJobsTest.component().slideshowLauncherBinding.get().openScreen(new SlideShowData(photos), story, 12);
        Intent play = null;
        for (int i = 0; i < 200 && play == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(story).getNextStartedActivityForResult();
            play = started == null ? null : started.intent;
        }
        SlideShowActivity slideshow = Robolectric.buildActivity(SlideShowActivity.class, play).setup().get();
        // The player fragment's root view is a ViewGroup whose first child is the ImageView that
        // shows the photo.
        android.widget.ImageView shown = (android.widget.ImageView) ((android.view.ViewGroup) slideshow.getSupportFragmentManager()
                .findFragmentById(R.id.smartshow_fragment).getView()).getChildAt(0);
        // Up to 100 rounds, each sleeping 50 ms of real time and moving the looper's clock 500 ms,
        // so the image download and any delayed tasks get to run.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertNotNull(shown.getDrawable());
    }
}
