/*
 * Adds the photos tab's fragment to a bare activity under Robolectric, lets the main looper run
 * its pending work, and checks that the tab's first child page is a data fragment of adapter type
 * GALLERY with a view. It then asks the component's fragment factory for a fragment for the
 * gallery's params and checks that the factory's class matches the page's class.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosFragment;
import com.minonia.pcloud.android.syncdrive.R;

import app.gallery4.FragmentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The photos tab of the main screen, injected by the component, fills its pager with the fragment that the
 * component's gallery fragment factory gives for the tab's params.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTabFragmentFactoryTest.ShadowStorageEnvironment.class)
public class GalleryTabFragmentFactoryTest {

    /** No external storage volume under Robolectric: a fresh install has no all-files access. */
    @Implements(Environment.class)
    public static class ShadowStorageEnvironment extends ShadowEnvironment {
        @Implementation
        protected static boolean isExternalStorageManager() {
            // Reports no all-files access, so code that checks for it takes the path of an app
            // without it.
            return false;
        }
    }

    /** Holds the tab as the main screen's container does. */
    public static class TabHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so views inflated later resolve the app's
            // theme attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void thePhotosTabShowsTheFragmentTheFactoryGivesForItsParams() throws Exception {
        // setup() drives the activity through create, start and resume, so the fragment joins a
        // resumed host.
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        PhotosFragment photos = new PhotosFragment();
        // commitNow adds the tab at once; idling the main looper then runs work the tab posted,
        // such as its pager's child transactions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // get(0) throws if the pager added no page by now.
        Fragment page = photos.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof AbstractDataFragment);
        assertEquals("GALLERY", page.requireArguments().getString("adapter_type"));
        assertNotNull(page.getView());

        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        FragmentParams pictures = new FragmentParams("", "GALLERY", (byte) 13, (byte) 1, R.menu.pictures_options_menu, true);
        // Only classes are compared, so the check holds whichever instance the factory returns.
        assertEquals(component.fragmentFactoryBinding.get().createFragment(pictures).getClass(), page.getClass());
    }
}
