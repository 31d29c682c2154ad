/*
 * Saves a slideshow as a cloud playlist through the application component and reads it back
 * through the search's playlist lookup. A second test parses a shared playlist's XML definition
 * directly. Before each test, setUp registers an in-memory key provider under the name
 * "AndroidKeyStore" so the token cipher can create and find its keys; tearDown closes the cloud
 * clients and unregisters the provider. The first test copies the cloud sign-in's user id and
 * token into the component's authentication storage before any component call, because the save
 * and the lookup act for the user found there.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.features.search.model.PlaylistDescriptionRetriever;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.slideshow.model.SlideShowData;
import app.slideshow.model.SlideShowResponseHolder;
import app.slideshow.model.SlideshowItem;
import cloudservice.AppCloudClients;
import playlistapi.model.PlaylistDefinition2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A slideshow saved as the slideshow screen saves it (through the component's slideshow helper, a
 * playlist on the cloud) is found again by the search's playlist lookup, which reads the playlist's
 * definition back through the component's playlist definition source. A shared playlist's definition
 * is read with its share association.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class SlideshowPlaylistCloudTest {

    /**
     * Set only by the first test; tearDown closes it when it is not null.
     */
    private AppCloudClients clients;

    /**
     * The phone's key store, which the application's token cipher opens by name ("AndroidKeyStore");
     * this host has none, so its keys are software AES keys held in memory.
     */
    public static final class HostKeyStore extends java.security.Provider {
        /**
         * Static and shared by every Store and Generator and by every test in the JVM. setUp swaps
         * the provider but never clears this map, so keys made earlier stay findable. A concurrent
         * map lets threads put and read keys without locks.
         */
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.concurrent.ConcurrentHashMap<>();

        /**
         * Registers two services by class name: the "AndroidKeyStore" KeyStore type maps to Store
         * and AES key generation maps to Generator. The security framework instantiates these
         * classes by reflection, so both are public with no-argument constructors.
         */
        public HostKeyStore() {
            super("AndroidKeyStore", "1.0", "software key store of the host");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Holds key entries only, as alias to key. Passwords are ignored, certificate queries
         * answer null or false, and load and store do nothing, so KeyStore.load(null) succeeds and
         * nothing outlives the map.
         */
        public static final class Store extends java.security.KeyStoreSpi {
            @Override public java.security.Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            /**
             * Keeps the key object itself; the password and certificate chain are dropped.
             */
            @Override public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw-byte keys and certificate entries are not supported and throw.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public java.security.cert.Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public java.security.cert.Certificate engineGetCertificate(String alias) { return null; }
            @Override public String engineGetCertificateAlias(java.security.cert.Certificate cert) { return null; }
            @Override public java.util.Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }

        /**
         * Creates AES keys and files each one in KEYS under the alias from init, so a later key
         * store lookup by that alias returns the same key.
         */
        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(java.security.spec.AlgorithmParameterSpec params, java.security.SecureRandom random) {
                // The spec must be a KeyGenParameterSpec, or the cast throws. Only its alias is
                // used; its purposes, modes and key size are ignored.
                alias = ((android.security.keystore.KeyGenParameterSpec) params).getKeystoreAlias();
            }
            /**
             * Init without a spec would leave no alias, so it throws instead.
             */
            @Override protected void engineInit(java.security.SecureRandom random) { throw new UnsupportedOperationException(); }
            @Override protected void engineInit(int keySize, java.security.SecureRandom random) { throw new UnsupportedOperationException(); }
            @Override protected javax.crypto.SecretKey engineGenerateKey() {
                // The key is always 32 random bytes, i.e. AES-256, whatever size was requested.
                byte[] bytes = new byte[32];
                new java.security.SecureRandom().nextBytes(bytes);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(bytes, "AES");
                // Replaces any earlier key under the same alias. If engineInit never ran, alias is
                // null and ConcurrentHashMap.put throws a NullPointerException.
                KEYS.put(alias, key);
                return key;
            }
        }
    }

    @org.junit.Before
    public void setUp() {
        // Security.addProvider does nothing if a provider with the same name is already installed,
        // so any earlier one is removed first.
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        // Removed so test classes that run later do not find this provider.
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void savedSlideshowIsFoundByThePlaylistLookup() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        // A fresh cloud store named after this test class, so earlier runs leave nothing in it.
        clients = new AppCloudClients(app, AppCloudClients.freshStore("SlideshowPlaylistCloudTest"));
        clients.signIn("erin");
        // The application's component, as the application built it at start.
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        // The signed-in user, kept where the application's session reads it.
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        // Copies the signed-in user's id and token into the storage the component's requests read,
        // making the save and lookup act for "erin".
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());

        List<SlideshowItem> photos = new ArrayList<>();
        // One photo, given by a file URI and a path with a "Phone:" prefix.
        photos.add(new SlideshowItem("file:///sdcard/DCIM/beach.jpg", "Phone:/DCIM/beach.jpg"));
        SlideShowData slideshow = new SlideShowData(photos);
        // The assertions below show where these values end up: the URL becomes the playlist's name
        // and the title becomes its "Slideshows.Theme" client attribute.
        slideshow.setUrl("Summer at the beach");
        slideshow.setTitle("Classic");
        // Saves the slideshow; a status code of 1 means it was saved, and the message carries the
        // playlist's uid.
        SlideShowResponseHolder saved = component.slideShowLocaleMapperProvider.get().toPlatformLocale(slideshow);
        assertEquals("the slideshow was saved", 1, saved.getStatusCode());
        String uid = saved.getMessage();
        assertNotNull("the cloud gave the slideshow's playlist an id", uid);

        // The search's playlist lookup, built on the component's playlist classes as its bindings build it.
        PlaylistDescriptionRetriever retriever = new PlaylistDescriptionRetriever(component.loggerBinding.get(),
                component.playlistDefinitionRemoteBinding.get(), component.playlistDefinitionDataSourceBinding.get(),
                component.dataConverterBinding.get(), component.dispatcherProviderBinding.get());
        List<PlaylistDefinitionModel> found = new ArrayList<>();
        // Both the success and error callbacks count down, so await returns either way; a failed
        // lookup then shows up as found being empty rather than as a timeout.
        CountDownLatch done = new CountDownLatch(1);
        retriever.constructPlaylistDefinitions(Collections.singletonList(uid), models -> {
            found.addAll(models);
            done.countDown();
            // Kotlin function types called from Java must return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        }, error -> {
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        // Waits at most 20 s; await returns false on timeout and the assertion fails.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1, found.size());
        // Turns the looked-up model back into a playlist description. The uid, name, "Category"
        // system attribute and theme must all match what was saved.
        PlaylistDefinition2 description = retriever.toDescription(found.get(0));
        assertEquals(uid, description.getUid());
        assertEquals("Summer at the beach", description.getName());
        assertEquals("SlideShow", description.getSystemAttributes().get("Category"));
        assertEquals("Classic", description.getClientAttributes().get("Slideshows.Theme"));
    }

    @Test
    public void aSharedPlaylistIsReadWithItsShareAssociation() throws Exception {
        // A shared playlist's definition, read by the XML converter the app's playlist requests use.
        String xml = "<playlistDefinition><name>Summer</name><shareAssociationModel uid=\"s-1\" "
                + "playlistShareVisibility=\"PRIVATE\">friends</shareAssociationModel></playlistDefinition>";
        // The non-strict Simple XML converter tolerates elements and attributes that the model
        // does not map. The converter is built with no annotations and a null Retrofit and applied
        // directly to an in-memory body, so no request is made.
        PlaylistDefinitionModel model = (PlaylistDefinitionModel) retrofit2.converter.simplexml.SimpleXmlConverterFactory
                .createNonStrict().responseBodyConverter(PlaylistDefinitionModel.class, new java.lang.annotation.Annotation[0], null)
                .convert(okhttp3.ResponseBody.create(xml, okhttp3.MediaType.get("application/xml")));
        assertEquals("Summer", model.getName());
        // The share association is a list; the first entry's visibility comes from the element's
        // playlistShareVisibility attribute.
        assertEquals("PRIVATE", model.getShareAssociation().get(0).getPlaylistShareVisibility());
    }
}
