package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;
import com.minonia.android.stories.api.dto.MediaStoryItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mt.MediaStory;

/**
 * The stories' smart selection is a licensed library whose licence is refused here: the story generation stops at its
 * licence check and saves no story. Behind the check, a story saved through the app's StorySaver, as the converter
 * saves a selection, is listed on the albums tab's stories page, and a tap opens the story's page with its photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class StoriesFromPhotosTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("start.media");
        new GalleryJobsTest().tearDown();
    }

    @Test
    public void theSmartSelectionStopsAtItsLicenceCheckAndNoStoryIsSaved() throws Exception {
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        LocalDateTime first = LocalDateTime.now().minusDays(7).withNano(0);
        List<MediaStoryItem> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            items.add(item("photo" + i, Uri.parse("content://media/external/images/media/" + (i + 1)), first.plusDays(i)));
        }
        // As the story generation runs it, off the main thread: the library refuses the licence, nothing is selected.
        MediaStory[] made = new MediaStory[1];
        int[] stored = new int[1];
        Thread generation = new Thread(() -> {
            made[0] = component.storyConverterBinding.get().toStory(items);
            stored[0] = component.storyDbHelperBinding.get().getStoryDb().getStoryCount();
        });
        generation.start();
        generation.join();
        assertTrue(made[0].getSelectedItems().isEmpty());
        assertEquals(0, stored[0]);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
            StartApp.ShadowServiceBinding.class, PhoneSyncFramework.class})
    public void theStoriesPageListsTheSavedStoryAndATapOpensItsPhotos() throws Exception {
        StartApp phone = storyPage("storyteller");
        // The story's page: its photos laid out under the hero photo.
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, phone.lastShown.getClass());
        assertEquals(6, GalleryJobsTest.shownList(phone.lastShown).getAdapter().getItemCount());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
            StartApp.ShadowServiceBinding.class, PhoneSyncFramework.class})
    public void theStoryPagesPlayButtonPlaysTheStoryAsASlideshowWhoseMusicCanBeChanged() throws Exception {
        // The cloud's songs picker lists the song by its tag's title and artist; a long press selects it, and the
        // selection bar, which offers none of the songs list's actions, hands it back with its Done to the change-music
        // screen's track list; a tap on it there gives it to the slideshow.
        // The change-music screen lists its providers one under the other.
        List<String> picked = new ArrayList<>();
        List<Object> shown = new ArrayList<>();
        StartApp phone = storyPage("storyplayer", new String[]{"tap:(Play now)", "wait:3000", "tap:Slideshows change music",
                "wait:2000", "check:1", "tap:Slideshows music provider cloud select tracks", "wait:2000", "longpress:First song", "check:0",
                "tap:Done", "wait:2000", "tap:First song", "wait:2000"}, List.of(picker -> {
                    List<String> texts = GalleryJobsTest.texts(picker);
                    for (String text : List.of("First song", "The Band")) {
                        if (texts.contains(text)) picked.add(text);
                    }
                    android.view.Menu bar = ((com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?>) ((androidx.fragment.app.FragmentActivity) picker)
                            .getSupportFragmentManager().findFragmentById(com.minonia.pcloud.android.syncdrive.R.id.fragment_container)).actionMode.getMenu();
                    for (int i = 0; i < bar.size(); i++) {
                        if (bar.getItem(i).isVisible()) picked.add(String.valueOf(bar.getItem(i).getTitle()));
                    }
                }, music -> {
                    android.graphics.Rect cloud = rowOf(music, "Slideshows music provider cloud select tracks");
                    android.graphics.Rect spotify = rowOf(music, "Slideshows music provider spotify search");
                    shown.add(android.graphics.Rect.intersects(cloud, spotify) ? "overlapping" : "apart");
                }));
        assertEquals(List.of("First song", "The Band"), picked);
        assertEquals(List.of("apart"), shown);
        assertTrue(phone.shown.contains(com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity.class));
        assertEquals(com.minonia.android.slideshows.ui.slideshow.SlideShowActivity.class, phone.lastShown.getClass());
        app.music.MusicItem music = phone.lastShown.getIntent().getParcelableExtra("selected_audio_item_key");
        assertTrue(String.valueOf(music), String.valueOf(music).contains("title=First song"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
            StartApp.ShadowServiceBinding.class, PhoneSyncFramework.class})
    public void aStoryIsRenamedFromItsPageAndAnEmptyNameIsRefused() throws Exception {
        // An empty name: the rename dialog warns and stays; then a name, which the story's page shows.
        StartApp phone = storyPage("storynamer", "menu:Rename story", "wait:2000", "tap:OK", "wait:1000", "tap:OK", "wait:1000",
                "type:Rename story=Beach week", "tap:OK", "wait:3000");
        assertTrue(phone.shown.contains(com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity.class));
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, phone.lastShown.getClass());
        assertTrue(GalleryJobsTest.texts(phone.lastShown).toString(), GalleryJobsTest.texts(phone.lastShown).contains("Beach week"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
            StartApp.ShadowServiceBinding.class, PhoneSyncFramework.class})
    public void aStoryIsDeletedFromItsPage() throws Exception {
        // The delete asks first; after OK the story's page closes and the stories page lists none.
        StartApp phone = storyPage("storyremover", "menu:Delete story", "wait:2000", "tap:OK", "wait:3000");
        assertEquals(BottomBarActivity.class, phone.lastShown.getClass());
        List<String> texts = GalleryJobsTest.texts(phone.lastShown);
        assertTrue(texts.toString(), texts.contains(phone.lastShown.getString(
                com.minonia.pcloud.android.syncdrive.R.string.warning_no_online_content_gallery_stories_title)));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
            StartApp.ShadowServiceBinding.class, PhoneSyncFramework.class})
    public void onTheStoryPageTheSelectionBarDeletesAPhotoAndTheMenuPlaysTheStory() throws Exception {
        // A photo held down on the story's page: the selection bar's Delete (from its overflow) asks and deletes it from
        // the cloud; then the page's menu, on the phone held sideways, plays the story as a slideshow.
        List<Boolean> deleteShown = new ArrayList<>();
        StartApp phone = storyPage("storycutter", new String[]{"longpress:#2", "check:0", "wait:2000", "tap:Move to trash", "wait:3000",
                "check:1", "menu:Play story", "wait:3000"}, List.of(page -> {
                    com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?> list = selecting(
                            ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager());
                    android.view.MenuItem delete = list.actionMode.getMenu().findItem(com.minonia.pcloud.android.syncdrive.R.id.context_delete);
                    deleteShown.add(delete.isVisible());
                    if (delete.isVisible()) {
                        ((androidx.appcompat.view.menu.MenuBuilder) list.actionMode.getMenu()).performItemAction(delete, 0);
                    }
                }, page -> org.robolectric.RuntimeEnvironment.setQualifiers("+land")));
        assertEquals(List.of(true), deleteShown);
        assertEquals(5, GalleryJobsTest.cloudFiles("storycutter").stream().filter(f -> f.get("name").getAsString().endsWith(".jpg")).count());
        assertEquals(com.minonia.android.slideshows.ui.slideshow.SlideShowActivity.class, phone.lastShown.getClass());
    }

    /** Where on the screen the view showing the text lies. */
    private static android.graphics.Rect rowOf(android.app.Activity screen, String text) {
        for (android.view.View v : GalleryJobsTest.allViews(screen.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The list of the screen whose selection bar is open. */
    private static com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?> selecting(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (f instanceof com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
                    && ((com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?>) f).actionMode != null) {
                return (com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?>) f;
            }
            com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?> child = f.isAdded() ? selecting(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Six photos of the last week, on the phone and backed up; the story generation that a sync with changes starts
     * once the home screen has shown (at the latest the back-up's) saves them as a story. The user opens the story's
     * page from the albums tab's stories page, then takes the steps given.
     */
    private static StartApp storyPage(String user, String... then) throws Exception {
        return storyPage(user, then, List.of());
    }

    /** As above, with checks of the screen shown where the steps say "check:N" (the N-th check). */
    @SuppressWarnings("unchecked")
    private static StartApp storyPage(String user, String[] then, List<java.util.function.Consumer<android.app.Activity>> checks) throws Exception {
        List<String> media = new ArrayList<>();
        List<File> photos = new ArrayList<>();
        LocalDateTime first = LocalDateTime.now().minusDays(7).withHour(10).withMinute(0).withSecond(0).withNano(0);
        for (int i = 0; i < 6; i++) {
            File photo = GalleryJobsTest.photo("IMG_30" + i + ".jpg", 0xff000000 | (i * 0x2a4b6c));
            photo.setLastModified(date(first.plusDays(i)).getTime());
            photos.add(photo);
            media.add(photo.getAbsolutePath() + "@" + first.plusDays(i).toString().substring(0, 16));
        }
        System.setProperty("start.media", String.join(",", media));
        // and a song in the cloud, for the slideshow's music
        photos.add(GalleryJobsTest.song("song1.mp3", "First song", "Blue Album"));
        StartApp phone = GalleryJobsTest.phone(user, photos.toArray(new File[0]));
        String title = new java.text.SimpleDateFormat("d", java.util.Locale.getDefault()).format(date(first)) + " - ";
        List<java.util.function.Consumer<android.app.Activity>> all = new ArrayList<>(checks);
        all.add(home -> saveStory());
        List<String> steps = new ArrayList<>(List.of("tap:Backup status backup now", "tap:Yes", "wait:8000", "check:" + checks.size(),
                "tap:Navigation menu albums", "tap:Fragment params picture stories", "wait:3000", "tap:" + title, "wait:3000"));
        steps.addAll(List.of(then));
        phone.run(phone.intentFromProperties(), GalleryJobsTest.steps(phone, StartApp.signIn(user, steps.toArray(new String[0])),
                all.toArray(new java.util.function.Consumer[0])), 30);
        return phone;
    }

    /**
     * Behind the smart selection's licence check: the backed-up photos, as the story generation builds its items from
     * them, are the hero items of a selection that the app's StorySaver saves as the converter saves one.
     */
    private static void saveStory() {
        // Off the main thread, as the story generation saves.
        boolean[] saved = new boolean[1];
        Thread saver = new Thread(() -> {
            try {
                saved[0] = saveStoryOfBackedUpPhotos(ScreenBindingsJobsTest.component());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        saver.start();
        try {
            saver.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(saved[0]);
    }

    private static boolean saveStoryOfBackedUpPhotos(ApplicationComponentImpl component) {
        app.stories7.StoryFormatter formatter = component.storyFormatterBinding.get();
        String placeholder = com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(
                com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        app.story.SmartSelection selection = new app.story.SmartSelection();
        long start = Long.MAX_VALUE, end = 0;
        for (app.cloud.items.CloudItem file : component.clientSyncManagerFactoryBinding.get().createDefault()
                .queryFileItems(java.util.Collections.emptySet(), com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit.Companion.getUNLIMITED(),
                        java.util.Collections.emptySet(), com.minonia.mobilecomponents.android.clientsync.matcher.Matcher.MATCH_ALL)) {
            MediaStoryItem item = component.mediaItemBuilderBinding.get().createLocalStoryItem(
                    (com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem) file, placeholder);
            if (item == null || item.getUri() == null || item.getMediaType() != MediaStoryItem.MediaType.PHOTO) continue;
            selection.addItem(formatter.buildItem(item));
            start = Math.min(start, item.getDate().getTime());
            end = Math.max(end, item.getDate().getTime());
        }
        story.description.StoryDescription description = new story.description.StoryDescription();
        description.setStartDate(start);
        description.setEndDate(end);
        description.setTitle(formatter.formatRange(start, end));
        selection.setStoryDescription(description);
        return new app.story.StorySaver(component.loggerBinding.get(), component.storyDbHelperBinding.get(), 10).save(selection, 3);
    }

    private static MediaStoryItem item(String key, Uri uri, Object taken) {
        MediaStoryItem item = new MediaStoryItem(MediaStoryItem.MediaType.PHOTO, key);
        item.setUri(uri);
        item.setDate(taken instanceof Date ? (Date) taken : date((LocalDateTime) taken));
        return item;
    }

    private static Date date(LocalDateTime time) {
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }
}
