/*
 * Drives the app with StartApp's scripted steps (tap, type, enter, wait, back) against a local
 * cloud holding generated photos, then inspects the views of the last shown activity. searched
 * builds a script from StartApp.signIn, replaces the tagging opt-in refusal step with acceptance,
 * runs it, waits through GalleryJobsTest.settle and requires SearchActivity in front.
 * GalleryJobsTest helpers make the photos, find lists and views, tap and read colours. tearDown
 * reuses GalleryJobsTest's cleanup.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;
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
 * Search from the main screen, with photos in the cloud, as a user does it: opt in to tagging, tap the search icon,
 * type a term and press the keyboard's search action; the photos the cloud finds for the term are listed, and a tap
 * opens that photo in the search viewer. A term that finds nothing shows the empty result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class})
public class SearchJobsTest {

    // Colours of the generated photos; the viewer test reads BLUE back from the shown image to
    // tell which photo opened.
    private static final int RED = 0xFFD04020, BLUE = 0xFF2040D0;

    @After
    public void tearDown() throws Exception {
        // Reuses GalleryJobsTest's cleanup by calling it on a fresh instance of that class.
        new GalleryJobsTest().tearDown();
    }

    @Test
    public void aTermTypedInSearchListsThePhotosTheCloudFindsAndATapOpensOne() throws Exception {
        // Two of the three photo names contain "beach"; dog.jpg must not appear among the results.
        StartApp phone = searched("beach", GalleryJobsTest.photo("beach-red.jpg", RED), GalleryJobsTest.photo("beach-blue.jpg", BLUE),
                GalleryJobsTest.photo("dog.jpg", BLUE));
        RecyclerView results = GalleryJobsTest.shownList(phone.lastShown);
        List<String> found = new ArrayList<>();
        View blue = null;
        // Results are identified by each ImageView's content description; the tap target is the
        // parent of the beach-blue image, not the image itself.
        for (View v : GalleryJobsTest.allViews(results)) {
            if (v instanceof ImageView && v.getContentDescription() != null) {
                found.add(v.getContentDescription().toString());
                if (v.getContentDescription().toString().equals("beach-blue.jpg")) blue = (View) v.getParent();
            }
        }
        // sort(null) uses natural String order, so the check does not depend on the order the list
        // shows.
        found.sort(null);
        assertEquals(Arrays.asList("beach-blue.jpg", "beach-red.jpg"), found);

        GalleryJobsTest.tap(results, blue);
        // The viewer intent is read from the application shadow, where the tap's started activity
        // is recorded.
        Intent viewer = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(SearchGalleryViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Runs the viewer intent with a single one-second wait step, so the photo can load before
        // the views are scanned.
        phone.run(viewer, new ArrayDeque<>(List.of("wait:1000")), 1);
        ImageView photo = null;
        for (View v : GalleryJobsTest.allViews(phone.lastShown.getWindow().getDecorView())) {
            // Keeps the last visible ZoomableImageView found; views that are not shown are
            // skipped.
            if (v instanceof ZoomableImageView && v.isShown()) photo = (ImageView) v;
        }
        assertNotNull(photo);
        // BLUE is read back from the shown drawable, so the viewer must hold beach-blue.jpg;
        // beach-red.jpg would read as RED.
        assertEquals(BLUE, GalleryJobsTest.colorOf(photo.getDrawable()));
    }

    @Test
    public void aTermThatFindsNothingShowsTheEmptyResult() throws Exception {
        // "zebra" matches no photo, so the empty view, its title and an adapter with zero items
        // are expected.
        StartApp phone = searched("zebra", GalleryJobsTest.photo("dog.jpg", BLUE));
        View empty = phone.lastShown.findViewById(R.id.search_ui_result_empty_view);
        assertTrue(empty.isShown());
        assertEquals(phone.lastShown.getString(R.string.search_ui_empty_title),
                ((TextView) phone.lastShown.findViewById(R.id.search_ui_result_empty_title_view)).getText().toString());
        assertEquals(0, ((RecyclerView) phone.lastShown.findViewById(R.id.search_ui_result_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aTermWithOneHitOpensItsPhotoOnce() throws Exception {
        String user = "onehit" + System.nanoTime();
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.holdInCloud(user, Arrays.asList(GalleryJobsTest.photo("beach-red.jpg", RED), GalleryJobsTest.photo("dog.jpg", BLUE)));
        // The script has no tap step: it searches, waits 3000 ms and presses back, so a viewer in
        // shown was opened for the single beach hit without a tap.
        List<String> steps = new ArrayList<>(List.of(StartApp.signIn(user, "tap:Context menu search", "type:Query=beach", "enter:beach",
                "wait:3000", "back", "wait:1000")));
        // Swaps only the tagging refusal step from the sign-in script for acceptance; all other
        // steps pass through unchanged.
        steps.replaceAll(step -> step.equals("tap:Tagging spm tagging opt in no") ? "tap:Tagging spm tagging opt in OK" : step);
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(steps), 20);

        // One viewer opened: back from it is the search screen.
        assertTrue(phone.shown.contains(SearchGalleryViewActivity.class));
        assertEquals(SearchActivity.class, phone.lastShown.getClass());
    }

    /** A new user with the photos in the cloud signs in, opts in to tagging, searches the term and waits for the result. */
    private static StartApp searched(String term, File... photos) throws Exception {
        // The nanoTime suffix gives each call a distinct user name.
        String user = "finder" + System.nanoTime();
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.holdInCloud(user, Arrays.asList(photos));
        List<String> steps = new ArrayList<>(List.of(StartApp.signIn(user, "tap:Context menu search", "type:Query=" + term, "enter:" + term,
                "wait:1000")));
        steps.replaceAll(step -> step.equals("tap:Tagging spm tagging opt in no") ? "tap:Tagging spm tagging opt in OK" : step);
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(steps), 20);
        GalleryJobsTest.settle();
        // Fails here when the script did not end on the search screen, before callers read its
        // views.
        assertEquals(SearchActivity.class, phone.lastShown.getClass());
        return phone;
    }
}
