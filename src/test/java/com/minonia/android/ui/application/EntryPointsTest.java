package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivity;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.trash.ui.view.TrashCanActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What other apps, links and push messages open once the user signed in, through the start command's phone: the
 * app's entry actions, its deep links and a push message with an action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class})
public class EntryPointsTest {
    private static final String PACKAGE = "com.minonia.pcloud.android.syncdrive";

    @After
    public void tearDown() {
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void entryActionsOfOtherAppsOpenTheirScreens() throws Exception {
        StartApp phone = signedIn();
        assertEquals(GridListViewPager.class, opened(phone, new Intent(PACKAGE + ".ACTION_PICTURES")));
        assertEquals(MusicViewPager.class, opened(phone, new Intent(PACKAGE + ".ACTION_MUSIC")));
        assertEquals(ConnectionsViewPager.class, opened(phone, new Intent(PACKAGE + ".ACTION_CONTACTS")));
        assertEquals(ListActivity.class, opened(phone, new Intent(PACKAGE + ".ACTION_FILES")));
        assertEquals(NabSettingsActivity.class, opened(phone, new Intent(PACKAGE + ".ACTION_SETTINGS")));
    }

    @Test
    public void aSignedInUserWhoStartsTheAppAgainSeesTheMainScreen() throws Exception {
        StartApp phone = signedIn();
        int before = phone.shown.size();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(), 4);
        assertEquals(List.of(NabSplashLogoActivity.class, com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class),
                phone.shown.subList(before, phone.shown.size()));
        assertFalse(phone.lastShown.isFinishing());
    }

