package app.contacts.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.minonia.android.network.NetworkBuildServicesFactory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.NetworkManagerFactory;
import com.minonia.android.network.OkHttpClientServicesFactory;
import com.minonia.android.network.RetrofitApiServicesFactory;
import com.minonia.android.network.RetrofitServicesFactory;
import com.minonia.nab.vox.sync.engine.engineclient.SyncClient;
import com.minonia.nab.vox.sync.provider.SyncProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.network.DefaultEventHandler;
import app.sync.accounts.AccountController;
import app.sync.connector.ConnectorFactory;
import app.sync.http.HttpParams;
import app.sync.request.RequestHeadersKt;
import clock.TextComparator;
import cloudservice.AppCloudClients;
import cloudservice.PhoneContactsProvider;

/**
 * A contacts back-up and restore through the app's contacts sync (sync client, session, engine,
 * data manager and vCard connector) against the cloud service replacement: the phone's contact
 * reaches the service; after the phone's contacts and sync state are gone, the next sync brings it
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudContactsRoundTripTest {

    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void phoneContactIsBackedUpAndRestored() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        Robolectric.setupContentProvider(SyncProvider.class, application.getPackageName() + ".sync.core.provider");
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ContentResolver resolver = application.getContentResolver();

        clients = new AppCloudClients(application, AppCloudClients.freshStore("CloudContactsRoundTripTest"));
        clients.signIn("gina");
        addPhoneContact(resolver, "Ann", "Lee", "+15550100");

        NetworkManager network = (NetworkManager) new NetworkManagerFactory(() -> clients.log,
                provider(new NetworkBuildServicesFactory(() -> clients.log)),
                provider(new OkHttpClientServicesFactory(() -> clients.log)),
                provider(new RetrofitServicesFactory(() -> clients.log)),
                provider(new RetrofitApiServicesFactory(() -> clients.log))).get();
        network.registerNetworkBuildService(0x01000000, new DefaultEventHandler(clients.log));

        // The contacts database and its connector, as the app's contacts sync client declares them.
        Map<String, String> contactDb = new HashMap<>();
        contactDb.put("name", "contact");
        contactDb.put("value", VCardConnector.class.getName());
        contactDb.put("RefreshIfEmpty", "true");
        contactDb.put("MAX_RESOURCE_SIZE", "300000");
        Map<String, Map<String, String>> databases = new HashMap<>();
        databases.put("contact", contactDb);
        TextComparator textComparator = new TextComparator();
        ConnectorFactory connectors = new ConnectorFactory(databases, clients.log, textComparator);
        connectors.setCredentials(new AccountController(application, clients.log, textComparator, false));
        SyncClient sync = new SyncClient(application, clients.log, network, 3, connectors, null);

        HttpParams httpParams = new HttpParams(clients.log);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-vox-syncmode", "manual");
        headers.put("x-vox-db-names", "contact");
        headers.put("Authorization", RequestHeadersKt.buildAuthorizationHeader(clients.credentials.getShortLivedToken()));
        httpParams.setHeaders(headers);
        httpParams.applyConnectTimeoutOverride();
        httpParams.applyReadTimeoutOverride();
        httpParams.enableRetries();
        httpParams.resetRedirectCount();
        sync.getInfos().setHttpParams(httpParams);
        String url = clients.config.getNabUrl2();

        assertEquals("back-up sync result", 0, sync.startSync(new int[]{2}, new int[]{200}, application.getPackageName(), url));
        Map<String, String> stored = clients.cloud.contacts("gina", "2");
        assertEquals(1, stored.size());
        assertTrue(stored.values().iterator().next(), stored.values().iterator().next().contains("Lee"));

        // The phone loses its contacts and its sync state, as after a reinstall.
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build(), null, null);
        sync.removeAllForDbIds(new int[]{2});
        sync.getInfos().resetFirstSync();
        assertEquals(0, count(resolver));

        assertEquals("restore sync result", 0, sync.startSync(new int[]{2}, new int[]{200}, application.getPackageName(), url));
        assertEquals(1, count(resolver));
        try (Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"data1"}, "mimetype=?",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("+15550100", c.getString(0));
        }
    }

    private static int count(ContentResolver resolver) {
        try (Cursor c = resolver.query(ContactsContract.RawContacts.CONTENT_URI, null, "deleted=0", null, null)) {
            return c.getCount();
        }
    }

    private static void addPhoneContact(ContentResolver resolver, String given, String family, String phone) {
        ContentValues raw = new ContentValues();
        raw.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        raw.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        long id = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw).getLastPathSegment());
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, given + " " + family);
        name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, given);
        name.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, family);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues tel = new ContentValues();
        tel.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        tel.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        tel.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        tel.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, tel);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static javax.inject.Provider provider(dagger.internal.Factory factory) {
        return (javax.inject.Provider<Object>) factory::get;
    }
}
