package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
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
 * Two photos of the phone's gallery shared from another app to the app while it runs, on mobile data: the upload
 * screen asks first whether to use mobile data; Yes uploads both to the cloud replacement, No uploads nothing; to a
 * nearly full cloud nothing is uploaded and the back-up's storage warning opens.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class ShareUploadTest {

    @After
    public void tearDown() {
        System.clearProperty("start.media");
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void sharedPhotosAreUploadedAfterYes() throws Exception {
        String user = "share" + System.nanoTime();
        StartApp phone = share(user, "Yes");
        assertEquals(OneTouchUploadActivity.class, phone.shown.get(phone.shown.size() - 4));
        assertEquals(new TreeSet<>(List.of("IMG_0101.jpg", "IMG_0102.jpg")), stored(user));
    }

    @Test
    public void photosSharedAsFilesAreUploadedAfterYes() throws Exception {
        String user = "share" + System.nanoTime();
        share(user, "Yes", false);
        assertEquals(new TreeSet<>(List.of("IMG_0101.jpg", "IMG_0102.jpg")), stored(user));
    }

    @Test
    public void sharedPhotosAreNotUploadedAfterNo() throws Exception {
        String user = "share" + System.nanoTime();
        share(user, "No");
        assertEquals(Set.of(), stored(user));
    }

    @Test
    public void sharedPhotosThatTheNearlyFullCloudCannotTakeAreNotUploadedAndStorageIsLowIsShown() throws Exception {
        String user = "full" + System.nanoTime();
        // The user's cloud already holds a file that leaves less room than the photos need (the free plan's 5 GB).
        new cloudservice.CloudStore(new File("target/cloud-store")).storeFile(user, "Phone", "/Movies", "film.mp4", new byte[]{1}, null,
                new com.google.gson.JsonArray(), new com.google.gson.JsonArray(), false);
        for (File node : new File("target/cloud-store/users/" + user + "/repos/Phone/nodes").listFiles()) {
            com.google.gson.JsonObject record = JsonParser.parseString(new String(Files.readAllBytes(node.toPath()))).getAsJsonObject();
            record.addProperty("size", 5L * 1024 * 1024 * 1024 - 16);
            Files.write(node.toPath(), record.toString().getBytes());
        }
        StartApp phone = share(user, "Yes");
        assertEquals(Set.of("film.mp4"), stored(user));
        assertTrue(phone.shown.toString(), phone.shown.contains(com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity.class));
    }

    /** Signs in as the user, then another app shares the gallery's two photos and the user answers the prompt. */
    private static StartApp share(String user, String answer) throws Exception {
        return share(user, answer, true);
    }

    /** As above; the photos are shared from the gallery's store, or else as files (file:// paths). */
    private static StartApp share(String user, String answer, boolean fromStore) throws Exception {
        File camera = Files.createTempDirectory("camera").toFile();
        StringBuilder media = new StringBuilder();
        for (String name : new String[]{"IMG_0101.jpg", "IMG_0102.jpg"}) {
            File f = new File(camera, name);
            Files.write(f.toPath(), (name + " shared").getBytes());
            media.append(media.length() == 0 ? "" : ",").append(f.getPath());
        }
        System.setProperty("start.media", media.toString());
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user, "intent:android.intent.action.SEND_MULTIPLE type=image/jpeg"
                        + " stream=" + (fromStore ? "content://media/external/images/media/1,content://media/external/images/media/2" : media),
                // A new account's provisioning holds its NAB calls for half a minute (it asks the summary again after 30 s), so the
                // upload screen's account summary, which the upload after Yes waits for, comes back after it.
                "tap:" + answer, answer.equals("Yes") ? "pause:35000" : "wait:5000"))), 18);
        return phone;
    }

    private static Set<String> stored(String user) throws Exception {
        Set<String> names = new TreeSet<>();
        File[] nodes = new File("target/cloud-store/users/" + user + "/repos/Phone/nodes").listFiles();
        for (File node : nodes == null ? new File[0] : nodes) {
            names.add(JsonParser.parseString(new String(Files.readAllBytes(node.toPath()))).getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}
