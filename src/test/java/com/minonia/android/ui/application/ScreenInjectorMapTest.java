/*
 * Builds five activities without running their lifecycle and constructs one fragment, then passes
 * each to the application's androidInjector. It asserts that the injected fields are non-null,
 * including fields the screens inherit from RootActivity and BaseActivity. It uses
 * ScreenInjectionTest's storage shadow.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.minonia.android.features.hibernation.HibernationDialogActivity;
import com.minonia.android.features.music.RecentlyPlayedSongsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The story rename, hibernation, app update, file details and artist screens and the recently played list are
 * injected through the application's Android injector map, with the members their base classes declare.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenInjectionTest.ShadowStorageEnvironment.class)
public class ScreenInjectorMapTest {

    @Test
    public void theScreensAndTheirBaseClassesAreInjectedByTheComponent() {
        WlSyncDrive app = (WlSyncDrive) ApplicationProvider.getApplicationContext();
        RenameStoryActivity rename = Robolectric.buildActivity(RenameStoryActivity.class).get();
        HibernationDialogActivity hibernation = Robolectric.buildActivity(HibernationDialogActivity.class).get();
        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class).get();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).get();
        ArtistViewPager artists = Robolectric.buildActivity(ArtistViewPager.class).get();
        RecentlyPlayedSongsFragment recentlyPlayed = new RecentlyPlayedSongsFragment();

        // Every screen is injected before any assertion, so a failed check on one screen is not
        // caused by a later screen not yet being injected.
        for (Object screen : new Object[] {rename, hibernation, update, details, artists, recentlyPlayed}) {
            app.androidInjector().inject(screen);
        }

        assertNotNull(rename.mApiConfigManager);
        // The casts read log through RootActivity and dialogFactory through BaseActivity, so these
        // checks cover fields the hibernation screen inherits rather than declares.
        assertNotNull(((RootActivity) hibernation).log);
        assertNotNull(((BaseActivity) hibernation).dialogFactory);
        assertNotNull(update.analytics);
        assertNotNull(details.mApiConfigManager);
        assertNotNull(details.dialogFactory);
        assertNotNull(artists.mApiConfigManager);
        assertNotNull(recentlyPlayed.mLog);
        assertNotNull(recentlyPlayed.placeholderHelper);
    }
}
