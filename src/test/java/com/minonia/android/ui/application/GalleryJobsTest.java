package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        StartApp.ShadowServiceBinding.class})
public class GalleryJobsTest {

    private static final int RED = Color.rgb(208, 64, 32), BLUE = Color.rgb(32, 64, 208);

    @After
    public void tearDown() throws Exception {
        java.security.Security.removeProvider("AndroidKeyStore");
        // The phone's services and their binders (StartApp's shadow keeps them in static maps) end with the test's app.
        for (String name : new String[]{"BINDERS", "SERVICES"}) {
            java.lang.reflect.Field field = StartApp.ShadowServiceBinding.class.getDeclaredField(name);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        }
    }

    @Test
    public void thePhotosTabShowsTheThumbnailsAndATapOpensThatPhotoInTheViewer() throws Exception {
        StartApp phone = photosTab("ann", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        RecyclerView grid = shownList(phone.lastShown);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) shown.add(colorOf(((ImageView) grid.getChildAt(i)).getDrawable()));
        assertTrue(shown.contains(RED) && shown.contains(BLUE));

        tap(grid, grid.getChildAt(1));
        Intent viewer = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), viewer.getComponent().getClassName());
        phone.run(viewer, new ArrayDeque<>(List.of("wait:1000")), 1);
        ImageView photo = null;
        for (View v : allViews(phone.lastShown.getWindow().getDecorView())) {
            if (v instanceof com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView && v.isShown()) photo = (ImageView) v;
        }
        assertEquals((int) shown.get(1), colorOf(photo.getDrawable()));
    }

    @Test
    public void aLongPressSelectsAPhotoATapAddsTheNextAndTheSelectionBarShowsTheirActions() throws Exception {
        StartApp phone = photosTab("ann", photo("red.jpg", RED), photo("blue.jpg", BLUE));
        RecyclerView grid = shownList(phone.lastShown);
        longPress(grid, grid.getChildAt(0));
        tap(grid, grid.getChildAt(1));

        androidx.appcompat.view.ActionMode selection = null;
        for (androidx.fragment.app.Fragment f : allFragments((androidx.fragment.app.FragmentActivity) phone.lastShown)) {
            if (f instanceof DataViewFragment && ((DataViewFragment) f).actionMode != null) selection = ((DataViewFragment) f).actionMode;
        }
        assertEquals("2", String.valueOf(selection.getTitle()));
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < selection.getMenu().size(); i++) {
            if (selection.getMenu().getItem(i).isVisible()) actions.add(String.valueOf(selection.getMenu().getItem(i).getTitle()));
        }
        assertTrue(actions.toString(), actions.containsAll(List.of("Download", "Add to", "Share", "Delete")));
    }

    /** The launcher through the sign-in to the main screen's photos tab, with the files in the user's cloud. */
    static StartApp photosTab(String user, File... files) throws Exception {
        StartApp phone = new StartApp();
        StartApp.phoneStorage();
        StartApp.phonePermissions();
        StartApp.phoneKeyStore();
        phone.startCloud();
        if (Boolean.getBoolean("applog")) ScreenBindingsJobsTest.component().loggerBinding.get().setLogToLogCat(true);
        phone.holdInCloud(user, Arrays.asList(files));
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(
                "tap:Continue", "tap:Splash screen get started", "signin:" + user, "menu:Next", "tap:Whats new done", "back", "tap:Navigation menu photos",
                "wait:2000")), 12);
        settle();
        return phone;
    }

    /** A small photo of one colour (a white spot in its middle), as a camera file. */
    static File photo(String name, int color) throws Exception {
        File file = new File(java.nio.file.Files.createTempDirectory("camera").toFile(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The colour of a shown picture: its top left pixel, rounded to the photo colours above. */
    static int colorOf(Drawable drawable) {
        assertTrue("no picture: " + drawable, drawable instanceof BitmapDrawable);
        int pixel = ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2);
        for (int color : new int[]{RED, BLUE}) {
            if (Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                    + Math.abs(Color.blue(pixel) - Color.blue(color)) < 48) return color;
        }
        return pixel;
    }

    /** A finger's tap on the cell. */
    static void tap(RecyclerView list, View cell) throws InterruptedException {
        touch(list, cell, 50);
    }

    /** A finger held on the cell past the long-press time. */
    static void longPress(RecyclerView list, View cell) throws InterruptedException {
        touch(list, cell, ViewConfiguration.getLongPressTimeout() + 200);
    }

    private static void touch(RecyclerView list, View cell, long heldMillis) throws InterruptedException {
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The list shown on the activity's screen. */
    static RecyclerView shownList(Activity activity) {
        RecyclerView list = null;
        for (View v : allViews(activity.getWindow().getDecorView())) if (v instanceof RecyclerView && v.isShown()) list = (RecyclerView) v;
        return list;
    }

    static List<View> allViews(View root) {
        List<View> views = new ArrayList<>(List.of(root));
        for (int i = 0; i < views.size(); i++) {
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        return views;
    }

    static List<androidx.fragment.app.Fragment> allFragments(androidx.fragment.app.FragmentActivity activity) {
        List<androidx.fragment.app.Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        return fragments;
    }
}
