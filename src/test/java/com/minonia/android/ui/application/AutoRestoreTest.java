package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The automatic restore: a user whose cloud holds two contacts and two calls from an earlier phone's back-up signs in
 * on an empty phone (on Wi-Fi); without tapping restore, the app asks for the call log's permission and restores
 * the contacts and the calls onto the phone.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class,
        PhoneMessageProviders.ShadowMessageAppOps.class})
public class AutoRestoreTest {

    @After
    public void tearDown() {
        // The phone is back on mobile data (the network state the app keeps outlives this run's app).
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    private static void write(File file, String json) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void signingInOnAnEmptyPhoneRestoresTheCloudsContactsAndCallLog() throws Exception {
        String user = "autorestore" + System.nanoTime();
        File cloud = new File("target/cloud-store/users/" + user);
        // What the earlier phone's back-up left: its end point, its two contacts and two calls.
        write(new File(cloud, "endpoints.json"), "{\"cloud-old-phone\":{\"type\":\"cloud\",\"name\":\"Old phone\",\"attributes\":{}}}");
        write(new File(cloud, "contacts/2/items/c1.json"), "{\"serverId\":\"c1\",\"type\":\"\",\"deleted\":false,\"version\":1,"
                + "\"data\":\"BEGIN:VCARD\\r\\nVERSION:2.1\\r\\nFN:Lee;Ann\\r\\nN:Lee;Ann;;;\\r\\nTEL;TYPE=X-UNTYPED,CELL:+15550100\\r\\nEND:VCARD\\r\\n\"}");
        write(new File(cloud, "contacts/2/items/c2.json"), "{\"serverId\":\"c2\",\"type\":\"\",\"deleted\":false,\"version\":2,"
                + "\"data\":\"BEGIN:VCARD\\r\\nVERSION:2.1\\r\\nFN:Park;Bob\\r\\nN:Park;Bob;;;\\r\\nTEL;TYPE=X-UNTYPED,CELL:+15550111\\r\\nEND:VCARD\\r\\n\"}");
        write(new File(cloud, "messages/c1.json"), "{\"id\":\"c1\",\"storedAt\":" + System.currentTimeMillis() + ",\"type\":\"call\","
                + "\"direction\":\"IN\",\"sender\":\"+15550100\",\"duration\":65,\"received\":\"2024-03-01T09:00:00.000Z\","
                + "\"attributes\":[{\"name\":\"t\",\"value\":\"1\"}]}");
        write(new File(cloud, "messages/c2.json"), "{\"id\":\"c2\",\"storedAt\":" + System.currentTimeMillis() + ",\"type\":\"call\","
                + "\"direction\":\"IN\",\"sender\":\"+15550111\",\"duration\":0,\"received\":\"2024-03-01T09:20:00.000Z\","
                + "\"attributes\":[{\"name\":\"t\",\"value\":\"3\"}]}");

        StartApp phone = new StartApp();
        StartApp.phone();
        // The user's yes to the contacts permissions, as the phone's settings would give them; the restore screen asks for
        // the call log's itself.
        Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.GET_ACCOUNTS);
        // The phone is on Wi-Fi, where the back-up's contacts sync (which restores the contacts) may run.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList("tap:Continue", "tap:Splash screen get started",
                "signin:" + user, "menu:Next", "wait:8000")), 20);

        Set<String> numbers = new TreeSet<>();
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver().query(
                android.provider.ContactsContract.Data.CONTENT_URI, new String[]{"data1"},
                "mimetype=?", new String[]{"vnd.android.cursor.item/phone_v2"}, null)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        assertEquals(new TreeSet<>(Arrays.asList("+15550100", "+15550111")), numbers);
        Set<String> calls = new TreeSet<>();
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver().query(Uri.parse("content://call_log/calls"),
                new String[]{"number", "type", "duration"}, null, null, null)) {
            while (c.moveToNext()) calls.add(c.getString(0) + " " + c.getInt(1) + " " + c.getLong(2));
        }
        assertEquals(new TreeSet<>(Arrays.asList("+15550100 1 65", "+15550111 3 0")), calls);
        // The contacts' part ran once and ended done (a second start, on the scan's second result, failed it).
        assertEquals(app.autorestore.AutoRestoreService.STATE_FINISHED,
                ScreenBindingsJobsTest.component().autoRestoreServiceBinding.get().getStateForType(0));
    }

    /** The phone's network changes: the system tells the registered network callbacks. */
    private static void network(int transport) {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addTransportType(transport);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
    }
}
