package com.minonia.android.ui.application;

import static org.junit.Assert.assertNotEquals;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.BackupState;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The transfer status of a running back-up, opened as the upload notification opens it (the status action with the
 * app's certificate): it shows the upload in progress, its cancel asks first, and "Backup cancel" cancels the back-up,
 * so the home screen's back-up card no longer shows it in progress.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class TransferStatusTest {

    @After
    public void tearDown() {
        System.clearProperty("start.media");
        System.clearProperty("start.wait");
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void backupCancelOnTheTransferStatusEndsTheRunningBackup() throws Exception {
        // Three large photos, so that the upload still runs when its status opens.
        File dir = Files.createTempDirectory("large").toFile();
        StringBuilder media = new StringBuilder();
        for (String name : new String[]{"IMG_0601.jpg", "IMG_0602.jpg", "IMG_0603.jpg"}) {
            File f = new File(dir, name);
            try (RandomAccessFile large = new RandomAccessFile(f, "rw")) {
                large.setLength(30_000_000);
            }
            f.deleteOnExit();
            media.append(media.length() == 0 ? "" : ",").append(f.getPath());
        }
        System.setProperty("start.media", media.toString());
        System.setProperty("start.wait", "800");
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn("status" + System.nanoTime(),
                "tap:Backup status backup now", "tap:Yes",
                "intent:com.minonia.pcloud.android.syncdrive.UPLOAD_STATUS cert_bytes:cert=own",
                "tap:Upload download status cancel", "tap:Backup cancel", "wait:3000"))), 18);

        assertNotEquals(BackupState.IN_PROGRESS,
                ScreenBindingsJobsTest.component().backUpStatusCardViewModelBinding.get().getCardState().getValue().getBackupState());
    }
}
