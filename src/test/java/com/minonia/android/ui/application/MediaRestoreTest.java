package com.minonia.android.ui.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The restore of the More tab on an empty phone whose cloud holds two photos and two documents: the restore screen counts
 * them, photos and documents are chosen, Restore asks whether to use mobile data, and OK downloads all four to the phone's
 * storage through the app's download engine (download queue, file download task, the replacement's content by path).
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class MediaRestoreTest {

    @After
    public void tearDown() {
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void restoreDownloadsTheCloudsPhotosToAnEmptyPhone() throws Exception {
        File camera = Files.createTempDirectory("camera").toFile();
        File first = new File(camera, "IMG_0201.jpg"), second = new File(camera, "IMG_0202.jpg");
        Files.write(first.toPath(), "the first photo the cloud holds".getBytes());
        Files.write(second.toPath(), "the second photo".getBytes());
        // Documents too: a PDF and a Word file.
        File report = new File(camera, "report.pdf"), letter = new File(camera, "letter.docx");
        Files.write(report.toPath(), "%PDF-1.4 the report".getBytes());
        Files.write(letter.toPath(), "the letter".getBytes());
        String user = "restore" + System.nanoTime();

        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.holdInCloud(user, List.of(first, second, report, letter));
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user,
                "tap:Navigation menu more", "tap:More content restore", "wait:3000", "tap:Unselected: Dataclass photos", "tap:Unselected: Dataclass docs", "menu:Restore", "tap:OK", "wait:8000"))), 18);

        // The app's download folder: its own folder of the phone's storage.
        File downloads = ApplicationProvider.getApplicationContext().getExternalFilesDir(null);
        for (File photo : List.of(first, second, report, letter)) {
            File restored = new File(downloads, photo.getName());
            assertTrue(restored + " is on the phone", restored.isFile());
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(restored.toPath()));
        }
    }
}
