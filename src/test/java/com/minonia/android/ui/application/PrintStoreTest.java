/*
 * Runs two Robolectric scenarios for a signed-in user. In the first, a JPEG that another app
 * shares through a FileProvider URI is sent to PrintShopCloudActivity, which is found through the
 * package manager, and the activity must go on to start the imported print service activity. In
 * the second, the print folder action resolves to SelveTroActivity, which must show
 * SelveTroEmptyStateFragment and a select-photos label. Both tests call signedIn, which fills the
 * clients field and copies the clients' credentials into the application component's
 * AuthenticationStorage; tearDown closes those clients. setUp swaps the AndroidKeyStore provider
 * for CloudMessagesTest.HostKeyStore, and tearDown removes it again.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.print.service.ux.selvetro.views.SelveTroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

import cloudservice.AppCloudClients;
import selvetro.SelveTroEmptyStateFragment;

/**
 * The print store takes a photo another app shares (the photo the cloud already holds from the phone's back-up) and
 * opens the print service with it; the print folder, empty, shows its empty state and its way to pick photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WlSyncDriveStartTest.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class PrintStoreTest {

    // Set by signedIn and closed in tearDown; it stays null when a test fails before signing in,
    // which is why tearDown checks it first.
    private AppCloudClients clients;

    @Before
    public void setUp() {
        // Removes any provider registered in this JVM as AndroidKeyStore before the HostKeyStore
        // instance is added, so an earlier test's registration is not left in the provider list.
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new CloudMessagesTest.HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        // Undoes the provider change from setUp, so the next test starts from its own
        // registration.
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void aPhotoSharedByAnotherAppOpensThePrintService() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        // signedIn also assigns clients, which the upload below reads for the user uid and the
        // store.
        ApplicationComponentImpl component = signedIn(app, "PrintStoreTest");
        byte[] jpeg = photo();
        // Uploads the JPEG as IMG_0003.jpg under /Camera for the Phone device; the returned node
        // supplies the nodeId used in the synced item's identifier.
        JsonObject node = clients.cloud.store().storeFile(clients.credentials.getDvUserUid(), "Phone", "/Camera", "IMG_0003.jpg",
                jpeg, null, system(), new JsonArray(), false);
        ShareSheetTest.syncedItem(component, "dv-node://" + clients.credentials.getDvUserUid() + ":Phone:" + node.get("nodeId").getAsString());

        // Another app shares the photo through its file provider; the user let the app read the phone's media.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION);
        // The copy sits in a shared subfolder of the cache directory; getUriForFile throws unless
        // the provider maps that path.
        java.io.File file = new java.io.File(app.getCacheDir(), "shared/IMG_0003.jpg");
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), jpeg);
        // The authority is the package name plus ".provider", so the URI belongs to this app's own
        // FileProvider.
        Uri shared = androidx.core.content.FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared);
        // The phone's app chooser offers the print store among the app's targets; the user picks it.
        ComponentName target = null;
        // Scans every activity offered for the send intent; target stays null when
        // PrintShopCloudActivity is not among them, and the assertion then fails with its message.
        for (android.content.pm.ResolveInfo offered : app.getPackageManager().queryIntentActivities(send, 0)) {
            if (offered.activityInfo.name.equals(PrintShopCloudActivity.class.getName())) {
                target = new ComponentName(offered.activityInfo.packageName, offered.activityInfo.name);
            }
        }
        assertNotNull("the print store is offered", target);
        // setup runs create, start and resume, so the activity reads the shared stream before the
        // polling starts.
        PrintShopCloudActivity print = Robolectric.buildActivity(PrintShopCloudActivity.class, send.setComponent(target)).setup().get();
        boolean storeOpened = false;
        // Polls at most 500 times, 20 ms apart (about 10 seconds), stopping as soon as the service
        // is seen; each round idles the main looper so posted work runs, then drains every intent
        // started since the last round.
        for (int i = 0; i < 500 && !storeOpened; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started = shadowOf(print).getNextStartedActivity(); started != null; started = shadowOf(print).getNextStartedActivity()) {
                // The |= keeps the flag once set; an intent with no component never counts as
                // opening the service.
                storeOpened |= started.getComponent() != null && started.getComponent().getClassName().equals(FujifilmSPASDKActivity.class.getName());
            }
        }
        assertTrue("the print service opens", storeOpened);
    }

    @Test
    public void anEmptyPrintFolderShowsItsEmptyState() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        signedIn(app, "PrintFolderTest");
        // The action is the package name plus ".intent.action.PRINT_FOLDER"; resolveActivity
        // returns the handler the manifest declares, which must be SelveTroActivity.
        Intent open = new Intent(app.getPackageName() + ".intent.action.PRINT_FOLDER");
        ComponentName target = open.resolveActivity(app.getPackageManager());
        assertEquals(SelveTroActivity.class.getName(), target.getClassName());
        SelveTroActivity folder = Robolectric.buildActivity(SelveTroActivity.class, open.setComponent(target)).setup().get();
        // Idles the main looper so fragment work posted during setup has run before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // For a new user the print folder has no photos, so the fragment under "main.fragment"
        // must be the empty-state one.
        assertTrue(folder.getSupportFragmentManager().findFragmentByTag("main.fragment") instanceof SelveTroEmptyStateFragment);
        TextView pick = folder.findViewById(R.id.selectPhotos);
        assertNotNull(pick);
        assertEquals(app.getString(R.string.print_folder_empty_state_select_photos), pick.getText().toString());
    }

    // Sets the phone profile and storage stats, creates a fresh store under the given name and
    // signs in a unique user. It then copies the uid, lcid, context token and short-lived token
    // into the component's AuthenticationStorage, so the app uses the same account as the clients.
    private ApplicationComponentImpl signedIn(WlSyncDrive app, String store) throws Exception {
        StartApp.phone();
        // Registers 1,000,000 blocks for "/", with 500,000 free and 500,000 available, so storage
        // checks see free space.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        clients = new AppCloudClients(app, AppCloudClients.freshStore(store));
        // The nanoTime suffix gives each sign-in a distinct user name.
        clients.signIn("printer" + System.nanoTime());
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setContextToken(clients.credentials.getContextToken());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());
        // The phone holds the app's account, as the provisioning made it.
        shadowOf(android.accounts.AccountManager.get(app)).addAccount(new android.accounts.Account(
                app.getString(R.string.nab_account_name), app.getString(R.string.nab_account_type)));
        return component;
    }

    /** A 120 x 90 photo. */
    private static byte[] photo() {
        // Fills a 120 x 90 ARGB_8888 bitmap with a single colour and encodes it as JPEG at quality
        // 90 into memory.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(120, 90, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff66aa33);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The photo's system attributes as the uploader gives them: its type (the cloud reads its size from the picture). */
    private static JsonArray system() {
        JsonArray system = new JsonArray();
        // Each name/value pair becomes one object, e.g. {"@name":"Mime-Type","$":"image/jpeg"};
        // the table holds a single pair here.
        for (String[] attribute : new String[][] {{"Mime-Type", "image/jpeg"}}) {
            JsonObject a = new JsonObject();
            a.addProperty("@name", attribute[0]);
            a.addProperty("$", attribute[1]);
            system.add(a);
        }
        return system;
    }
}
