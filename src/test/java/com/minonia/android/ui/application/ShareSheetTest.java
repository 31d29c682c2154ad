package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minonia.android.share.ux.ShareSheetActivity;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.pcloud.android.syncdrive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import cloudservice.AppCloudClients;

/**
 * A photo the cloud holds, picked in the gallery and shared: the location warning lets the share go on, the share
 * sheet opens with the photo and its two ways (to an app, by link), and sharing to an app downloads the photo and
 * hands it to the system's app chooser.
 */
@RunWith(StartApp.PhoneRunner.class)
@Config(shadows = {WlSyncDriveStartTest.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class ShareSheetTest {

    private AppCloudClients clients;

    @Before
    public void setUp() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new CloudMessagesTest.HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void aPhotoIsSharedThroughTheSheetToAnotherApp() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("ShareSheetTest"));
        // The phone's storage is mounted and has room for the download.
        StartApp.phone();
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        String user = "sharer" + System.nanoTime();
        clients.signIn(user);
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setContextToken(clients.credentials.getContextToken());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());
        JsonArray system = new JsonArray();
        JsonObject mime = new JsonObject();
        mime.addProperty("@name", "Mime-Type");
        mime.addProperty("$", "image/jpeg");
        system.add(mime);
        byte[] photo = new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        JsonObject node = clients.cloud.store().storeFile(user, "Phone", "/Camera", "IMG_0001.jpg", photo, null, system,
                new JsonArray(), false);
        DescriptionItem item = syncedItem(component, "dv-node://" + user + ":Phone:" + node.get("nodeId").getAsString());

        // The gallery's share action with the photo picked.
        AppCompatActivity gallery = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        gallery.setTheme(R.style.AppTheme);
        component.shareProviderBinding.get().sendWithTargets(gallery, Collections.singletonList(item),
                new ListQueryDto("GALLERY"), false, false, "Photos", null);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.yes_remind_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sheetIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(ShareSheetActivity.class.getName(), sheetIntent.getComponent().getClassName());

        ShareSheetActivity sheet = Robolectric.buildActivity(ShareSheetActivity.class, sheetIntent).setup().get();
        View shareTo = sheet.findViewById(R.id.share_sheet_share_to);
        assertEquals(View.VISIBLE, shareTo.getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_sheet_share_via_link).getVisibility());
        shareTo.performClick();
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(sheet).getNextStartedActivity();
            chooser = started != null && Intent.ACTION_CHOOSER.equals(started.getAction()) ? started : null;
        }
        assertNotNull("the app chooser opens", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        try (java.io.InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertTrue(java.util.Arrays.equals(photo, in.readAllBytes()));
        }
        assertEquals(Activity.RESULT_FIRST_USER + 29, shadowOf(sheet).getResultCode());
    }

    /** The cloud's photo as the gallery lists it, once the phone's vault has synced the account. */
    static DescriptionItem syncedItem(ApplicationComponentImpl component, String address) throws Exception {
        component.clientSyncManagerFactoryBinding.get().createWithSyncType("", RequestSyncType.INITIAL).startSync();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (component.clientSyncManagerFactoryBinding.get().createDefault().countItems(Collections.emptySet(), Matcher.MATCH_ALL) > 0) {
                break;
            }
            Thread.sleep(20);
        }
        DescriptionItem item = new app.inject.clientsync.StoryDescriptionBuilder(component.clientSyncManagerFactoryBinding.get(),
                component.remoteDescriptionFactoryBinding.get(), component.queryTranslatorBinding.get(),
                component.fileNodeMapperBinding.get(), component.localThumbnailSourceBinding.get(),
                ApplicationProvider.getApplicationContext().getResources(), component.loggerBinding.get(),
                new app.localization.helper.LocalizedStringProvider(component.localizationManagerBinding.get()))
                .mapToDescriptionItem(address);
        assertNotNull("the vault lists " + address, item);
        return item;
    }
}
