/*
 * Robolectric tests that drive the app from its launcher through the sign-in to the gallery, the
 * library and the viewer, as a finger would, and then check the screens or the cloud's files under
 * target/cloud-store. Each test builds a phone with phone(), which clears the user's folder,
 * starts StartApp's cloud and places generated photos, songs or text files there. It then runs an
 * intent through a step deque from steps(), whose check:N entries call the test's own assertions
 * on the screen shown at that moment. Screens are read by walking view trees (allViews, texts,
 * shownList), touches go through touch(), and time passes through settle(), which runs the main
 * looper. Static state that outlives one app (the security provider, Glide, the media router, the
 * cast singletons and system properties) is cleared after each test or in finally blocks.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The gallery's jobs from the main screen, with photos in the cloud, as a user's finger does them: the photos tab shows
 * each photo's thumbnail, a tap opens the photo in the viewer, a long press selects.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneSyncFramework.class})
public class GalleryJobsTest {

    // Three photo colours spaced for colorOf's tolerance. Their summed channel differences are 352
    // between RED and BLUE, 304 between RED and GREEN and 240 between BLUE and GREEN, all far
    // above the 48 under which a pixel is taken as that colour. A JPEG's small shifts therefore
    // never put a pixel on the wrong one.
    private static final int RED = Color.rgb(208, 64, 32), BLUE = Color.rgb(32, 64, 208), GREEN = Color.rgb(32, 160, 64);

    // Runs after each test, also after a failing one, because every object it clears is held
    // statically and would otherwise carry this test's app into the next test in the same process.
    @After
    public void tearDown() throws Exception {
        // The JVM's provider list is process wide, so removing the entry named AndroidKeyStore
        // leaves the next test's app without this app's provider of that name.
        java.security.Security.removeProvider("AndroidKeyStore");
        // The picture loader, the media router and the cast singletons keep the test's app in static fields; the next test has a new app.
        com.bumptech.glide.Glide.tearDown();
        // resetGlobalRouter is tried first. Only when it rejects the router does the catch drop
        // the static reference by reflection, leaving that router's receivers untouched.
        try {
            androidx.mediarouter.media.MediaRouter.resetGlobalRouter();
        } catch (IllegalArgumentException madeByAnEarlierApp) {
            // A router that an earlier test's app made holds its receivers with that app: this app only drops it.
            field(androidx.mediarouter.media.MediaRouter.class, "sGlobal").set(null, null);
        }
        // The same reset that runs before the class, here applied to whatever singletons this
        // test's app created.
        resetCastSingletons();
    }

    /** Before the first test's app too: an earlier test class's app (same sandbox) left them holding its context (no Wi-Fi: no TV found). */
    @org.junit.BeforeClass
    public static void resetCastSingletons() throws Exception {
        if (android.os.Looper.getMainLooper() == null) return; // no app has run in this sandbox yet
        // Each listed class's static field named instance is set to null, so none of them still
        // points at an earlier app's context. A class without such a field throws
        // NoSuchFieldException, which fails the class set-up or the tear-down.
        for (Class<?> cast : new Class<?>[]{app.cast.CastController.class, app.cast.DeviceRouter.class, app.cast.TizenCastSession.class}) {
            field(cast, "instance").set(null, null);
        }
    }

    // Two cloud photos reach the photos tab. colours waits until both thumbnails show, a tap on
    // the second cell must start the viewer, and the viewer's shown zoomable image must carry the
    // colour that cell showed.
    @Test
    public void thePhotosTabShowsTheThumbnailsAndATapOpensThatPhotoInTheViewer() throws Exception {
        StartApp phone = photosTab("ann", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        RecyclerView grid = shownList(phone.lastShown);
        List<Integer> shown = colours(grid, RED, BLUE);
        assertTrue(shown.toString(), shown.contains(RED) && shown.contains(BLUE));

        // getChildAt(1) is the second laid-out cell, and its colour, shown.get(1), is the one the
        // viewer is compared with, so the test holds whatever order the grid lists the two photos
        // in.
        tap(grid, grid.getChildAt(1));
        // Robolectric records started activities instead of launching them. The next started
        // intent is the one the tap produced, and run then drives it with a single wait step.
        Intent viewer = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), viewer.getComponent().getClassName());
        phone.run(viewer, new ArrayDeque<>(List.of("wait:1000")), 1);
        ImageView photo = null;
        // Walks the viewer's whole window and keeps the last shown ZoomableImageView; views that
        // are not shown are skipped. If none is shown, photo stays null and the assertion below
        // throws a NullPointerException.
        for (View v : allViews(phone.lastShown.getWindow().getDecorView())) {
            if (v instanceof com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView && v.isShown()) photo = (ImageView) v;
        }
        assertEquals((int) shown.get(1), colorOf(photo.getDrawable()));
    }

    @Test
    public void thePhotosTabListsTheNewestFirstWithThePhonesOwnPhotoInItsPlaceAndPicture() throws Exception {
        // Blue is dated earlier than the phone-only green photo, while red keeps the time photo()
        // wrote it. Newest first therefore reads red, green, blue.
        File older = photo("blue.jpg", BLUE);
        older.setLastModified(java.time.LocalDate.of(2023, 12, 17).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        // A photo only on the phone, taken between the cloud's two.
        System.setProperty("start.media", photo("green.jpg", GREEN) + "@2024-01-02");
        // The finally clears start.media even when the run or an assertion fails, so the
        // phone-only photo does not reach later tests.
        try {
            // The phone's scan stores its photos a while after the sign-in (each scan restarts the wait).
            StartApp phone = phone("timeline", photo("red.jpg", RED), older);
            phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("timeline", "tap:Navigation menu photos", "pause:12000", "wait:2000")), 20);
            // The expected list is exact, so a duplicate cell or a missing phone photo fails.
            // colours returns once all three colours appear, or after its 30 rounds with whatever
            // it last read.
            assertEquals(List.of(RED, GREEN, BLUE), colours(shownList(phone.lastShown), RED, GREEN, BLUE));
        } finally {
            System.clearProperty("start.media");
        }
    }

    @Test
    public void theDebugOverrideShowsTheSectionedTimelineByMonthWhereALongPressSelects() throws Exception {
        // start.media carries two comma-separated entries, each a file with its tag after @: the
        // phone-only green photo and the settings file.
        File settings = file("debug.properties", "allTabWithSectionsEnabled=true\n");
        System.setProperty("start.media", photo("green.jpg", GREEN) + "@2024-01-02," + settings + "@.");
        try {
            StartApp phone = phone("months", photo("red.jpg", RED));
            phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("months", "tap:Navigation menu photos", "pause:12000", "wait:2000")), 20);
            RecyclerView grid = shownList(phone.lastShown);
            // The header expected for the current month, formatted as year then full month name in
            // US English, because red.jpg was written during this run.
            String thisMonth = java.time.format.DateTimeFormatter.ofPattern("yyyy MMMM", java.util.Locale.US).format(java.time.LocalDate.now());
            List<Object> shown = new ArrayList<>();
            // Up to 30 rounds of settle, stopping as soon as the rows read header, red cell,
            // header, green cell. The list is read afresh each round because cells and headers
            // bind on the app's threads.
            for (int tries = 0; tries < 30 && !shown.equals(List.of(thisMonth, RED, "2024 January", GREEN)); tries++) {
                settle();
                shown.clear();
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View row = grid.getChildAt(i);
                    // Image rows give their colour through colorOf. Any other row is taken as a
                    // header and its dateLabel text is read, so a row of another kind without that
                    // label throws here.
                    shown.add(row instanceof ImageView ? (Object) colorOf(((ImageView) row).getDrawable())
                            : String.valueOf(((android.widget.TextView) row.findViewById(com.minonia.pcloud.android.syncdrive.R.id.dateLabel)).getText()));
                }
            }
            // If the sections never settle in the expected order, this fails showing the last
            // round's rows.
            assertEquals(List.of(thisMonth, RED, "2024 January", GREEN), shown);
            // A cell takes its part of a row of three.
            assertTrue(grid.getChildAt(1).getWidth() <= grid.getWidth() / 3);

            // Child 3 is the green cell under the second header, the phone-only photo. The long
            // press starts a selection whose count appears on the screen as the text 1.
            longPress(grid, grid.getChildAt(3));
            assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("1"));
            // The selection bar is on the screen under the pages with its actions' names, where a finger reaches its
            // Delete: on the phone-only photo alone it gets the local content warning.
            View bar = phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.bottom_action_bar_on_media_selection);
            android.graphics.Rect onScreen = new android.graphics.Rect();
            // The root is drawn before measuring, so the bar's visible rectangle is taken from the
            // current layout rather than one from before the selection started.
            draw(bar.getRootView());
            assertTrue(bar.getGlobalVisibleRect(onScreen) && onScreen.height() > 0);
            assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).containsAll(List.of("Share", "Add to", "Favorite", "Download", "Delete")));
            // Finds the Delete label inside the bar and replaces onScreen with its rectangle. If
            // no such label is found, onScreen keeps the bar's own rectangle and the tap lands in
            // the bar's middle.
            for (View v : allViews(bar)) {
                if (v instanceof android.widget.TextView && "Delete".contentEquals(((android.widget.TextView) v).getText())) v.getGlobalVisibleRect(onScreen);
            }
            long down = SystemClock.uptimeMillis();
            // The touch goes to the root view at the label's centre, since getGlobalVisibleRect
            // gives window coordinates, which are the root's own. The up event is 50 ms of event
            // time later, far short of a long press.
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, onScreen.exactCenterX(), onScreen.exactCenterY(), 0));
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, onScreen.exactCenterX(), onScreen.exactCenterY(), 0));
            settle();
            // The Delete tap's dialog must carry the warning for a selection made only of the
            // phone's own photos.
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Warning local content selected all local assets"));
        } finally {
            System.clearProperty("start.media");
        }
    }

    @Test
    public void aSelectionsDeleteWarnsOfThePhoneOnlyPhotoAndOnYesMovesOnlyTheCloudsPhotoToTheTrash() throws Exception {
        // Green is only on the phone; red is the one photo placed in the cloud.
        System.setProperty("start.media", photo("green.jpg", GREEN) + "@2024-01-02");
        try {
            StartApp phone = phone("mixed", photo("red.jpg", RED));
            // The phone-only photo alone: the warning and no action. With the cloud's photo: Delete asks, and Yes goes on.
            phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("mixed", "tap:Navigation menu photos", "pause:12000", "wait:2000",
                    "longpress:#2", "menu:Delete", "wait:1000", "check:0", "tap:OK", "tap:#1", "menu:Delete", "wait:1000", "tap:Yes", "wait:1000",
                    "tap:Move to trash", "wait:3000", "pause:2000"),
                    photos -> assertTrue(dialogTexts().toString(), dialogTexts().contains("Warning local content selected all local assets"))), 30);

            // The trashed red photo no longer counts, because cloudFiles leaves out records whose
            // deleted flag is set.
            assertEquals(List.of(), cloudFiles("mixed"));
            // Reads the first record in the Phone repository's nodes folder, which is red.jpg's as
            // the cloud's only file. The assertion requires that it is still kept, with purged
            // false.
            String record = new String(java.nio.file.Files.readAllBytes(new File("target/cloud-store/users/mixed/repos/Phone/nodes").listFiles()[0].toPath()));
            assertTrue(record, record.contains("\"name\":\"red.jpg\"") && record.contains("\"purged\":false"));
        } finally {
            System.clearProperty("start.media");
        }
    }

    @Test
    public void aVideoOpensInTheViewerWithItsPlayIndicatorOverItsFirstFrame() throws Exception {
        // A one-second clip: five solid red 64 by 48 frames encoded at five frames a second by
        // JCodec's AWT encoder. finish completes the file before the cloud takes it.
        File clip = new File(java.nio.file.Files.createTempDirectory("camera").toFile(), "clip.mp4");
        org.jcodec.api.awt.AWTSequenceEncoder encoder = org.jcodec.api.awt.AWTSequenceEncoder.createSequenceEncoder(clip, 5);
        java.awt.image.BufferedImage frame = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // RED is an Android colour int with full alpha. TYPE_INT_RGB ignores the alpha byte, so
        // each pixel keeps RED's red, green and blue.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) frame.setRGB(x, y, RED);
        for (int i = 0; i < 5; i++) encoder.encodeImage(frame);
        encoder.finish();
        StartApp phone = photosTab("filmer", clip);
        RecyclerView grid = shownList(phone.lastShown);
        // Only waits until the clip's thumbnail shows red; the returned list is not used.
        colours(grid, RED);

        tap(grid, grid.getChildAt(0));
        Intent viewer = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        phone.run(viewer, new ArrayDeque<>(List.of("wait:2000")), 1);
        List<Integer> shown = new ArrayList<>();
        // Every shown image view is sampled, so the check passes whichever view shows the frame.
        // The play indicator is accepted under either of its two ids.
        for (View v : allViews(phone.lastShown.getWindow().getDecorView())) {
            if (v instanceof ImageView && v.isShown()) shown.add(colorOf(((ImageView) v).getDrawable()));
        }
        assertTrue(shown.toString(), shown.contains(RED));
        assertTrue(phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.play_indicator_0).isShown()
                || phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.play_indicator_1).isShown());
    }

    @Test
    public void aLongPressSelectsAPhotoATapAddsTheNextAndTheSelectionBarShowsTheirActions() throws Exception {
        StartApp phone = photosTab("ann", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        RecyclerView grid = shownList(phone.lastShown);
        // The long press starts a selection on cell 0, and the tap that follows adds cell 1
        // instead of opening it, so the action mode's title counts 2.
        longPress(grid, grid.getChildAt(0));
        tap(grid, grid.getChildAt(1));

        androidx.appcompat.view.ActionMode selection = null;
        // The action mode is read from whichever DataViewFragment, at any nesting depth, holds
        // one. With none, selection stays null and getTitle throws.
        for (androidx.fragment.app.Fragment f : allFragments((androidx.fragment.app.FragmentActivity) phone.lastShown)) {
            if (f instanceof DataViewFragment && ((DataViewFragment) f).actionMode != null) selection = ((DataViewFragment) f).actionMode;
        }
        assertEquals("2", String.valueOf(selection.getTitle()));
        List<String> actions = new ArrayList<>();
        // Only visible items count, since the menu can hold hidden ones. containsAll lets the bar
        // carry further actions besides the four asserted.
        for (int i = 0; i < selection.getMenu().size(); i++) {
            if (selection.getMenu().getItem(i).isVisible()) actions.add(String.valueOf(selection.getMenu().getItem(i).getTitle()));
        }
        assertTrue(actions.toString(), actions.containsAll(List.of("Download", "Add to", "Share", "Delete")));
        // A selected cell shows its photo under the selection colour.
        ImageView cell = (ImageView) grid.getChildAt(0);
        // The cell is drawn into its own bitmap so the selection overlay, which the drawable's own
        // pixels do not include, is captured.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new android.graphics.Canvas(drawn));
        // compositeColors lays the selection colour over the photo's colour according to its
        // alpha. The drawn centre pixel must then be within the same summed channel difference of
        // 48 that colorOf uses, which allows for rounding in the drawing.
        int tinted = androidx.core.graphics.ColorUtils.compositeColors(
                phone.lastShown.getColor(com.minonia.pcloud.android.syncdrive.R.color.grid_selection), colorOf(cell.getDrawable()));
        int pixel = drawn.getPixel(cell.getWidth() / 2, cell.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(tinted)) + Math.abs(Color.green(pixel) - Color.green(tinted))
                + Math.abs(Color.blue(pixel) - Color.blue(tinted)) < 48);
    }

    @Test
    public void aPhotoDownloadedFromTheSelectionIsWrittenToThePhone() throws Exception {
        File red = photo("red.jpg", RED);
        StartApp phone = photosTab("dl", red);
        RecyclerView grid = shownList(phone.lastShown);
        longPress(grid, grid.getChildAt(0));
        // performIdentifierAction runs the menu's download item just as a tap on it would, on each
        // fragment that has a selection.
        for (androidx.fragment.app.Fragment f : allFragments((androidx.fragment.app.FragmentActivity) phone.lastShown)) {
            if (f instanceof DataViewFragment && ((DataViewFragment) f).actionMode != null) {
                ((DataViewFragment) f).actionMode.getMenu().performIdentifierAction(com.minonia.pcloud.android.syncdrive.R.id.context_download, 0);
            }
        }
        // The phone's storage (this run's folder): the download writes the photo there on the app's threads.
        File written = null;
        // Up to 30 rounds of settle, about a minute of main-looper time. Each round looks anywhere
        // under the external storage's parent folder for a file with the same name and length, and
        // the try-with-resources closes each walk's directory handles.
        for (int tries = 0; tries < 30 && written == null; tries++) {
            settle();
            try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(android.os.Environment.getExternalStorageDirectory().getParentFile().toPath())) {
                written = paths.map(java.nio.file.Path::toFile).filter(f -> f.getName().equals("red.jpg") && f.length() == red.length()).findFirst().orElse(null);
            }
        }
        assertNotNull(written);
        // A matching length could be chance, so the bytes are compared as well.
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(red.toPath()), java.nio.file.Files.readAllBytes(written.toPath())));
    }

    @Test
    public void aFolderDownloadedWritesItsFilesToThePhone() throws Exception {
        File red = photo("red.jpg", RED);
        photosTab("folderdl", red);
        // The Camera folder of the Phone repository, as the files browser lists it.
        com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem camera =
                new com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem(1, false);
        camera.setRepoName("Phone");
        camera.setParentPath("/");
        camera.setTitle("Camera");
        // The download is started on the controller taken from the app's component, with no screen
        // step involved.
        ScreenBindingsJobsTest.component().downloadControllerBinding.get().downloadItem(camera);
        File written = null;
        // The same wait as for a single photo's download, here checking only that a file with
        // red.jpg's name and length appears.
        for (int tries = 0; tries < 30 && written == null; tries++) {
            settle();
            try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(android.os.Environment.getExternalStorageDirectory().getParentFile().toPath())) {
                written = paths.map(java.nio.file.Path::toFile).filter(f -> f.getName().equals("red.jpg") && f.length() == red.length()).findFirst().orElse(null);
            }
        }
        assertNotNull(written);
    }

    @Test
    public void aNewAlbumNamedForTwoSelectedPhotosIsMadeInTheCloudAndOpensWithThem() throws Exception {
        StartApp phone = phone("albums", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        // "Add to" sits in the selection bar's overflow: the selection's menu runs it (check:0). An empty name gets the warning.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("albums", "tap:Navigation menu albums", "wait:1000", "tap:Navigation menu photos", "wait:2000", "check:0",
                "menu:Create new album", "wait:1000", "tap:OK", "wait:1000", "back", "wait:1000", "type:Album name=Trip", "tap:OK", "wait:3000", "tap:Navigation menu albums", "wait:2000", "tap:Album Trip : Count Albums items count 2", "wait:2000"), photos -> {
            // A Consumer cannot throw checked exceptions, so an InterruptedException from settle
            // or the touches is rethrown as an AssertionError.
            try {
                settle();
                // At check:0 this selects the first two cells of the photos tab and runs Add to
                // through the action mode. The steps that follow then act on the dialog it opens.
                RecyclerView grid = shownList(photos);
                longPress(grid, grid.getChildAt(0));
                tap(grid, grid.getChildAt(1));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            for (androidx.fragment.app.Fragment f : allFragments((androidx.fragment.app.FragmentActivity) photos)) {
                if (f instanceof DataViewFragment && ((DataViewFragment) f).actionMode != null) {
                    ((DataViewFragment) f).actionMode.getMenu().performIdentifierAction(com.minonia.pcloud.android.syncdrive.R.id.context_add_to, 0);
                }
            }
        }), 20);

        // The cloud keeps the new album (a playlist of the gallery) with the two photos.
        File[] albums = new File("target/cloud-store/users/albums/playlists").listFiles();
        // albums is null when the playlists folder does not exist. The ternary turns that into 0,
        // so the assertion reports a count instead of throwing.
        assertEquals(1, albums == null ? 0 : albums.length);
        com.google.gson.JsonObject album = com.google.gson.JsonParser.parseString(
                new String(java.nio.file.Files.readAllBytes(albums[0].toPath()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("Trip", album.get("name").getAsString());
        List<String> paths = new ArrayList<>();
        for (com.google.gson.JsonElement path : album.getAsJsonArray("repositoryPaths")) paths.add(path.getAsJsonObject().get("path").getAsString());
        // Sorted so that the record's own path order does not matter to the comparison.
        java.util.Collections.sort(paths);
        assertEquals(List.of("Phone:/Camera/blue.jpg", "Phone:/Camera/red.jpg"), paths);
        // The albums tab, seen before, lists the new album when it shows again; its tap opens the album's page with both photos.
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, phone.lastShown.getClass());
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("Trip"));
        List<Integer> shown = colours(shownList(phone.lastShown), RED, BLUE);
        assertTrue(shown.toString(), shown.contains(RED) && shown.contains(BLUE));
    }

    @Test
    public void aPhotoRemovedFromItsAlbumInTheViewerLeavesTheAlbumInTheCloudAndOnItsPage() throws Exception {
        StartApp phone = phone("remover", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        // The cloud's album "Trip" of both photos (a playlist of the gallery, as the create album test makes it).
        com.google.gson.JsonObject trip = com.google.gson.JsonParser.parseString("{\"uid\":\"trip\",\"name\":\"Trip\",\"type\":\"image-video\","
                + "\"creationDate\":\"2026-01-02T10:00:00Z\",\"lastModifiedDate\":\"2026-01-02T10:00:00Z\",\"repositoryPaths\":["
                + "{\"path\":\"Phone:/Camera/blue.jpg\",\"pathId\":\"b\"},{\"path\":\"Phone:/Camera/red.jpg\",\"pathId\":\"r\"}],"
                + "\"attributedRepositoryPaths\":[],\"clientAttributes\":[],\"systemAttributes\":[]}").getAsJsonObject();
        File playlists = new File("target/cloud-store/users/remover/playlists");
        playlists.mkdirs();
        java.nio.file.Files.write(new File(playlists, "trip.json").toPath(), trip.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("remover", "tap:Navigation menu albums", "wait:2000",
                "tap:Album Trip : Count Albums items count 2", "wait:2000", "tap:#1", "wait:1000", "menu:Remove", "wait:1000", "tap:Yes",
                "wait:2000", "check:0", "back", "wait:2000"), page -> {
            // The album's page, back from the viewer, shows the photo left.
            assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, page.getClass());
            // check:0 runs on the album's page back from the viewer: exactly one cell is left in
            // its shown list.
            assertEquals(1, shownList(page).getChildCount());
        }), 20);

        com.google.gson.JsonObject album = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new File(playlists, "trip.json").toPath()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        // The cloud's record keeps one of its two paths.
        assertEquals(1, album.getAsJsonArray("repositoryPaths").size());
        // The albums tab, shown again, counts the photo left.
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("(Album Trip : Count Albums items count 1)"));
    }

    @Test
    public void aFavouritePhotoIsMarkedInTheCloudAndTheFavouritesAlbumListsIt() throws Exception {
        StartApp phone = phone("fav", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("fav", "tap:Navigation menu photos", "wait:2000", "tap:#2", "wait:1000",
                "tap:Favorite", "wait:1000", "back", "tap:Navigation menu albums", "wait:1000", "tap:Fragment params favorites", "wait:1000")), 20);

        List<String> favourites = new ArrayList<>();
        for (com.google.gson.JsonObject file : cloudFiles("fav")) {
            // A file counts as a favourite when its systemAttribute array, as JSON text, contains
            // that exact name and value object. The match is on text, so the member order inside
            // the object matters.
            if (file.getAsJsonArray("systemAttribute").toString().contains("{\"@name\":\"Favorite\",\"$\":\"true\"}")) {
                favourites.add(file.get("name").getAsString());
            }
        }
        assertEquals(1, favourites.size());
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, phone.lastShown.getClass());
        // Which photo the step tapped is read back from the cloud, so the test holds whatever
        // order the grid uses.
        int favourite = favourites.get(0).equals("red.jpg") ? RED : BLUE;
        assertEquals(List.of(favourite), colours(shownList(phone.lastShown), favourite));
    }

    @Test
    public void theScreenshotsAlbumListsTheScreenshotThatThePhoneBackedUp() throws Exception {
        StartApp phone = phone("shots", photo("red.jpg", RED));
        // The phone's back-up classifies a picture of its screenshots folder (ScreenshotFileClassifier) and sends the state.
        com.google.gson.JsonArray system = new com.google.gson.JsonArray();
        // Builds the two system attributes as objects with @name and $ members, the same shape
        // that the asserted records use.
        for (String[] attribute : new String[][]{{"Mime-Type", "image/png"}, {"Screenshot", "1"}}) {
            com.google.gson.JsonObject value = new com.google.gson.JsonObject();
            value.addProperty("@name", attribute[0]);
            value.addProperty("$", attribute[1]);
            system.add(value);
        }
        // Stored straight into the cloud's files before the app starts, in the
        // Pictures/Screenshots folder of the Phone repository. The remaining arguments pass as
        // they stand.
        new cloudservice.CloudStore(new File("target/cloud-store")).storeFile("shots", "Phone", "/Pictures/Screenshots", "Screenshot_1.png",
                java.nio.file.Files.readAllBytes(photo("Screenshot_1.png", BLUE).toPath()), null, system, new com.google.gson.JsonArray(), false);
        // Its viewer offers "Mark not screenshot" (check:0), which the cloud then holds; the album, opened again, is empty.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("shots", "tap:Navigation menu albums", "wait:1000",
                "tap:Screenshot album thumbnail", "wait:1000", "check:0", "tap:photoIndex_0", "wait:2000", "menu:Mark not screenshot",
                "wait:3000", "pause:2000", "back", "wait:2000", "tap:Screenshot album thumbnail", "wait:2000"), album -> {
            // check:0 runs while the album first shows: it must show the blue screenshot and keep
            // the empty text hidden.
            assertEquals(com.minonia.android.screenshots.view.LorneTroActivity.class, album.getClass());
            try {
                assertEquals(List.of(BLUE), colours(shownList(album), BLUE));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The empty album's text shows only without screenshots.
            assertTrue(!album.findViewById(com.minonia.pcloud.android.syncdrive.R.id.empty_screen_shots_view_subtext).isShown());
        }), 30);

        String shot = "";
        // Scans every record of the Phone repository for the one naming Screenshot_1.png. If none
        // does, shot stays empty and the assertion fails with an empty message.
        for (File node : new File("target/cloud-store/users/shots/repos/Phone/nodes").listFiles()) {
            String json = new String(java.nio.file.Files.readAllBytes(node.toPath()));
            if (json.contains("Screenshot_1.png")) shot = json;
        }
        // The mark made in the viewer must have changed the record's Screenshot attribute from the
        // stored value to the one asserted here.
        assertTrue(shot, shot.contains("{\"@name\":\"Screenshot\",\"$\":\"2\"}"));
        assertEquals(com.minonia.android.screenshots.view.LorneTroActivity.class, phone.lastShown.getClass());
        assertTrue(phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.empty_screen_shots_view_subtext).isShown());
    }

    @Test
    public void theLibraryRowsOpenTheDocumentsAndTheMusicWhoseSongPlays() throws Exception {
        // Short text files whose names carry their type; only the first file is opened as a
        // document, and the first song is tapped to play.
        StartApp phone = phone("music", file("notes.pdf", "%PDF-1.4\n%%EOF\n"), file("song1.mp3", "ID3 first"), file("song2.mp3", "ID3 second"));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("music", "tap:Navigation menu library", "wait:1000",
                "tap:Library documents", "wait:2000", "check:0", "back", "tap:Library audio", "wait:1000", "tap:Fragment params songs",
                "wait:2000", "tap:song1.mp3", "wait:2000"),
                documents -> assertTrue(texts(documents).toString(), texts(documents).contains("notes.pdf"))), 20);

        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity.class, phone.lastShown.getClass());
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("song1.mp3"));
        android.media.MediaPlayer player = null;
        // The shadowed service binding keeps the services it started in its static SERVICES map of
        // Robolectric ServiceControllers. The running MusicService among them gives its private
        // mediaPlayer field by reflection.
        for (Object service : ((java.util.Map<?, ?>) field(StartApp.ShadowServiceBinding.class, "SERVICES").get(null)).values()) {
            Object running = ((org.robolectric.android.controller.ServiceController<?>) service).get();
            if (running instanceof com.minonia.android.features.music.MusicService) {
                player = (android.media.MediaPlayer) field(com.minonia.android.features.music.MusicService.class, "mediaPlayer").get(running);
            }
        }
        // If no MusicService was found, player stays null and this line throws.
        assertTrue(player.isPlaying());
    }

    @Test
    public void theFilesRowBrowsesTheCloudsFoldersToTheDocument() throws Exception {
        // The file lands in the Phone repository's Camera folder, the folders the steps then open
        // by name.
        StartApp phone = phone("files", file("notes.pdf", "%PDF-1.4\n%%EOF\n"));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("files", "tap:Navigation menu library", "wait:1000",
                "tap:Library file manager", "wait:1000", "tap:Phone", "wait:2000", "tap:Camera", "wait:2000")), 20);

        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("notes.pdf"));
    }

    @Test
    public void aPhotoMovedInTheViewerMovesInTheCloud() throws Exception {
        StartApp phone = phone("mover", photo("red.jpg", RED));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("mover", "tap:Navigation menu photos", "wait:2000", "tap:#1", "wait:1000",
                "menu:Move", "wait:1000", "tap:Select folder move button", "wait:2000")), 20);

        List<String> paths = new ArrayList<>();
        for (com.google.gson.JsonObject file : cloudFiles("mover")) paths.add(file.get("path").getAsString());
        // Exactly one path, at the repository's top level, so a copy left in Camera would also
        // fail.
        assertEquals(List.of("/red.jpg"), paths);
    }

    @Test
    public void twoFilesLongPressedInTheFilesListAreMovedInTheCloud() throws Exception {
        StartApp phone = phone("filemover", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("filemover", "tap:Navigation menu library", "wait:1000",
                "tap:Library file manager", "wait:1000", "tap:Phone", "wait:2000", "tap:Camera", "wait:2000", "longpress:red.jpg", "tap:blue.jpg", "check:0",
                "menu:Move", "wait:2000", "tap:Select folder move button", "wait:3000", "check:1", "back", "tap:Library file manager", "wait:1000", "tap:Phone", "wait:2000"),
                // Each selected row shows its mark.
                list -> {
                    // Counts selection marks that are shown, have a background and measure more
                    // than one pixel each way, so a hidden or collapsed mark does not count.
                    int marks = 0;
                    for (View v : allViews(shownList(list))) {
                        if (v.getId() == com.minonia.pcloud.android.syncdrive.R.id.selection && v.isShown() && v.getBackground() != null
                                && v.getWidth() > 1 && v.getHeight() > 1) marks++;
                    }
                    assertEquals(2, marks);
                },
                // The moved files leave the list at once and the selection bar closes.
                list -> {
                    // At check:1, after the move: neither name is listed, and every
                    // DataViewFragment's action mode has been cleared.
                    assertFalse(texts(list).toString(), texts(list).contains("red.jpg") || texts(list).contains("blue.jpg"));
                    for (androidx.fragment.app.Fragment f : allFragments((androidx.fragment.app.FragmentActivity) list)) {
                        if (f instanceof DataViewFragment) assertNull(((DataViewFragment) f).actionMode);
                    }
                }), 30);

        List<String> paths = new ArrayList<>();
        for (com.google.gson.JsonObject file : cloudFiles("filemover")) paths.add(file.get("path").getAsString());
        // Sorted, both paths must sit at the repository's top level.
        java.util.Collections.sort(paths);
        assertEquals(List.of("/blue.jpg", "/red.jpg"), paths);
        // The folder they went to lists them.
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).containsAll(List.of("red.jpg", "blue.jpg")));
    }

    @Test
    public void aPhotoDeletedFromTheViewersMenuGoesToTheCloudsTrash() throws Exception {
        StartApp phone = phone("deleter", photo("red.jpg", RED));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("deleter", "tap:Navigation menu photos", "wait:2000", "tap:#1",
                "wait:1000", "menu:Delete", "wait:1000", "tap:Move to trash", "wait:3000")), 20);

        assertEquals(List.of(), cloudFiles("deleter"));
        // In the trash, not purged.
        String record = new String(java.nio.file.Files.readAllBytes(new File("target/cloud-store/users/deleter/repos/Phone/nodes").listFiles()[0].toPath()));
        // The first record is the one photo's, moved to the trash but not yet purged.
        assertTrue(record, record.contains("\"purged\":false"));
    }

    @Test
    public void twoSelectedPhotosMovedToTheTrashAreListedThereOneRestoredReturnsAndEmptyTrashRemovesTheOther() throws Exception {
        StartApp phone = phone("trasher", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("trasher", "tap:Navigation menu photos", "wait:2000", "longpress:#1",
                "tap:#2", "menu:Delete", "wait:1000", "tap:Move to trash", "wait:3000", "pause:2000", "tap:Navigation menu library", "wait:2000",
                "tap:Library trash", "wait:3000", "pause:2000", "wait:1000", "check:0", "longpress:#1", "menu:Restore items", "wait:1000",
                "tap:Trash recover", "wait:3000", "pause:2000", "menu:Empty trash", "wait:1000", "tap:Trash delete all", "wait:3000", "pause:2000",
                "wait:1000", "tap:Navigation menu photos", "wait:2000"),
                // The trash lists both (its rows are a screen high: the list's adapter holds them).
                trash -> assertEquals(2, ((RecyclerView) trash.findViewById(com.minonia.pcloud.android.syncdrive.R.id.trash_recyclerView))
                        .getAdapter().getItemCount())), 40);

        // The restored photo is back; the other left the trash for good.
        List<com.google.gson.JsonObject> kept = cloudFiles("trasher");
        // Only one record still has deleted false: the restored photo.
        assertEquals(1, kept.size());
        String other = "";
        // Looks for the record that does not name the kept file. other ends up as the last such
        // record, and it must have been purged by Empty trash.
        for (File node : new File("target/cloud-store/users/trasher/repos/Phone/nodes").listFiles()) {
            String record = new String(java.nio.file.Files.readAllBytes(node.toPath()));
            if (!record.contains("\"name\":\"" + kept.get(0).get("name").getAsString() + "\"")) other = record;
        }
        assertTrue(other, other.contains("\"purged\":true"));
        // The final steps return to the photos tab of the main screen.
        assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, phone.lastShown.getClass());
    }

    @Test
    public void photosAddedFromTheSelectionBarToAnExistingAlbumJoinItInTheCloud() throws Exception {
        StartApp phone = phone("adder", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        File playlists = new File("target/cloud-store/users/adder/playlists");
        playlists.mkdirs();
        // An album that already holds red.jpg, so blue's is the only new path; contains on the raw
        // JSON checks that it arrived.
        java.nio.file.Files.write(new File(playlists, "trip.json").toPath(), ("{\"uid\":\"trip\",\"name\":\"Trip\",\"type\":\"image-video\","
                + "\"creationDate\":\"2026-01-02T10:00:00Z\",\"lastModifiedDate\":\"2026-01-02T10:00:00Z\",\"repositoryPaths\":["
                + "{\"path\":\"Phone:/Camera/red.jpg\",\"pathId\":\"r\"}],\"attributedRepositoryPaths\":[],\"clientAttributes\":[],"
                + "\"systemAttributes\":[]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The selection bar's overflow's "Add to" opens the albums picker, where a tap on the album picks it.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("adder", "tap:Navigation menu photos", "wait:2000", "longpress:#1",
                "tap:#2", "menu:Add to", "wait:2000", "tap:Trip", "wait:3000")), 20);

        String album = new String(java.nio.file.Files.readAllBytes(new File(playlists, "trip.json").toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(album, album.contains("Phone:/Camera/blue.jpg"));
    }

    @Test
    public void photosPickedForTheEmptyPrintFolderAreShownInIt() throws Exception {
        StartApp phone = phone("printer", photo("red.jpg", RED));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("printer",
                "intent:com.minonia.pcloud.android.syncdrive.intent.action.PRINT_FOLDER", "wait:2000", "tap:Print folder empty state select photos",
                "wait:2000", "longpress:#1", "tap:Done", "wait:3000", "pause:3000", "wait:2000")), 20);

        // The print folder's page then holds the photo.
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, phone.lastShown.getClass());
        // texts wraps content descriptions in parentheses, so this matches a view described as
        // photoIndex_0.
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("(photoIndex_0)"));
    }

    @Test
    public void theViewersShareOpensTheShareSheetWithItsLinkAndItsEditSavesTheEditedPhotoToTheCloud() throws Exception {
        StartApp phone = phone("viewer", photo("red.png", RED)); // a PNG: the editor's JPEG saver needs the SDK's native library
        // Share asks about the photo's location first (the copyright dialog), then the share sheet offers the link.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("viewer", "tap:Navigation menu photos", "wait:2000", "tap:#1",
                "wait:2000", "tap:Share", "wait:1000", "tap:Share location notify yes remind", "wait:3000", "check:0", "back", "wait:1000",
                "tap:Edit photo", "wait:3000", "check:1", "tap:Transform title name", "wait:2000", "tap:Rotate", "wait:1000",
                "tap:Save", "wait:2000", "tap:Save", "pause:3000", "wait:3000", "tap:Yes", "pause:5000", "wait:5000", "check:2"), sheet -> {
                    assertEquals(com.minonia.android.share.ux.ShareSheetActivity.class, sheet.getClass());
                    assertTrue(sheet.findViewById(com.minonia.pcloud.android.syncdrive.R.id.share_sheet_share_via_link).isShown());
                }, editor -> assertEquals(ly.img.android.lannovo.ui.activity.PhotoEditorActivity.class, editor.getClass()),
                // One question about mobile data: its answer returns to the viewer.
                viewer -> assertEquals(GalleryViewActivity.class, viewer.getClass())), 30);

        // The edit (turned a quarter) is saved to the phone's pictures and backed up: the cloud holds it, 48 by 64.
        String edited = "";
        for (File node : new File("target/cloud-store/users/viewer/repos/Phone/nodes").listFiles()) {
            String json = new String(java.nio.file.Files.readAllBytes(node.toPath()));
            if (json.contains("IMG_EDIT_")) edited = json;
        }
        // Matches Width and Height as neighbouring entries in the record's text. The source photo
        // is 64 wide and 48 high, so the swapped sides show the rotation was saved.
        assertTrue(edited, edited.contains("{\"@name\":\"Width\",\"$\":\"48\"},{\"@name\":\"Height\",\"$\":\"64\"}"));
    }

    @Test
    public void twoSelectedPhotosReachTheShareSheetAndItsLinkGoesToThePhonesChooser() throws Exception {
        StartApp phone = phone("sharer", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("sharer", "tap:Navigation menu photos", "wait:2000", "longpress:#1",
                "tap:#2", "menu:Share", "wait:1000", "tap:Share location notify yes remind", "wait:3000", "check:0", "tap:Share sheet share via link",
                "wait:3000"), sheet -> assertTrue(texts(sheet).toString(), texts(sheet).contains("Share item selected 2"))), 30);

        // The last entry of startedOutside must be a chooser.
        Intent chooser = phone.startedOutside.get(phone.startedOutside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the intent it offers in EXTRA_INTENT, whose EXTRA_TEXT must contain
        // http. String.valueOf turns a missing text into the text null, which fails the check with
        // a message.
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(link.getStringExtra(Intent.EXTRA_TEXT)), String.valueOf(link.getStringExtra(Intent.EXTRA_TEXT)).contains("http"));
    }

    @Test
    public void theViewersMenuShareOpensTheShareSheet() throws Exception {
        StartApp phone = phone("menusharer", photo("red.jpg", RED));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("menusharer", "tap:Navigation menu photos", "wait:2000", "tap:#1",
                "wait:2000", "menu:Share", "wait:1000", "tap:Share location notify yes remind", "wait:3000")), 30);

        assertEquals(com.minonia.android.share.ux.ShareSheetActivity.class, phone.lastShown.getClass());
    }

    @Test
    public void theLibrarysConnectionsPageShowsItsTabsEachTimeItIsShown() throws Exception {
        StartApp phone = phone("conn", photo("red.png", RED));
        // Shown, left for the home tab, shown again as the library's last page, left back to the library and opened anew.
        java.util.function.Consumer<Activity> tabs = main -> assertTrue(texts(main).toString(), texts(main).contains("Dataclass messages"));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("conn", "tap:Navigation menu library", "wait:1000",
                "tap:Library connections", "wait:2000", "check:0", "tap:Navigation menu home", "wait:2000", "tap:Navigation menu library",
                "wait:2000", "check:1", "back", "wait:1000", "tap:Library connections", "wait:2000", "check:2"), tabs, tabs, tabs), 20);
    }

    @Test
    public void thePrivateFolderOpensAfterThePhonesPromptAndAPhotoMadePrivateMovesToItsRepository() throws Exception {
        StartApp phone = phone("hider", photo("red.png", RED));
        // The phone's screen lock prompt: cancelled, it leaves the library; passed, the private folder opens.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("hider", "tap:Navigation menu library", "wait:1000",
                "tap:Library private folder", "wait:2000", "prompt:cancel", "wait:2000", "check:0", "tap:Library private folder", "wait:2000",
                "prompt:allow", "wait:3000", "check:1", "back", "wait:1000", "tap:Navigation menu photos", "wait:2000", "tap:#1", "wait:2000",
                "menu:Make private", "wait:2000", "tap:Make private", "wait:3000", "pause:3000", "wait:2000", "tap:Navigation menu library",
                "wait:1000", "tap:Library private folder", "wait:2000", "prompt:allow", "wait:3000", "pause:5000", "wait:2000", "check:2"),
                library -> assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, library.getClass()),
                folder -> assertEquals(com.minonia.android.privatefolder.view.PrivateFolderActivity.class, folder.getClass()),
                // Opened again, the folder lists the photo.
                folder -> assertTrue(texts(folder).toString(), texts(folder).contains("red.png"))), 40);

        // The cloud's private repository holds the photo, which left the phone's repository.
        String moved = "", left = "";
        // Each repository's records are joined into one string, so the assertions show that some
        // record matches, not which one.
        for (File node : new File("target/cloud-store/users/hider/repos/PRIVATE_REPO/nodes").listFiles()) moved += new String(java.nio.file.Files.readAllBytes(node.toPath()));
        for (File node : new File("target/cloud-store/users/hider/repos/Phone/nodes").listFiles()) left += new String(java.nio.file.Files.readAllBytes(node.toPath()));
        assertTrue(moved, moved.contains("\"name\":\"red.png\"") && moved.contains("\"deleted\":false"));
        assertTrue(left, left.contains("\"deleted\":true"));
    }

    @Test
    public void logOutReturnsToTheSignInStartAndTheSameUserSignsInAgainToTheirPhotos() throws Exception {
        StartApp phone = phone("returner", photo("red.jpg", RED));
        // Threads alive before the run, so the wait further down counts only threads that this
        // test's run started.
        java.util.Set<Thread> earlier = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
        android.content.SharedPreferences sync = ApplicationProvider.getApplicationContext().getSharedPreferences("sync.prefs", 0);
        // commit writes synchronously, so last_sync is stored before the run. Its removal is one
        // of the four signs that the wipe ran.
        sync.edit().putString("last_sync", "today").commit();
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("returner", "tap:Common ux settings", "wait:2000", "scroll:Log out",
                "tap:Log out", "wait:3000", "pause:3000", "wait:2000")), 40);
        // After log out, the last shown screen must be closing.
        assertTrue(phone.lastShown.getClass().getName(), phone.lastShown.isFinishing());
        // The log-out's wipe goes on in the background: the user starts the app again once it has cleared what the
        // launcher reads to send a user to the main screen: the sync preferences, the signed-in state, the phone's
        // account (the provisioned state) and the general preferences' not_first_run, which the wipe clears late.
        com.bridato.syncdrive.android.model.util.SyncPreferenceStore state = ScreenBindingsJobsTest.component().syncPreferenceStoreBinding.get();
        account3.AndroidAccountHelper account = ScreenBindingsJobsTest.component().androidAccountHelperBinding.get();
        android.content.SharedPreferences general = new preferences.SharedPreferenceStore(ApplicationProvider.getApplicationContext()).getPreferences();
        for (int i = 0; i < 1200 && (sync.contains("last_sync") || state.isUserLoggedIn() || account.hasAccount() || general.contains("not_first_run")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The sign-in's provisioning answers after the log-out (a new account's polls its summary 30 s later): it adds no account.
        for (int i = 0; i < 1200 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("NabServiceCall-3") && !earlier.contains(t)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Listed together so a failure shows which of the four conditions remained.
        assertEquals(List.of(false, false, false, false), List.of(sync.contains("last_sync"), state.isUserLoggedIn(), account.hasAccount(), general.contains("not_first_run")));
        // The app's screens closed; started again, it asks for a sign-in and the setup that the log-out cut short, where the
        // account that the cloud now holds is offered its restore, and the same user reaches their photos.
        phone.run(phone.intentFromProperties(), steps(phone, new String[]{"tap:Continue", "tap:Splash screen get started", "signin:returner", "menu:Next", "tap:Done",
                "tap:Whats new done", "tap:Tagging spm tagging opt in no", "wait:3000", "tap:Navigation menu photos", "wait:2000"}), 40);

        assertEquals(List.of(RED), colours(shownList(phone.lastShown), RED));
        // The phone's end point record, made at the first sign-in and brought up to date at the second, dates its install once in GMT.
        String endpoints = new String(java.nio.file.Files.readAllBytes(new File("target/cloud-store/users/returner/endpoints.json").toPath()));
        // (?s) lets .* cross line breaks. The install date must end in a single GMT: for example,
        // a value ending in 10:00 GMT passes and one ending in GMT GMT fails.
        assertTrue(endpoints, endpoints.matches("(?s).*\"app.install.date\":\"[^\"]* GMT\".*") && !endpoints.contains("GMT GMT"));
    }

    @Test
    public void unreadMessagesInTheMessageCenterPostItsNotification() throws Exception {
        StartApp phone = phone("reader", photo("red.jpg", RED));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("reader", "wait:2000")), 20);
        android.app.NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(android.app.NotificationManager.class);
        // Counted first, so notifications the sign-in posted are not mistaken for the new one.
        int before = shadowOf(notifications).getAllNotifications().size();

        // The message center's inbox counts three unread messages.
        ScreenBindingsJobsTest.component().messageCenterCountHandlerBinding.get().updateUnreadCount(3);
        settle();

        List<android.app.Notification> posted = shadowOf(notifications).getAllNotifications();
        // Exactly one more notification, taken as the last entry of the list.
        assertEquals(before + 1, posted.size());
        // Robolectric's shadow of the PendingIntent keeps the intent it was made with, and that
        // intent must target the message center.
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity.class.getName(),
                shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aFingerprintLockoutLeavesThePrivateFolderShut() throws Exception {
        StartApp phone = phone("lockedout", photo("red.png", RED));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("lockedout", "tap:Navigation menu library", "wait:1000",
                "tap:Library private folder", "wait:2000", "prompt:lockout", "wait:3000")), 30);

        // After the lockout the library's main screen is still the one shown, not the private
        // folder.
        assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, phone.lastShown.getClass());
    }

    @Test
    public void twoPhotosSelectedInTheGridAreMadePrivate() throws Exception {
        StartApp phone = phone("hider2", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("hider2", "tap:Navigation menu photos", "wait:2000", "longpress:#1",
                "tap:#2", "menu:Make private", "wait:2000", "tap:Make private", "wait:3000", "pause:3000", "wait:2000")), 30);

        List<String> moved = new ArrayList<>();
        for (File node : new File("target/cloud-store/users/hider2/repos/PRIVATE_REPO/nodes").listFiles()) {
            com.google.gson.JsonObject file = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(node.toPath()))).getAsJsonObject();
            // Only records with deleted false count, so a record that has since left this
            // repository is not listed.
            if (!file.get("deleted").getAsBoolean()) moved.add(file.get("name").getAsString());
        }
        java.util.Collections.sort(moved);
        assertEquals(List.of("blue.jpg", "red.jpg"), moved);
    }

    @Test
    public void theFavouritesLinkOpensItsPageOnceAndBackReturnsToTheMainScreen() throws Exception {
        StartApp phone = phone("linker", photo("red.jpg", RED));
        // The intent step hands the app a VIEW intent with this data. check:0 then sees the
        // favourites page, and back must return to the main screen.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("linker", "intent:android.intent.action.VIEW data=internal://gallery/albums/favorites",
                "wait:3000", "check:0", "back", "wait:2000"),
                page -> assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, page.getClass())), 40);

        assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, phone.lastShown.getClass());
    }

    @Test
    public void aFlashbackOpensOnTheLaneOfItsYear() throws Exception {
        File taken = photo("red.png", RED);
        // Modified two years before now, so today is the photo's flashback day.
        taken.setLastModified(java.time.ZonedDateTime.now().minusYears(2).toInstant().toEpochMilli());
        StartApp phone = phone("flashback", taken);
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("flashback", "tap:Navigation menu albums", "wait:2000",
                "tap:Fragment params picture flashbacks", "wait:3000", "tap:Content label flashback album tab", "wait:3000")), 20);

        // The cloud's flashback of this day two years ago: its page shows the photo in the lane of its year.
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, phone.lastShown.getClass());
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("Years ago flashback: two"));
        RecyclerView lane = phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.flash_back_recycleview);
        assertEquals(List.of(RED), colours(lane, RED));
    }

    @Test
    public void theLibrarysMusicOpensOnItsAlbumsAndATapOpensTheAlbumsPage() throws Exception {
        StartApp phone = phone("albumist", song("song1.mp3", "First song", "Blue Album"), song("song2.mp3", "Second song", "Blue Album"));
        List<String> albums = new ArrayList<>();
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("albumist", "tap:Navigation menu library", "wait:1000",
                "tap:Library audio", "wait:3000", "check:0", "tap:Blue Album", "wait:3000"), library -> albums.addAll(texts(library))), 20);

        assertTrue(albums.toString(), albums.contains("Blue Album"));
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.SongsActivity.class, phone.lastShown.getClass());
        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).containsAll(List.of("Blue Album", "No of tracks: 2", "First song", "Second song")));
        // Songs' share links and a selection's slideshow, which have no resource default, follow the server's switches.
        apiconfig.FeatureChecker features = ScreenBindingsJobsTest.component().featureCheckerBinding.get();
        // Both switches must be on after the sign-in.
        assertTrue(features.isFeatureEnabled("musicSharing") && features.isSlideshowEnabled());
    }

    @Test
    public void theViewersConnectTvAsksForWifiOnMobileDataAndLooksForATvOnWifi() throws Exception {
        StartApp phone = phone("caster", photo("red.jpg", RED));
        List<String> shown = new ArrayList<>();
        // Each check copies the shown texts of the latest dialog and then dismisses it, so the
        // next steps act on the viewer beneath.
        java.util.function.Consumer<Activity> dialog = viewer -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            for (View v : allViews(latest.getWindow().getDecorView())) {
                if (v.isShown() && v instanceof android.widget.TextView) shown.add(String.valueOf(((android.widget.TextView) v).getText()));
            }
            latest.dismiss();
        };
        // On mobile data the app asks for Wi-Fi; once the phone is on Wi-Fi it looks for a TV.
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("caster", "tap:Navigation menu photos", "wait:2000", "tap:#1",
                "wait:1000", "menu:Connect TV", "wait:1000", "check:0", "wifi:on", "menu:Connect TV", "wait:3000", "check:1", "wifi:off"),
                dialog, dialog), 20);

        android.content.Context app = ApplicationProvider.getApplicationContext();
        // Compared with the app's own string resources rather than literal texts.
        assertTrue(shown.toString(), shown.contains(app.getString(com.minonia.pcloud.android.syncdrive.R.string.wifi_required_title)));
        assertTrue(shown.toString(), shown.contains(app.getString(com.minonia.pcloud.android.syncdrive.R.string.cast_scanning)));
    }

    @Test
    public void withTheMiniPlayerShowingThePhotosTabStillShowsItsPhotos() throws Exception {
        StartApp phone = phone("listener", photo("red.jpg", RED), song("s1.mp3", "Sunrise song", "Sunrise", "Ann Lee"));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("listener", "tap:Navigation menu library", "wait:1000",
                "tap:Library audio", "wait:2000", "tap:Fragment params songs", "wait:2000", "tap:Sunrise song", "wait:2000", "back", "wait:2000",
                "back", "wait:2000", "tap:Navigation menu photos", "wait:2000")), 30);

        assertTrue(texts(phone.lastShown).toString(), texts(phone.lastShown).contains("Sunrise song"));
        // The mini player's song title is on the screen, and the grid still shows the red photo.
        assertEquals(List.of(RED), colours(shownList(phone.lastShown), RED));
    }

    @Test
    public void anArtistsPageListsOnlyThatArtistsSongsAndAlbums() throws Exception {
        StartApp phone = phone("artists", song("s1.mp3", "Sunrise song", "Sunrise", "Ann Lee"), song("s2.mp3", "Stone song", "Rocks", "Bob Stone"));
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("artists", "tap:Navigation menu library", "wait:1000",
                "tap:Library audio", "wait:3000", "tap:Fragment params artists", "wait:3000", "tap:Bob Stone", "wait:3000",
                "tap:Fragment params albums", "wait:3000")), 30);

        List<String> shown = texts(phone.lastShown);
        assertTrue(shown.toString(), shown.containsAll(List.of("Stone song", "Rocks")));
        // Neither the other artist's song nor that artist's album may appear on this page.
        assertFalse(shown.toString(), shown.contains("Sunrise song") || shown.contains("Sunrise"));
    }

    @Test
    public void onWifiTheViewerCastsItsPhotoToTheTvAndASelectionsSlideshowPlaysThere() throws Exception {
        // The try-with-resources closes the TV when the test ends. The finally clears the
        // multiscreen.tvs property whatever the outcome, so no later test sees it.
        try (tvservice.StandInTv tv = StartApp.tv("Living room")) {
            StartApp phone = phone("tvcaster", photo("red.jpg", RED), photo("blue.jpg", android.graphics.Color.BLUE));
            // The user saw the one-time hint about casting before (it shows when a search finds a TV, over the screen then on top).
            ApplicationProvider.getApplicationContext().getSharedPreferences("cast_pref", 0).edit().putBoolean("cast_dialog_notification_shown", true).commit();
            // On Wi-Fi "Connect TV" finds the TV (the search asks it in real time: pause:); connected, the viewer casts its
            // photo, and a selection of the grid casts as a slideshow (the selection bar's overflow, then the slideshow
            // screen's button).
            phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("tvcaster", "tap:Navigation menu photos", "wait:2000", "tap:#1",
                    "wait:1000", "wifi:on", "menu:Connect TV", "pause:2000", "tap:Living room", "wait:3000",
                    "pause:2000", "back", "wait:2000", "longpress:#1", "tap:#2", "menu:Cast slideshow", "wait:3000", "tap:Cast slideshow",
                    "wait:3000", "pause:2000")), 20);

            List<String> received = tv.received();
            // indexOf gives -1 for a missing entry, so a missing START_SLIDESHOW makes the second
            // comparison false as well.
            assertTrue(received.toString(), received.indexOf("LOAD_START") >= 0 && received.indexOf("LOAD_START") < received.indexOf("START_SLIDESHOW"));
            // The TV fetched the viewer's photo and both slides from the cloud.
            assertEquals(received.toString(), 3, received.stream().filter(r -> r.startsWith("shows ") && r.endsWith("image/jpeg")).count());
        } finally {
            System.clearProperty("multiscreen.tvs");
        }
    }

    @Test
    public void theAssistantsCastConnectsTheTvItsSearchFinds() throws Exception {
        try (tvservice.StandInTv tv = StartApp.tv("Kitchen")) {
            StartApp phone = phone("assisted", photo("red.jpg", RED));
            ApplicationProvider.getApplicationContext().getSharedPreferences("cast_pref", 0).edit().putBoolean("cast_dialog_notification_shown", true).commit();
            phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn("assisted", "wifi:on",
                    "intent:android.intent.action.VIEW data=internal://assistant/account?assistant_command=Cast&actionToken=t1", "wait:2000",
                    "pause:3000", "wait:2000")), 20);

            // The deep link's Cast command must have left the cast session connected.
            assertTrue(ScreenBindingsJobsTest.component().castSessionControllerBinding.get().isConnected());
        } finally {
            System.clearProperty("multiscreen.tvs");
        }
    }

    /** A song file whose ID3v2.3 tag names its title, the artist "The Band" and the album. */
    static File song(String name, String title, String album) throws Exception {
        // The overload with the artist fixed as The Band.
        return song(name, title, album, "The Band");
    }

    /** A song file whose ID3v2.3 tag names its title, the album and the artist. */
    static File song(String name, String title, String album, String artist) throws Exception {
        // Each frame is its four-letter id, a four-byte big-endian size, three zero bytes and the
        // ISO-8859-1 text. The size is the text length plus one, so it covers one of the zero
        // bytes as well as the text. For example, First song gives a size of 11 and a frame of 4 +
        // 4 + 3 + 10 = 21 bytes.
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        for (String[] frame : new String[][]{{"TIT2", title}, {"TPE1", artist}, {"TALB", album}}) {
            byte[] text = frame[1].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            frames.write(frame[0].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            frames.write(java.nio.ByteBuffer.allocate(4).putInt(text.length + 1).array());
            frames.write(new byte[]{0, 0, 0});
            frames.write(text);
        }
        java.io.ByteArrayOutputStream song = new java.io.ByteArrayOutputStream();
        // Ten-byte tag header whose last byte alone holds the frames' total length. ID3 size bytes
        // carry seven bits each, so this is correct only while the frames total under 128 bytes.
        // For example, First song, The Band and Blue Album give 21 + 19 + 21 = 61.
        song.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, (byte) frames.size()});
        frames.writeTo(song);
        song.write(new byte[]{(byte) 0xff, (byte) 0xfb, (byte) 0x90, 0});
        // A fresh temporary folder per song, so the file keeps exactly its name.
        File file = new File(java.nio.file.Files.createTempDirectory("music").toFile(), name);
        java.nio.file.Files.write(file.toPath(), song.toByteArray());
        return file;
    }

    /** A phone with the cloud replacement, holding the files for the user (and nothing an earlier run left for them). */
    static StartApp phone(String user, File... files) throws Exception {
        StartApp phone = new StartApp();
        StartApp.phone();
        File kept = new File("target/cloud-store/users/" + user);
        // Deleted deepest first: reverse order puts each folder's contents before the folder
        // itself, since File.delete does not remove a folder that still has entries.
        if (kept.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(kept.toPath())) {
                paths.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        // Started after the wipe, so the cloud finds none of the user's old records. holdInCloud
        // then places this test's files for the user.
        phone.startCloud();
        // Boolean.getBoolean is true only for a system property set to true, and then the app's
        // logger also writes to logcat.
        if (Boolean.getBoolean("applog")) ScreenBindingsJobsTest.component().loggerBinding.get().setLogToLogCat(true);
        phone.holdInCloud(user, Arrays.asList(files));
        return phone;
    }

    /** The launcher through the sign-in to the main screen's photos tab, with the files in the user's cloud. */
    static StartApp photosTab(String user, File... files) throws Exception {
        StartApp phone = phone(user, files);
        phone.run(phone.intentFromProperties(), steps(phone, StartApp.signIn(user, "tap:Navigation menu photos", "wait:2000")), 20);
        // An extra settle after the run gives the grid's first query and its thumbnails time on
        // the app's threads before the caller reads the grid.
        settle();
        return phone;
    }

    /** The files the cloud replacement keeps for the user (its store's file records), trashed ones left out. */
    static List<com.google.gson.JsonObject> cloudFiles(String user) throws Exception {
        List<com.google.gson.JsonObject> files = new ArrayList<>();
        // listFiles gives null for a missing folder, which is replaced by an empty array, so a
        // user with nothing stored gives an empty list.
        File[] repositories = new File("target/cloud-store/users/" + user + "/repos").listFiles(File::isDirectory);
        for (File repository : repositories == null ? new File[0] : repositories) {
            File[] nodes = new File(repository, "nodes").listFiles();
            for (File node : nodes == null ? new File[0] : nodes) {
                com.google.gson.JsonObject file = com.google.gson.JsonParser.parseString(
                        new String(java.nio.file.Files.readAllBytes(node.toPath()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                // A record without a deleted member throws here. Trashed records are left out
                // along with any others marked deleted.
                if (!file.get("deleted").getAsBoolean()) files.add(file);
            }
        }
        return files;
    }

    /** The user's steps; a step "check:N" runs the N-th check (from 0) on the screen shown then. */
    @SafeVarargs
    static java.util.Deque<String> steps(StartApp phone, String[] steps, java.util.function.Consumer<Activity>... checks) {
        // An ArrayDeque subclass whose poll answers check steps itself; the other Deque methods
        // see the steps unchanged.
        return new ArrayDeque<>(Arrays.asList(steps)) {
            @Override
            public String poll() {
                String step = super.poll();
                // The check runs on phone.lastShown as it is when the step is taken, and wait:1
                // goes to the caller in its place. For example, with checks (a, b), check:1 runs
                // b. An index beyond the checks throws ArrayIndexOutOfBoundsException.
                if (step != null && step.startsWith("check:")) {
                    checks[Integer.parseInt(step.substring("check:".length()))].accept(phone.lastShown);
                    return "wait:1";
                }
                return step;
            }
        };
    }

    /** The texts the latest dialog shows. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // With no dialog shown yet, getLatestDialog gives null and this throws.
        for (View v : allViews(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v.isShown() && v instanceof android.widget.TextView) texts.add(String.valueOf(((android.widget.TextView) v).getText()));
        }
        return texts;
    }

    /** The texts the activity's screen shows. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View v : allViews(activity.getWindow().getDecorView())) {
            if (v.isShown() && v instanceof android.widget.TextView) texts.add(String.valueOf(((android.widget.TextView) v).getText()));
            // A view with a content description adds it in parentheses, so a described TextView
            // appears twice, once as text and once in parentheses. Tests match cells and
            // thumbnails this way.
            if (v.isShown() && v.getContentDescription() != null) texts.add("(" + v.getContentDescription() + ")");
        }
        return texts;
    }

    /** A camera file of that text. */
    static File file(String name, String text) throws Exception {
        // A fresh temporary folder per file, so the same name can be made twice without clashing
        // and the file keeps exactly its name.
        File file = new File(java.nio.file.Files.createTempDirectory("camera").toFile(), name);
        java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return file;
    }

    // getDeclaredField finds only fields that class itself declares, not inherited ones.
    // setAccessible lets the tests read and write private and static fields.
    static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A small photo of one colour, as a camera file. */
    static File photo(String name, int color) throws Exception {
        File file = new File(java.nio.file.Files.createTempDirectory("camera").toFile(), name);
        // 64 by 48 pixels of one colour. A .png name gives a lossless PNG and any other name a
        // JPEG at quality 100, which can still shift channels a little; colorOf's tolerance allows
        // for that.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The colour of a shown picture: its top left pixel, rounded to the photo colours above (0: no picture yet). */
    static int colorOf(Drawable drawable) {
        // Anything but a BitmapDrawable, including null or a placeholder, gives 0, so a cell whose
        // thumbnail has not loaded never matches a photo colour.
        if (!(drawable instanceof BitmapDrawable)) return 0;
        // Samples the pixel at (2, 2), two pixels in from the top left corner.
        int pixel = ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2);
        for (int color : new int[]{RED, BLUE, GREEN}) {
            // Summed absolute channel differences under 48 snap the pixel to that colour; for
            // example, a decoded (205, 66, 30) is 3 + 2 + 2 = 7 from RED. A pixel near none of the
            // three is returned as it stands.
            if (Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                    + Math.abs(Color.blue(pixel) - Color.blue(color)) < 48) return color;
        }
        return pixel;
    }

    /**
     * The colours of the pictures that the grid's cells show, once they show all the colours wanted: the list fills when
     * the app's list query answers and each cell's picture when its thumbnail is loaded, both on the app's threads.
     */
    static List<Integer> colours(RecyclerView grid, int... wanted) throws InterruptedException {
        List<Integer> shown = new ArrayList<>();
        // Up to 30 rounds, each of one settle or 2 s of main-looper time, so at most about a
        // minute. With no colours wanted, allMatch is true and the first read is returned at once.
        for (int tries = 0; tries < 30; tries++) {
            shown.clear();
            // Every child is cast to ImageView, so the grid must hold only image cells; a header
            // row throws ClassCastException.
            for (int i = 0; i < grid.getChildCount(); i++) shown.add(colorOf(((ImageView) grid.getChildAt(i)).getDrawable()));
            if (java.util.stream.IntStream.of(wanted).allMatch(shown::contains)) break;
            settle();
        }
        // Returned as last read even when a wanted colour never showed, leaving the caller's
        // assertion to fail with the list.
        return shown;
    }

    /** A finger's tap on the cell. */
    static void tap(RecyclerView list, View cell) throws InterruptedException {
        // A 50 ms hold, under the long-press timeout, so the cell takes it as a tap.
        touch(list, cell, 50);
    }

    /** A finger held on the cell past the long-press time. */
    static void longPress(RecyclerView list, View cell) throws InterruptedException {
        // Held 200 ms past the long-press timeout, so the long press fires during the hold and not
        // at its edge.
        touch(list, cell, ViewConfiguration.getLongPressTimeout() + 200);
    }

    // Shared by tap and longPress. It ends with settle, so the gesture's effects have run before
    // the caller reads the screen.
    private static void touch(RecyclerView list, View cell, long heldMillis) throws InterruptedException {
        // The display draws the screen before the finger lands, as a phone's does each frame: Compose lays out the list it
        // holds as it is drawn (a list that changed since, such as by a selection's start, has no positions until then).
        draw(list.getRootView());
        // The cell's centre in the list's coordinates: getX and getY are relative to the cell's
        // parent, the list itself, which is the frame dispatchTouchEvent uses here.
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor moves the paused main looper's clock forward by the hold, running a long-press
        // callback that falls due inside it. The up event's time is read afterwards, so down and
        // up lie heldMillis apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    // Renders the whole view tree into a discarded bitmap of the view's size. The view must
    // already be laid out, because createBitmap rejects a zero width or height.
    static void draw(View screen) {
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // Twenty rounds of 100 ms main-looper time, each with a 20 ms real sleep: 2 s of looper time
    // and at least 0.4 s of real time. The sleeps let the app's background threads post results,
    // which the next idle then runs.
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The list shown on the activity's screen. */
    static RecyclerView shownList(Activity activity) {
        RecyclerView list = null;
        // Keeps the last shown RecyclerView in breadth-first order, so a deeper or later list wins
        // over an outer one. It gives null when none is shown.
        for (View v : allViews(activity.getWindow().getDecorView())) if (v instanceof RecyclerView && v.isShown()) list = (RecyclerView) v;
        return list;
    }

    // Breadth-first list of the root and every view under it, hidden ones included.
    static List<View> allViews(View root) {
        List<View> views = new ArrayList<>(List.of(root));
        // The list grows while it is walked, so children appended at the end are visited in their
        // turn, and no recursion is needed.
        for (int i = 0; i < views.size(); i++) {
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        return views;
    }

    static List<androidx.fragment.app.Fragment> allFragments(androidx.fragment.app.FragmentActivity activity) {
        List<androidx.fragment.app.Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // The same growing walk over each fragment's child fragment manager, reaching fragments at
        // any depth in breadth-first order.
        for (int i = 0; i < fragments.size(); i++) fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        return fragments;
    }
}
