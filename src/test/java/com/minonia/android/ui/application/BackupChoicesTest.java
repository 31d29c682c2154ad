package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the user chooses about the back-up, on a phone on mobile data: which folders it takes (sources) and how it may
 * use the network.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class BackupChoicesTest {

    @After
    public void tearDown() {
        System.clearProperty("start.media");
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    /**
     * In the first-run data classes, the photos' sources list the phone's two folders; only the camera's is chosen. The
     * screen closes when the media scan that its choice starts ends, which waits for the app's first scan (a wait).
     */
    @Test
    public void aFolderLeftUnchosenIsLeftOutOfTheBackup() throws Exception {
        String user = "sources" + System.nanoTime();
        phoneWith("IMG_0401.jpg", "PET_0401.jpg@Pictures/Pets");
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList("tap:Continue", "tap:Splash screen get started",
                "signin:" + user, "tap:Source selection photos sources", "tap:Source selection item select", "wait:5000", "tap:Navigate up",
                "menu:Next", "tap:Whats new done", "tap:Tagging spm tagging opt in no", "tap:Backup status backup now", "tap:Yes",
                "wait:8000")), 18);

        assertEquals(Set.of("IMG_0401.jpg"), stored(user));
    }

    /** The first-run data classes' rows show each class's name beside its check box. */
    @Test
    public void theFirstRunDataClassRowsShowTheirNames() throws Exception {
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList("tap:Continue", "tap:Splash screen get started",
                "signin:names" + System.nanoTime(), "wait:2000")), 6);

        List<String> names = new java.util.ArrayList<>();
        for (android.view.View v : GalleryJobsTest.allViews(phone.lastShown.getWindow().getDecorView())) {
            if (v.getId() == com.minonia.pcloud.android.syncdrive.R.id.txtTitle && v.isShown() && v.getWidth() > 0) {
                names.add(String.valueOf(((android.widget.TextView) v).getText()));
            }
        }
        assertEquals(4, names.size());
        // A chosen row's check box is read aloud as selected, with the row's name.
        List<String> read = new java.util.ArrayList<>();
        for (android.view.View v : GalleryJobsTest.allViews(phone.lastShown.getWindow().getDecorView())) {
            if (v.getId() == com.minonia.pcloud.android.syncdrive.R.id.cbxSelected && v.isShown() && ((android.widget.CheckBox) v).isChecked()) {
                read.add(String.valueOf(v.getContentDescription()));
            }
        }
        assertTrue(read.toString(), !read.isEmpty() && read.stream().allMatch(r -> names.stream().anyMatch(r::endsWith)));
    }

    /**
     * With "Wi-Fi only" (the default) on mobile data, the first back-up waits for Wi-Fi and "Backup now" asks first
     * whether to use mobile data: No uploads nothing. How to back up's "Wi-Fi and mobile" then lets the waiting back-up run.
     */
    @Test
    public void onMobileDataBackupNowAsksFirstAndWifiAndMobileLetsTheBackupRun() throws Exception {
        String user = "network" + System.nanoTime();
        phoneWith("IMG_0501.jpg");
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        // At the end the setting goes back to Wi-Fi only: a later test's app in this JVM was seen to start with it.
        Set<String> beforeTheSetting = new TreeSet<>();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user, "tap:Backup status backup now",
                "tap:No", "wait:5000", "tap:Common ux settings", "tap:Network", "tap:Setting network both", "wait:8000", "tap:Setting network Wi-Fi only", "wait:1000"))) {
            @Override
            public String poll() {
                if ("tap:Common ux settings".equals(peek()) && beforeTheSetting.isEmpty()) {
                    beforeTheSetting.add("checked");
                    beforeTheSetting.addAll(stored(user));
                }
                return super.poll();
            }
        }, 18);

        assertEquals("nothing is uploaded before the setting", Set.of("checked"), beforeTheSetting);
        assertEquals(Set.of("IMG_0501.jpg"), stored(user));
    }

    /** Files of the phone's media store, NAME or NAME@FOLDER (the camera's folder when none is named). */
    static void phoneWith(String... files) throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        StringBuilder media = new StringBuilder();
        for (String entry : files) {
            String name = entry.replaceFirst("@.*", "");
            File f = new File(dir, name);
            Files.write(f.toPath(), (name + " on the phone").getBytes());
            media.append(media.length() == 0 ? "" : ",").append(f.getPath()).append(entry.substring(name.length()));
        }
        System.setProperty("start.media", media.toString());
    }

    /** The names of the files the cloud replacement holds in the user's repository "Phone". */
    static Set<String> stored(String user) {
        Set<String> names = new TreeSet<>();
        File[] nodes = new File("target/cloud-store/users/" + user + "/repos/Phone/nodes").listFiles();
        for (File node : nodes == null ? new File[0] : nodes) {
            try {
                names.add(JsonParser.parseString(new String(Files.readAllBytes(node.toPath()))).getAsJsonObject().get("name").getAsString());
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return names;
    }
}
