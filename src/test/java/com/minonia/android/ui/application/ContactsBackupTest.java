package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prisadex.ContactBackupFragment;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * The contacts back-up on a phone with two contacts, contacts chosen at the first-run setup: "Backup now" on the home
 * tab runs the contacts sync (the NAB deployment, user and device agent calls, then the sync session), which sends both
 * contacts to the cloud replacement, where they are stored; the connections screen's contacts tab then is the backed-up
 * view with their count. On a new phone that leaves contacts out, the contacts an earlier phone backed up bring the
 * snapshot prompt, whose choice has them synced back.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class ContactsBackupTest {

    @After
    public void tearDown() {
        System.clearProperty("start.contacts");
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void backupNowSendsThePhonesContactsToTheCloudAndTheContactsTabCountsThem() throws Exception {
        File people = File.createTempFile("people", ".vcf");
        Files.write(people.toPath(), ("BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann;;;\nFN:Ann Lee\nTEL;TYPE=CELL:+15550100\nEND:VCARD\n"
                + "BEGIN:VCARD\nVERSION:3.0\nN:Park;Bob;;;\nFN:Bob Park\nTEL;TYPE=CELL:+15550111\nEND:VCARD\n").getBytes());
        System.setProperty("start.contacts", people.getPath());
        String user = "contacts" + System.nanoTime();

        StartApp phone = new StartApp();
        StartApp.phone();
        // The user's yes to the contacts permissions that the back-up asks for.
        Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.GET_ACCOUNTS);
        phone.startCloud();
        // Messages and call logs are chosen on their tabs too (the phone has none), then "Backup now" runs on the home tab.
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn(user,
                "tap:Navigation menu library", "tap:Library connections", "tap:Dataclass messages", "tap:Backup action auto check messages",
                "tap:Dataclass connections calls", "tap:Backup action auto check calllogs", "tap:Navigation menu home",
                "tap:Backup status backup now", "tap:Yes", "wait:8000", "intent:com.minonia.pcloud.android.syncdrive.ACTION_CONTACTS",
                "tap:Connections contact name", "wait:3000"))), 20);

        // The contacts database (2) of the user's contacts sync, as the replacement stores it: one vCard an item.
        Set<String> numbers = new TreeSet<>();
        Pattern tel = Pattern.compile("(?m)^TEL[^:]*:(.*?)\\r?$");
        File[] items = new File("target/cloud-store/users/" + user + "/contacts/2/items").listFiles();
        for (File item : items == null ? new File[0] : items) {
            JsonObject stored = JsonParser.parseString(new String(Files.readAllBytes(item.toPath()))).getAsJsonObject();
            Matcher m = tel.matcher(stored.get("data").getAsString());
            while (!stored.get("deleted").getAsBoolean() && m.find()) numbers.add(m.group(1));
        }
        assertEquals(new TreeSet<>(Arrays.asList("+15550100", "+15550111")), numbers);

        // The connections screen's contacts tab is the backed-up view, given the count of contacts backed up.
        Fragment backedUp = find(((FragmentActivity) phone.lastShown).getSupportFragmentManager());
        assertNotNull("the contacts tab shows the backed-up contacts", backedUp);
        assertEquals(2, backedUp.getArguments().getInt("contacts_items_backedup_count"));
        // ... and the date of the back-up; the view lists the phone's own contacts (no account) with their count.
        assertTrue(backedUp.getArguments().getLong("contacts_items_timestamp") > 0);
        RecyclerView accounts = backedUp.getView().findViewById(R.id.nabaccountlist);
        assertEquals("header, one account, footer", 3, accounts.getAdapter().getItemCount());
        TextView account = accounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.display);
        assertEquals("Contact view accounts 2 ", account.getText().toString());
    }

    @Test
    public void theCloudsContactsPromptAPhoneThatDoesNotSyncContactsAndItsChoiceBringsThemBack() throws Exception {
        String user = "snapshot" + System.nanoTime();
        // An earlier phone of the account backed up a contact: the cloud holds its end point and the contact (database 2).
        File home = new File("target/cloud-store/users/" + user);
        new File(home, "contacts/2/items").mkdirs();
        Files.write(new File(home, "endpoints.json").toPath(),
                "{\"cloud-24-earlier\":{\"type\":\"cloud\",\"name\":\"Earlier phone\",\"attributes\":{}}}".getBytes());
        Files.write(new File(home, "contacts/2/items/a1.json").toPath(), ("{\"serverId\":\"a1\",\"type\":\"\",\"data\":\"BEGIN:VCARD\\r\\nVERSION:3.0"
                + "\\r\\nN:Lee;Ann;;;\\r\\nFN:Ann Lee\\r\\nTEL;CELL:+15550100\\r\\nEND:VCARD\\r\\n\",\"deleted\":false,\"version\":1}").getBytes());
        Files.write(new File(home, "contacts/2/version.json").toPath(), "{\"version\":1}".getBytes());

        StartApp phone = new StartApp();
        StartApp.phone();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.GET_ACCOUNTS);
        phone.startCloud();
        // The new, empty phone leaves contacts out at the first-run setup (its first box); provisioning finds the cloud's contact.
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList("tap:Continue", "tap:Splash screen get started",
                "signin:" + user, "tap:Selected", "menu:Next", "wait:3000")), 20);
        android.app.Notification prompt = null;
        for (android.app.Notification n : Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            if ("Contacts found".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) prompt = n;
        }
        assertNotNull("the contacts snapshot prompt is shown", prompt);

        // Its tap opens the prompt, whose "change settings" has the contacts synced; the next back-up brings them back.
        phone.run(Shadows.shadowOf(prompt.contentIntent).getSavedIntent(), new ArrayDeque<>(Arrays.asList(
                "tap:Contacts snapshot change settings")), 20);
        phone.run(new android.content.Intent().setClassName(app, "com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity"),
                new ArrayDeque<>(Arrays.asList("tap:Whats new done", "tap:Tagging spm tagging opt in no", "tap:Backup status backup now",
                        "tap:Yes", "wait:8000")), 20);
        try (android.database.Cursor c = app.getContentResolver().query(android.provider.ContactsContract.Data.CONTENT_URI,
                new String[]{"data1"}, "mimetype=?", new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("+15550100", c.getString(0));
        }
    }

    private static Fragment find(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ContactBackupFragment) return fragment;
            Fragment inside = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (inside != null) return inside;
        }
        return null;
    }
}
