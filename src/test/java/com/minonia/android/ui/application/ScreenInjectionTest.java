/*
 * Checks that the application fills the injected fields of the trash, account, what's-new,
 * screenshots album, stories and flashbacks screens. Most screens go through androidInjector();
 * the stories page goes through UiInjector.injectCursorFragment. Activities are only built with
 * buildActivity(...).get(), which runs no lifecycle, and fragments only constructed, so each
 * test's explicit inject call is what sets the fields. Each test then asserts that those fields
 * are non-null. The nested environment shadow is also used by ScreenInjectorMapTest.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertNotNull;

import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;
import com.minonia.android.di.UiInjector;
import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.myaccount.view.MyAccountActivity;
import com.minonia.android.screenshots.view.LorneTroActivity;
import com.minonia.android.trash.ui.view.TrashCanFragment;
import com.minonia.android.whatsnew.WhatsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Screens are injected through the application's Android injector map: the trash screen's presenter and adapter
 * factory, the screenshots album's presenter, the members of the account and what's-new screens' base activity, and
 * the albums tab's stories and server flashbacks pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenInjectionTest.ShadowStorageEnvironment.class)
public class ScreenInjectionTest {

    /** No external storage volume under Robolectric: a fresh install has no all-files access. */
    @Implements(Environment.class)
    public static class ShadowStorageEnvironment extends ShadowEnvironment {
        /**
         * Replaces Environment.isExternalStorageManager for classes that list this shadow;
         * returning false makes the code see no all-files access.
         */
        @Implementation
        protected static boolean isExternalStorageManager() {
            return false;
        }
    }

    @Test
    public void theTrashScreenIsInjectedByTheComponent() {
        WlSyncDrive app = (WlSyncDrive) ApplicationProvider.getApplicationContext();
        TrashCanFragment fragment = new TrashCanFragment();

        // The fragment is never attached, so these fields can only come from this inject call.
        app.androidInjector().inject(fragment);

        assertNotNull(fragment.trashCanPresentable);
        assertNotNull(fragment.trashCanAdapterFactory);
        assertNotNull(fragment.trashCanAnalytics);
        assertNotNull(fragment.featureManager);
        assertNotNull(fragment.stringProvider);
        assertNotNull(fragment.mLog);
        assertNotNull(fragment.dialogFactory);
    }

    @Test
    public void theAccountAndWhatsNewScreensAreInjectedByTheComponent() {
        WlSyncDrive app = (WlSyncDrive) ApplicationProvider.getApplicationContext();
        // get() returns the activities without running onCreate, so no lifecycle injection has run
        // before the inject calls below.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).get();
        WhatsNewActivity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class).get();

        app.androidInjector().inject(account);
        app.androidInjector().inject(whatsNew);

        assertNotNull(account.intentActivityManager);
        assertNotNull(account.mPermissionManager);
        assertNotNull(whatsNew.intentActivityManager);
        assertNotNull(whatsNew.castInteractionManager);
    }

    @Test
    public void theScreenshotsAlbumIsInjectedByTheComponent() {
        WlSyncDrive app = (WlSyncDrive) ApplicationProvider.getApplicationContext();
        LorneTroActivity activity = Robolectric.buildActivity(LorneTroActivity.class).get();

        app.androidInjector().inject(activity);

        assertNotNull(activity.lorneTroPresentable);
        // Goes beyond the presenter's existence: the album params it returns must also be non-null
        // after injection.
        assertNotNull(activity.lorneTroPresentable.getAlbumParams());
        assertNotNull(activity.fragmentMenuHelper);
        assertNotNull(activity.placeholderHelper);
        assertNotNull(activity.intentFactory);
    }

    @Test
    public void theAlbumsStoriesAndFlashbacksPagesAreInjectedByTheComponent() {
        WlSyncDrive app = (WlSyncDrive) ApplicationProvider.getApplicationContext();
        StoriesGridFragment<AbstractCursorDescriptionItem> stories = new StoriesGridFragment<>();
        ServerFlashbacksFragment flashbacks = new ServerFlashbacksFragment();

        ((UiInjector) app).injectCursorFragment(stories);
        app.androidInjector().inject(flashbacks);

        // Both pages are StoriesGridFragment instances, so one loop checks the fields they share;
        // flashbacks' extra factory field is checked after the loop.
        for (StoriesGridFragment<?> fragment : new StoriesGridFragment<?>[] {stories, flashbacks}) {
            assertNotNull(fragment.mLog);
            assertNotNull(fragment.presenter);
            assertNotNull(fragment.layoutInflater);
            assertNotNull(fragment.menuController);
            assertNotNull(fragment.descriptionItemRepository);
            assertNotNull(fragment.storyCache);
            assertNotNull(fragment.titleFormatter);
            assertNotNull(fragment.intentFactory);
        }
        assertNotNull(flashbacks.storyActionProviderFactory);
    }
}