    @Test
    public void aMandatoryTermsUpdateLoadsItsPageAndItsAcceptStartsTheAppAgain() throws Exception {
        StartApp phone = signedIn();
        Intent terms = new Intent().setClassName(PACKAGE, "com.bridato.syncdrive.android.ui.nab.TermsOfService").putExtra("terms_of_service_update", true);
        int before = phone.shown.size();
        // Accept is enabled once the page has loaded (the step fails on a disabled item).
        phone.run(terms, new ArrayDeque<>(List.of("wait:2000", "menu:Terms and conditions accept", "wait:1000")), 3);

        // The app starts again from its launcher, on to the main screen.
        List<Class<? extends android.app.Activity>> shown = phone.shown.subList(before, phone.shown.size());
        assertTrue(shown.toString(), shown.contains(NabSplashLogoActivity.class));
        assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, phone.lastShown.getClass());
    }

    @Test
    public void thePermissionsDisclaimersWordedButtonAsksForThePermissions() throws Exception {
        StartApp phone = signedIn();
        Intent disclaimer = new Intent().setClassName(PACKAGE, "com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity")
                .putExtra("WHICH_SCREEN", 1);
        // The disclaimer shows its texts, not the status screen's list; its worded button asks, the phone allows, the screen goes on.
        phone.run(disclaimer, GalleryJobsTest.steps(phone, new String[]{"check:0", "tap:Continue", "wait:1000"},
                screen -> assertFalse(screen.findViewById(com.minonia.pcloud.android.syncdrive.R.id.permissionsList).isShown())), 2);

        assertTrue(phone.lastShown.isFinishing());
    }

    @Test
    public void theFilesListShowsTheCloudsRepository() throws Exception {
        StartApp phone = signedIn();
        assertEquals(ListActivity.class, opened(phone, new Intent(PACKAGE + ".ACTION_FILES")));

        androidx.recyclerview.widget.RecyclerView list = results(phone.lastShown);
        assertEquals(1, list.getChildCount());
        assertEquals("Phone", ((TextView) list.getChildAt(0).findViewById(com.minonia.pcloud.android.syncdrive.R.id.title)).getText().toString());
    }

    @Test
    public void theEndOfAMediaScanReachesTheSdCardDetection() throws Exception {
        signedIn();
        // The sync conditions that the sign-in started listen for the media scanner; the SD card receiver among them
        // logs and looks for the card again (it threw without its logger).
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, Uri.parse("file:///storage/sdcard1")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void deepLinksOpenThePhotoTheAlbumTheTrashSettingsAndTheMessageCenter() throws Exception {
        StartApp phone = signedIn();
        // The photo's link in its https form.
        assertEquals(PhotosAndVideosDeeplinkingActivity.class, opened(phone, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example.com/photo/Phone:%2FCamera:IMG_0001.jpg"))));
        // The photo the cloud holds is found: no "content not found" dialog stands over it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing() || dialog.getOwnerActivity() != phone.lastShown);
        // The main screen's favourites page, which opens the favourites album.
        opened(phone, link("gallery/albums/favorites"));
        assertEquals(GridActivity.class, phone.lastShown.getClass());
        assertEquals(TrashCanActivity.class, opened(phone, link("trash")));
        assertEquals(NabSettingsActivity.class, opened(phone, link("settings")));
        // The delete-account link opens settings, which hand it to my account, where the delete question is.
        opened(phone, link("settings/delete_my_account"));
        assertEquals(com.minonia.android.myaccount.view.MyAccountActivity.class, phone.lastShown.getClass());
        assertEquals(MessageCenterActivity.class, opened(phone, link("localyticsinbox")));
        // A link the router has no route for launches the app.
        assertEquals(NabSplashLogoActivity.class, opened(phone, link("nowhere")));
        // The people page's route, as the people link builds it, opens on the main screen.
        Intent people = new Intent(phone.lastShown, com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class).putExtra("extraRoute",
                ScreenBindingsJobsTest.component().photosAndVideosCapabilityHelperBinding.get().buildPageUrl("sub_screen_people", null));
        assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, opened(phone, people));
        // A file the cloud does not hold is not found.
        opened(phone, link("photo/Phone:%2FCamera:IMG_0404.jpg"));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryAndDocumentsLinksAndAPushsLinkOpenTheirPagesOnTheMainScreen() throws Exception {
        StartApp phone = signedIn();
        assertEquals("GALLERY_FLASHBACKS", mainScreenPage(phone, link("gallery/flashbacks")).getArguments().getString("page"));
        assertEquals("documents", mainScreenPage(phone, link("documents")).getDestination().getRoute());
        // A push's link to the app (its https form) that the router has no route for goes through the link screen to its page.
        Bundle push = new Bundle();
        push.putString("ll", "{\"ca\":3}");
        push.putString("message", "See your albums");
        push.putString("url", "https://app.example.com/gallery/albums");
        Robolectric.buildService(com.minonia.android.push.messaging.AndroidFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Notification n : shadowOf(ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("See your albums".contentEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                assertEquals("GALLERY_ALBUMS", mainScreenPage(phone, shadowOf(n.contentIntent).getSavedIntent()).getArguments().getString("page"));
                return;
            }
        }
        throw new AssertionError("no notification of the push");
    }

    /** The main screen's page that the intent opens. */
    private static androidx.navigation.NavBackStackEntry mainScreenPage(StartApp phone, Intent intent) throws Exception {
        assertEquals(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, opened(phone, intent));
        return ((com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity) phone.lastShown).navHostController.getCurrentBackStackEntry();
    }

    @Test
    public void theAssistantsCastCommandOpensThePhotosToCastThem() throws Exception {
        StartApp phone = signedIn();
        phone.run(link("assistant/account?assistant_command=Cast&actionToken=t1"), new ArrayDeque<>(List.of("wait:2000")), 6);
        // The photos page reads the command's auto_cast and starts looking for a TV.
        androidx.fragment.app.Fragment photos = ((androidx.fragment.app.FragmentActivity) phone.lastShown).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment).findFirst().get();
        assertTrue(((com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment) photos).createLaunchIntent().getBooleanExtra("auto_cast", false));
    }

    @Test
    public void aPushWithAnActionShowsItsNotificationWhoseTapRunsTheAction() throws Exception {
        StartApp phone = signedIn();
        clientsync.SyncSettingsManager backup = ScreenBindingsJobsTest.component().syncSettingsManagerBinding.get();
        assertFalse(backup.isSettingEnabled("document.sync"));
        // A stories push comes first: the action push after it is still an action push.
        Bundle stories = new Bundle();
        stories.putString("ll", "{\"ca\":2}");
        stories.putString("feature", "stories");
        stories.putString("message", "New stories");
        Robolectric.buildService(com.minonia.android.push.messaging.AndroidFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(stories));
        Bundle push = new Bundle();
        push.putString("ll", "{\"ca\":1}");
        push.putString("action", "enableDataClassDocuments");
        push.putString("message", "Back up your documents");
        Robolectric.buildService(com.minonia.android.push.messaging.AndroidFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        Notification shown = null;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("Back up your documents".contentEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) shown = n;
        }
        assertNotNull(shown);
        Robolectric.buildActivity(NotificationActionActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();

        // The tap's action runs in the background: it switches the documents' back-up on.
        for (int i = 0; i < 300 && !backup.isSettingEnabled("document.sync"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(backup.isSettingEnabled("document.sync"));
        // Deleting another setting keeps the one that the action switched on.
        android.content.Context context = ApplicationProvider.getApplicationContext();
        context.getContentResolver().delete(app.settings2.SettingsHelper.getSettingsUri(context), "name='instant.photo.upload'", null);
        assertEquals(Integer.valueOf(1), app.settings2.SettingsHelper.getIntValue("document.sync", context));
    }

    @Test
    public void aContactsOnlyAccountSeesThePromoCardWithItsDismissButtonOnTheBackUpScreen() throws Exception {
        StartApp phone = signedIn();
        ScreenBindingsJobsTest.component().preferenceStoreBinding.get().getPreferences().edit().putBoolean("contactsOnly", true).commit();
        phone.run(new Intent().setClassName(PACKAGE, "com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity")
                .putExtra("adapter_type", "PASSWORD_MANAGER"), new ArrayDeque<>(), 1);
        android.view.View card = phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.promo_card_layout);
        assertNotNull(card.findViewById(com.minonia.pcloud.android.syncdrive.R.id.dismissImageView));
    }

    @Test
    public void getContentGivesTheChosenCloudPhotoBackToTheAppThatAsked() throws Exception {
        StartApp phone = phone();
        ArrayDeque<String> steps = new ArrayDeque<>(SIGN_IN);
        steps.addAll(List.of("intent:android.intent.action.GET_CONTENT type=image/* category=android.intent.category.OPENABLE", "tap:photoIndex_0"));
        phone.run(phone.intentFromProperties(), steps, 18);

        assertNotNull(phone.otherAppGotBack);
        try (java.io.InputStream photo = ApplicationProvider.getApplicationContext().getContentResolver().openInputStream(phone.otherAppGotBack.getData())) {
            assertEquals(4, photo.readAllBytes().length);
        }
    }

    @Test
    public void supportAboutAndGeniusShowTheirPages() throws Exception {
        StartApp phone = signedIn();
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.SupportActivity.class, opened(phone, new Intent(PACKAGE + ".ACTION_SUPPORT")));
        assertTrue(loadedPage(phone.lastShown).endsWith("/help/"));
        assertEquals(com.bridato.syncdrive.android.ui.gui.activities.AboutActivity.class, opened(phone, new Intent(PACKAGE + ".ACTION_ABOUT")));
        // Its app version page shows the app's name and version.
        phone.run(new Intent(PACKAGE + ".ACTION_ABOUT"), new ArrayDeque<>(List.of("tap:App version")), 3);
        assertTrue(GalleryJobsTest.texts(phone.lastShown).containsAll(List.of("Cloud", "1.0")));
        phone.run(new Intent(ApplicationProvider.getApplicationContext(), com.minonia.android.features.genius.GeniusActivity.class),
                new ArrayDeque<>(), 1);
        assertTrue(loadedPage(phone.lastShown).contains("/genius/"));
    }

    @Test
    public void contentCleanUpListsTheGifsTheCloudHoldsAndDeletesThemOnlyWhenConfirmed() throws Exception {
        File gif = new File(Files.createTempDirectory("camera").toFile(), "anim_1.gif");
        Files.write(gif.toPath(), java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        StartApp phone = signedIn(gif);
        Intent cleanUp = new Intent(ApplicationProvider.getApplicationContext(), com.minonia.android.seltevex.ui.SelteVexActivity.class);

        phone.run(cleanUp, new ArrayDeque<>(Arrays.asList("wait:3000", "tap:Content cleanup", "tap:Content cleanup dialog cancel")), 1);
        // The GIF source's title and its one GIF; the photo is neither a GIF nor a screenshot.
        assertEquals(2, results(phone.lastShown).getAdapter().getItemCount());
        assertFalse(phone.lastShown.isFinishing());
        assertFalse(deletedInCloud("/Camera/anim_1.gif"));

        phone.run(cleanUp, new ArrayDeque<>(Arrays.asList("wait:3000", "tap:Content cleanup", "tap:Content cleanup dialog clean up", "wait:3000")), 1);
        assertTrue(phone.lastShown.isFinishing());
        assertTrue(deletedInCloud("/Camera/anim_1.gif"));
        assertFalse(deletedInCloud("/Camera/IMG_0001.jpg"));
    }

    /** Whether the cloud replacement (its store under target/cloud-store) moved ann's file to the trash. */
    static boolean deletedInCloud(String path) throws Exception {
        for (File node : new File("target/cloud-store/users/ann/repos/Phone/nodes").listFiles()) {
            com.google.gson.JsonObject file = com.google.gson.JsonParser.parseString(Files.readString(node.toPath())).getAsJsonObject();
            if (path.equals(file.get("path").getAsString())) return file.get("deleted").getAsBoolean();
        }
        throw new AssertionError("the cloud holds no " + path);
    }

    @Test
    public void spaceSaverRunsAndShowsWhatItFreed() throws Exception {
        StartApp phone = signedIn();
        phone.run(new Intent(ApplicationProvider.getApplicationContext(), com.minonia.android.dradavo.ui.DradaVoActivity.class),
                new ArrayDeque<>(Arrays.asList("tap:Space saver", "wait:3000")), 1);

        // No video of this phone was backed up: nothing is deleted and the result says so.
        TextView result = phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.space_saver_result);
        assertEquals(phone.lastShown.getString(com.minonia.pcloud.android.syncdrive.R.string.space_saver_results_no_videos), result.getText().toString());
    }

    static androidx.recyclerview.widget.RecyclerView results(Activity screen) {
        java.util.Deque<android.view.View> views = new ArrayDeque<>(List.of(screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            android.view.View v = views.pop();
            if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.push(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** The page the screen's web view was given. */
    static String loadedPage(Activity screen) {
        java.util.Deque<android.view.View> views = new ArrayDeque<>(List.of(screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            android.view.View v = views.pop();
            if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
                return shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.push(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return "";
    }

    /** The steps of a new user's sign-in, which end on the main screen. */
    static final List<String> SIGN_IN = List.of(StartApp.signIn("ann"));

    /** The phone after a new user's sign-in, with a photo (and the given files) in the cloud, on the main screen. */
    static StartApp signedIn(File... held) throws Exception {
        StartApp phone = phone(held);
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(SIGN_IN), 14);
        return phone;
    }

    /** The phone with its cloud, which holds a photo (and the given files) for ann. */
    static StartApp phone(File... held) throws Exception {
        File photo = new File(Files.createTempDirectory("camera").toFile(), "IMG_0001.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        List<File> files = new java.util.ArrayList<>(List.of(held));
        files.add(photo);
        return GalleryJobsTest.phone("ann", files.toArray(new File[0]));
    }

    static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("internal://" + path));
    }

    /** The first screen the intent opens past the app's entry and link screens. */
    static Class<? extends Activity> opened(StartApp phone, Intent intent) throws Exception {
        int before = phone.shown.size();
        phone.run(intent, new ArrayDeque<>(), 3);
        for (Class<? extends Activity> screen : phone.shown.subList(before, phone.shown.size())) {
            if (screen != com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivity.class
                    && screen != com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity.class
                    && screen != com.minonia.android.features.deeplinks.ui.DeepLinkingActivity.class) {
                return screen;
            }
        }
        return null;
    }
}
