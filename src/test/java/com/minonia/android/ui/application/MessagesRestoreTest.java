/*
 * Both tests write JSON records into a fresh user's folder of the local cloud store, then sign in
 * and drive the More tab's restore with a scripted list of taps. One test chooses the messages
 * data class and reads the phone's SMS store back; the other chooses the call log and reads the
 * phone's call log back. Each test turns the rows into strings and compares them as sorted sets
 * with what was seeded, so the order of the rows does not matter.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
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
 * The restore of the More tab on an empty phone whose cloud holds two text messages and two calls: choosing the
 * messages asks first to make the app the default SMS app (the phone's role dialog grants it), then the restore
 * writes the messages into the phone's message store and the calls into its call log.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class,
        PhoneMessageProviders.ShadowMessageAppOps.class})
public class MessagesRestoreTest {

    @After
    public void tearDown() {
        // Security providers are global to the JVM: removing the one named AndroidKeyStore keeps
        // it from carrying over into the next test.
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    /** A message as the replacement keeps it after a back-up. */
    private static void inCloud(File dir, String id, String json) throws Exception {
        // The folder may already exist; mkdirs then returns false, which is ignored.
        dir.mkdirs();
        // The json argument is a comma-separated list of fields without braces. For id "m1" the
        // file m1.json holds {"id":"m1","storedAt":<now in millis>,"type":"sms",...}.
        Files.write(new File(dir, id + ".json").toPath(), ("{\"id\":\"" + id + "\",\"storedAt\":" + System.currentTimeMillis() + "," + json + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void restoringMessagesAsksForTheSmsRoleAndWritesThemBack() throws Exception {
        // The nanoTime suffix gives a user name no earlier run used, so the user's folder holds
        // only this test's records.
        String user = "smsrestore" + System.nanoTime();
        // A relative path, resolved against the working directory; MessagesBackupTest reads
        // back-ups from the same layout.
        File messages = new File("target/cloud-store/users/" + user + "/messages");
        inCloud(messages, "m1", "\"type\":\"sms\",\"direction\":\"IN\",\"sender\":\"+15550100\",\"body\":\"See you at noon\","
                + "\"received\":\"2024-03-01T09:05:00.000Z\",\"sent\":\"2024-03-01T09:05:00.000Z\",\"attributes\":[{\"name\":\"h\",\"value\":\"1\"}]");
        // An outgoing message names its peer in a recipients array instead of a sender.
        inCloud(messages, "m2", "\"type\":\"sms\",\"direction\":\"OUT\",\"recipients\":[\"+15550111\"],\"body\":\"On my way\","
                + "\"received\":\"2024-03-01T09:10:00.000Z\",\"sent\":\"2024-03-01T09:10:00.000Z\",\"attributes\":[{\"name\":\"h\",\"value\":\"2\"}]");
        // Calls share the messages folder, told apart by type "call"; this test chooses only
        // messages, and its assertion reads only the SMS store.
        inCloud(messages, "c1", "\"type\":\"call\",\"direction\":\"IN\",\"sender\":\"+15550100\",\"duration\":65,"
                + "\"received\":\"2024-03-01T09:00:00.000Z\",\"attributes\":[{\"name\":\"t\",\"value\":\"1\"}]");
        inCloud(messages, "c2", "\"type\":\"call\",\"direction\":\"IN\",\"sender\":\"+15550111\",\"duration\":0,"
                + "\"received\":\"2024-03-01T09:20:00.000Z\",\"attributes\":[{\"name\":\"t\",\"value\":\"3\"}]");

        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        // After OK, "Restore messages" answers the prompt to make the app the default SMS app
        // before the restore writes.
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user,
                "tap:Navigation menu more", "tap:More content restore", "wait:3000", "tap:Unselected: Dataclass messages",
                "menu:Restore", "tap:OK", "tap:Restore messages", "wait:8000"))), 20);

        Set<String> onPhone = new TreeSet<>();
        // The address, type and body of each row in the phone's SMS store, read through the app's
        // own content resolver.
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver().query(Uri.parse("content://sms"),
                new String[]{"address", "type", "body"}, null, null, null)) {
            while (c.moveToNext()) onPhone.add("sms " + c.getString(0) + " " + c.getInt(1) + " " + c.getString(2));
        }
        // Type 1 is the SMS store's inbox and 2 its sent box, so the incoming m1 must come back as
        // 1 and the outgoing m2 as 2.
        assertEquals(new TreeSet<>(Arrays.asList("sms +15550100 1 See you at noon", "sms +15550111 2 On my way")), onPhone);
    }

    /** The call-log box asks for the phone's call-log permission (its dialog, not the app's), then restores the cloud's calls. */
    @Test
    public void restoringTheCallLogAsksForThePermissionAndWritesTheCallsBack() throws Exception {
        String user = "callrestore" + System.nanoTime();
        File messages = new File("target/cloud-store/users/" + user + "/messages");
        inCloud(messages, "c1", "\"type\":\"call\",\"direction\":\"IN\",\"sender\":\"+15550100\",\"duration\":65,"
                + "\"received\":\"2024-03-01T09:00:00.000Z\",\"attributes\":[{\"name\":\"t\",\"value\":\"1\"}]");
        // The second call is outgoing, with recipients instead of a sender and a nonzero duration,
        // so both call directions are checked.
        inCloud(messages, "c2", "\"type\":\"call\",\"direction\":\"OUT\",\"recipients\":[\"+15550111\"],\"duration\":30,"
                + "\"received\":\"2024-03-01T09:20:00.000Z\",\"attributes\":[{\"name\":\"t\",\"value\":\"2\"}]");

        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        // Only the call-log data class is chosen; no default-SMS prompt comes, so no "Restore
        // messages" step is needed.
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user,
                "tap:Navigation menu more", "tap:More content restore", "wait:3000", "tap:Unselected: Dataclass connections calls",
                "menu:Restore", "tap:OK", "wait:8000"))), 20);

        Set<String> onPhone = new TreeSet<>();
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI,
                new String[]{android.provider.CallLog.Calls.NUMBER, android.provider.CallLog.Calls.TYPE, android.provider.CallLog.Calls.DURATION}, null, null, null)) {
            while (c.moveToNext()) onPhone.add("call " + c.getString(0) + " " + c.getInt(1) + " " + c.getLong(2));
        }
        // CallLog type 1 is incoming and 2 is outgoing; the durations come back unchanged from the
        // records' duration fields (65 and 30).
        assertEquals(new TreeSet<>(Arrays.asList("call +15550100 1 65", "call +15550111 2 30")), onPhone);
    }
}
