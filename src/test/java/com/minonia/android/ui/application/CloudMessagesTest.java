/*
 * Runs the message back-up's calls against the local cloud store. HostKeyStore stands in for the
 * phone's key store, so a token cipher can create and find AES keys by alias; setUp installs it,
 * and tearDown removes it and closes the clients. The test signs in a fresh user and copies that
 * session's credentials into the component. It then posts one JSON page of three messages twice,
 * through the component's MessagesApi and to a URL built from the MineVan service's parts. Last,
 * it reads counts and a usage report through the component's MessageManager.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mobilecomponents.android.minevan.MessageJsonWriter;
import com.minonia.mobilecomponents.android.minevan.MessageManager;
import com.minonia.mobilecomponents.android.minevan.MessagesApi;

import app.pairs.ImportResponse;
import app.pairs.Message;
import app.pairs.MessageCounts;
import app.pairs.MessagePage;
import app.pairs.UsageReport;
import cloudservice.AppCloudClients;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Backs up three messages (two texts and a call) as the application's message back-up sends
 * them (its JSON writer, the messages API, the message service's address and the session's
 * authorization), then reads the account's message counts and the day's back-up statistics
 * through the application's message manager; a second post of the same messages is answered as
 * duplicates, with the ids of the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class CloudMessagesTest {

    /**
     * A field so that tearDown can close the clients after a failing test too.
     */
    private AppCloudClients clients;

    /**
     * The phone's key store, which the application's token cipher opens by name ("AndroidKeyStore");
     * this host has none, so its keys are software AES keys held in memory.
     */
    public static final class HostKeyStore extends java.security.Provider {
        /**
         * Static and shared by Store and Generator: Generator puts each new key under its alias,
         * and Store reads it back. Because it is static, keys from earlier tests stay for the life
         * of the JVM. ConcurrentHashMap rejects null aliases with a NullPointerException.
         */
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.concurrent.ConcurrentHashMap<>();

        public HostKeyStore() {
            super("AndroidKeyStore", "1.0", "software key store of the host");
            // These entries map the JCA service names to classes.
            // KeyStore.getInstance("AndroidKeyStore") then resolves to Store, and an AES
            // KeyGenerator from this provider resolves to Generator.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Holds key entries only, all of them in KEYS. Certificate queries answer false or null.
         */
        public static final class Store extends java.security.KeyStoreSpi {
            @Override public java.security.Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw-byte key entries and certificate entries are not supported and throw.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public java.security.cert.Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public java.security.cert.Certificate engineGetCertificate(String alias) { return null; }
            @Override public String engineGetCertificateAlias(java.security.cert.Certificate cert) { return null; }
            @Override public java.util.Date engineGetCreationDate(String alias) { return null; }
            /**
             * store and load do nothing because nothing is persisted. load still has to succeed,
             * since a KeyStore cannot be used until it has been loaded.
             */
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }

        /**
         * Only the init that takes a parameter spec is supported, and that spec must be a
         * KeyGenParameterSpec, or the cast throws.
         */
        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(java.security.spec.AlgorithmParameterSpec params, java.security.SecureRandom random) {
                // Saved here for engineGenerateKey, which files the new key under this alias.
                alias = ((android.security.keystore.KeyGenParameterSpec) params).getKeystoreAlias();
            }
            @Override protected void engineInit(java.security.SecureRandom random) { throw new UnsupportedOperationException(); }
            @Override protected void engineInit(int keySize, java.security.SecureRandom random) { throw new UnsupportedOperationException(); }
            @Override protected javax.crypto.SecretKey engineGenerateKey() {
                // 32 random bytes make a 256-bit AES key.
                byte[] bytes = new byte[32];
                new java.security.SecureRandom().nextBytes(bytes);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(bytes, "AES");
                // The key goes into KEYS before it is returned, so Store.engineGetKey finds it by
                // alias afterwards.
                KEYS.put(alias, key);
                return key;
            }
        }
    }

    @Before
    public void setUp() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void backedUpMessagesAreCountedOnce() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudMessagesTest"));
        // A user unique to this run, so messages from earlier runs are not counted.
        clients.signIn("texts" + System.nanoTime());
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        // The four values copied from the signed-in clients into the component's storage, from
        // which its services and auth header builder can read them.
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setContextToken(clients.credentials.getContextToken());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());

        // The component's own messages API and message manager, as the message back-up gets them.
        MessagesApi api = component.messagesApiBinding.get();
        MessageManager manager = component.messageManagerBinding.get();
        MessagePage page = new MessagePage();
        page.getMessages().add(message("SMS", "sms-1", "See you at the beach"));
        page.getMessages().add(message("SMS", "sms-2", "On my way"));
        page.getMessages().add(message("CALL", "call-1", null));
        // The page is serialised by the same writer the back-up uses and encoded as UTF-8 bytes
        // for the request body.
        byte[] json = new MessageJsonWriter().toJson(page).getBytes("UTF-8");
        // The parts are joined with no separator added, so any slash has to come from the parts
        // themselves.
        String url = component.mineVanServiceBinding.get().getBaseUrl() + component.mineVanServiceBinding.get().getLocale()
                + component.mineVanServiceBinding.get().getUserUid() + "/messages";
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Authorization", component.authHeaderBuilderBinding.get().buildAuthorization());
        // execute() runs the call synchronously. A non-success response gives a null body, which
        // the next assertion catches.
        ImportResponse first = api.postMessages(url, RequestBody.create(MediaType.get("application/json"), json), headers)
                .execute().body();
        assertNotNull(first);
        // One import result for each message, in the order they were posted.
        assertEquals(3, first.getImportResults().size());
        assertNotNull(first.getImportResults().get(0).getId());
        ImportResponse again = api.postMessages(url, RequestBody.create(MediaType.get("application/json"), json), headers)
                .execute().body();
        // The second post sends the same external ids. Index 1, sms-2, must come back with the id
        // it got the first time.
        assertEquals(first.getImportResults().get(1).getId(), again.getImportResults().get(1).getId());

        MessageCounts counts = manager.getSummary();
        assertNotNull("the message manager read the counts", counts);
        // Two texts, one call and a total of 3, not 6, show that the repeated post did not add
        // messages.
        assertEquals(2, counts.getSms());
        assertEquals(1, counts.getCall());
        assertEquals(3, counts.getTotal());
        UsageReport today = manager.getFilter(Arrays.asList(1, 7));
        assertNotNull(today);
        // The first SMS entry counts this run's two texts.
        assertEquals(2, today.getSms().get(0).getCount());
    }

    /**
     * Builds an incoming message from a fixed sender, received now. The body is set only when it
     * is non-null, so the call has none.
     */
    private static Message message(String type, String externalId, String body) {
        Message m = new Message();
        m.setType(type);
        m.setExternalId(externalId);
        m.setDirection("incoming");
        m.setSender("+15550100");
        m.setReceived(new Date());
        if (body != null) {
            m.setBody(body);
        }
        return m;
    }
}
