/*
 * Runs the app the way a user would, by feeding StartApp a script of taps and waits, against a
 * local cloud store, and then checks what a back-up leaves behind. Each test writes small media
 * files to a new temporary directory and passes their paths to the app through the start.media
 * system property before the phone starts. The first test compares the name and size of each
 * written file with those of the node files the store keeps under target/cloud-store, and then
 * reads the back-up card's state. The second backs the video up first, then taps space saver and
 * checks the media store's video table.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.BackupState;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backupstatus.BackupStatus;

/**
 * "Backup now" on the home screen's back-up card, on a phone with three photos, a video and a song on mobile data: the
 * mobile-data prompt's Yes starts the back-up, which finds the media through the phone's media store and uploads
 * each file to the cloud replacement; the card then shows the back-up as complete, with its time.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class BackupNowTest {

    @After
    public void tearDown() {
        // System properties outlive a test, so the media list is removed here; otherwise a later
        // test in the same JVM would start with these files.
        System.clearProperty("start.media");
        // Removed so that the next test can register its own provider under this name, because
        // Security.addProvider ignores a provider whose name is already installed.
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void backupNowUploadsThePhonesMediaAndTheCardShowsTheLastBackup() throws Exception {
        // A fresh directory for each run, so files from earlier runs never join the list.
        File camera = Files.createTempDirectory("camera").toFile();
        StringBuilder media = new StringBuilder();
        Set<String> taken = new TreeSet<>();
        for (String name : new String[]{"IMG_0001.jpg", "IMG_0002.jpg", "IMG_0003.jpg", "VID_0001.mp4", "SONG_0001.mp3"}) {
            File f = new File(camera, name);
            Files.write(f.toPath(), (name + " taken on the phone").getBytes());
            // Comma-separated paths, with no comma before the first:
            // "/tmp/camera…/IMG_0001.jpg,/tmp/camera…/IMG_0002.jpg" and so on.
            media.append(media.length() == 0 ? "" : ",").append(f.getPath());
            // Name plus byte length, e.g. "IMG_0001.jpg 31" (12 characters of name plus " taken on
            // the phone"). TreeSet sorting makes the comparison below independent of upload order.
            taken.add(name + " " + f.length());
        }
        System.setProperty("start.media", media.toString());
        // nanoTime gives each run its own user, so store directories left by earlier runs are not
        // read back.
        String user = "backup" + System.nanoTime();

        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user,
                "tap:Backup status backup now", "tap:Yes", "wait:8000"))), 14);

        Set<String> backedUp = new TreeSet<>();
        // listFiles returns null when the user's node directory was never created. The empty array
        // then makes the assertion fail on an empty set instead of throwing a
        // NullPointerException.
        File[] nodes = new File("target/cloud-store/users/" + user + "/repos/Phone/nodes").listFiles();
        for (File node : nodes == null ? new File[0] : nodes) {
            // Each node file is a JSON object whose name and size fields are paired the same way
            // as the entries in taken.
            JsonObject n = JsonParser.parseString(new String(Files.readAllBytes(node.toPath()))).getAsJsonObject();
            backedUp.add(n.get("name").getAsString() + " " + n.get("size").getAsLong());
        }
        assertEquals(taken, backedUp);

        BackupStatus card = ScreenBindingsJobsTest.component().backUpStatusCardViewModelBinding.get().getCardState().getValue();
        assertEquals(BackupState.COMPLETE, card.getBackupState());
        // An empty elapsed-time string would mean the card has no time for the last back-up.
        assertFalse("the card shows when the last back-up ran", card.getLastBackupElapsetTime().isEmpty());
    }

    @Test
    public void spaceSaverDeletesTheBackedUpVideoFromThePhoneOnceTheUserAllows() throws Exception {
        File video = new File(Files.createTempDirectory("camera").toFile(), "VID_0001.mp4");
        Files.write(video.toPath(), "a video taken on the phone".getBytes());
        // One path, so the list needs no comma.
        System.setProperty("start.media", video.getPath());
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn("saver" + System.nanoTime(),
                "tap:Backup status backup now", "tap:Yes", "wait:8000"))), 14);

        // The video is in the cloud unchanged: space saver asks the system to delete it, and the user allows it.
        phone.run(new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), com.minonia.android.dradavo.ui.DradaVoActivity.class),
                new ArrayDeque<>(Arrays.asList("tap:Space saver", "wait:3000")), 3);
        android.widget.TextView result = phone.lastShown.findViewById(com.minonia.pcloud.android.syncdrive.R.id.space_saver_result);
        // The result text must end with the video's byte count, e.g. " 26 B" for the 26 bytes of
        // "a video taken on the phone".
        assertTrue(result.getText().toString(), result.getText().toString().endsWith(" " + video.length() + " B"));
        // try-with-resources closes the cursor. A count of zero in the external video table means
        // the system deletion went through.
        try (android.database.Cursor videos = androidx.test.core.app.ApplicationProvider.getApplicationContext().getContentResolver()
                .query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, videos.getCount());
        }
    }
}
