package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/**
 * "Backup now" on a phone with a contact, two calls and two text messages whose user has not yet allowed the app to read
 * them: the back-up asks for the phone's permissions, and after the user's allow it sends the contact to the cloud
 * replacement and posts the call log and the messages, ends (the card leaves "in progress"), and the connections'
 * call-log and messages tabs show how many were backed up.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class MessagesBackupTest {

    @After
    public void tearDown() {
        System.clearProperty("start.calls");
        System.clearProperty("start.sms");
        System.clearProperty("start.contacts");
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void backupNowBacksUpTheCallLogAndTheMessages() throws Exception {
        System.setProperty("start.calls", "+15550100@incoming@65@2024-03-01T09:00,+15550111@missed");
        System.setProperty("start.sms", "+15550100@inbox@2024-03-01T09:05@See you at noon,+15550111@sent@2024-03-01T09:10@On my way");
        String user = "texts" + System.nanoTime();

        File people = File.createTempFile("people", ".vcf");
        Files.write(people.toPath(), "BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann;;;\nFN:Ann Lee\nTEL;TYPE=CELL:+15550100\nEND:VCARD\n".getBytes());
        System.setProperty("start.contacts", people.getPath());

        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        // The phone's contacts, messages and call-log permissions are not given yet: "Backup now" asks for them, the user allows.
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user,
                "tap:Backup status backup now", "tap:Yes", "wait:8000", "tap:Navigation menu library", "tap:Library connections"))), 16);

        Set<String> backedUp = new TreeSet<>();
        File[] messages = new File("target/cloud-store/users/" + user + "/messages").listFiles();
        for (File m : messages == null ? new File[0] : messages) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(m.toPath()))).getAsJsonObject();
            backedUp.add(o.get("type").getAsString() + " " + (o.has("sender") ? o.get("sender").getAsString() : o.get("recipients").getAsJsonArray().get(0).getAsString())
                    + (o.has("body") ? " " + o.get("body").getAsString() : ""));
        }
        assertEquals(new TreeSet<>(Arrays.asList("call +15550100", "call +15550111", "sms +15550100 See you at noon", "sms +15550111 On my way")), backedUp);
        File[] contacts = new File("target/cloud-store/users/" + user + "/contacts/2/items").listFiles();
        assertEquals("the phone's contact reaches the cloud", 1, contacts == null ? 0 : contacts.length);

        // The counts the connections' call-log and messages tabs show ("... to backup 2"), read from the cloud's statistics.
        preferences.PreferenceStore shown = ScreenBindingsJobsTest.component().preferenceStoreBinding.get();
        assertEquals(2L, shown.getLong2("call_logs_sync_count", 0L));
        assertEquals(2L, shown.getLong2("messages_sync_count", 0L));
        // The splash's count of what the phone holds to back up, which the data classes screen shows, counted the
        // messages and calls too (their count listeners leave the item's observers while these are told).
        java.util.Map<?, ?> toBackUp = ScreenBindingsJobsTest.component().jsonStoreBinding.get().getObject("size_map", java.util.HashMap.class);
        assertEquals("messages " + toBackUp, 2.0, toBackUp.get("MESSAGES"));
        assertEquals("calls " + toBackUp, 2.0, toBackUp.get("CALL_LOGS"));
    }
}
