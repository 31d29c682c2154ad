package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mt.MediaStory;

/**
 * The stories' smart selection picks a story's hero photos from the phone's photos it is handed, as the story
 * generation hands them: one photo of each moment (of a burst, the one with the most detail), none that cannot be
 * read, and the story spans the picked photos' dates; the selection is saved in the phone's story store. The albums tab's
 * stories page lists a saved story, and a tap opens the story's page with its photos.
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
    public void oneHeroPhotoIsPickedForEachMoment() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();

        // Six photos a day apart, then a burst of two taken ten seconds apart: the second shows more.
        File dir = java.nio.file.Files.createTempDirectory("camera").toFile();
        LocalDateTime first = LocalDateTime.now().minusDays(7).withNano(0);
        List<String> media = new ArrayList<>();
        List<LocalDateTime> dates = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            LocalDateTime taken = i < 7 ? first.plusDays(i) : first.plusDays(6).plusSeconds(10);
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xff000000 | (i * 0x1f3a5b));
            if (i == 7) {
                new android.graphics.Canvas(picture).drawRect(0, 0, 32, 48, new android.graphics.Paint());
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
            File photo = new File(dir, "IMG_20" + i + ".jpg");
            java.nio.file.Files.write(photo.toPath(), jpeg.toByteArray());
            media.add(photo.getAbsolutePath() + "@" + taken.toString().substring(0, 16));
            dates.add(taken);
        }
        System.setProperty("start.media", String.join(",", media));
        StartApp.phone();

        // The photos as the story generation hands them over, and one whose file is gone.
        List<MediaStoryItem> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            items.add(item("photo" + i, Uri.parse("content://media/external/images/media/" + (i + 1)), dates.get(i)));
        }
        items.add(item("gone", Uri.parse("content://media/external/images/media/99"), Date.from(first.plusDays(3).atZone(ZoneId.systemDefault()).toInstant())));

        // As the story generation runs it, off the main thread; the selection is saved as a story in the phone's store.
        MediaStory[] made = new MediaStory[1];
        int[] stored = new int[1];
        Thread generation = new Thread(() -> {
            made[0] = component.storyConverterBinding.get().toStory(items);
            stored[0] = component.storyDbHelperBinding.get().getStoryDb().getStoryCount();
        });
        generation.start();
        generation.join();
        MediaStory story = made[0];
        assertEquals(1, stored[0]);
        List<String> heroes = new ArrayList<>();
        for (MediaStoryItem hero : story.getSelectedItems()) {
            heroes.add(hero.getKey());
        }
        assertEquals(List.of("photo0", "photo1", "photo2", "photo3", "photo4", "photo5", "photo7"), heroes);
        assertFalse(heroes.contains("gone"));
        assertEquals(date(dates.get(0)), story.getStartDate());
        assertEquals(date(dates.get(7)), story.getEndDate());
        assertTrue(component.storyConverterBinding.get().isValid(story));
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
        List<String> picked = new ArrayList<>();
        StartApp phone = storyPage("storyplayer", new String[]{"tap:(Play now)", "wait:3000", "tap:Slideshows change music", "wait:2000",
                "tap:Slideshows music provider cloud select tracks", "wait:2000", "longpress:First song", "check:0", "tap:Done", "wait:2000",
                "tap:First song", "wait:2000"}, List.of(picker -> {
                    List<String> texts = GalleryJobsTest.texts(picker);
                    for (String text : List.of("First song", "The Band")) {
                        if (texts.contains(text)) picked.add(text);
                    }
                    android.view.Menu bar = ((com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment<?>) ((androidx.fragment.app.FragmentActivity) picker)
                            .getSupportFragmentManager().findFragmentById(com.minonia.pcloud.android.syncdrive.R.id.fragment_container)).actionMode.getMenu();
                    for (int i = 0; i < bar.size(); i++) {
                        if (bar.getItem(i).isVisible()) picked.add(String.valueOf(bar.getItem(i).getTitle()));
                    }
                }));
        assertEquals(List.of("First song", "The Band"), picked);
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
        photos.add(song("song1.mp3", "First song", "The Band"));
        StartApp phone = GalleryJobsTest.phone(user, photos.toArray(new File[0]));
        String title = new java.text.SimpleDateFormat("d", java.util.Locale.getDefault()).format(date(first)) + " - ";
        List<String> steps = new ArrayList<>(List.of("tap:Backup status backup now", "tap:Yes", "wait:8000",
                "tap:Navigation menu albums", "tap:Fragment params picture stories", "wait:3000", "tap:" + title, "wait:3000"));
        steps.addAll(List.of(then));
        phone.run(phone.intentFromProperties(), GalleryJobsTest.steps(phone, StartApp.signIn(user, steps.toArray(new String[0])),
                checks.toArray(new java.util.function.Consumer[0])), 30);
        return phone;
    }

    /** A song file whose ID3v2.3 tag names its title and artist, as a music app writes it, then a frame of sound. */
    private static File song(String name, String title, String artist) throws Exception {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (String[] frame : new String[][]{{"TIT2", title}, {"TPE1", artist}}) {
            byte[] text = frame[1].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            frames.write(frame[0].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            frames.write(java.nio.ByteBuffer.allocate(4).putInt(text.length + 1).array());
            frames.write(new byte[]{0, 0, 0});
            frames.write(text);
        }
        File file = new File(java.nio.file.Files.createTempDirectory("music").toFile(), name);
        ByteArrayOutputStream song = new ByteArrayOutputStream();
        song.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, (byte) frames.size()});
        frames.writeTo(song);
        song.write(new byte[]{(byte) 0xff, (byte) 0xfb, (byte) 0x90, 0});
        java.nio.file.Files.write(file.toPath(), song.toByteArray());
        return file;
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
