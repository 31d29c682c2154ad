package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity;
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivity;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's way from the launcher, through the app's own screens and the start command's host (the phone's
 * permission dialog and browser, the cloud service replacement): the splash, the permissions disclosure, the
 * get-started screen, whose account summary finds no signed-in user and opens the sign-in, the sign-in page, the
 * data classes of the first-run flow, after its Next the connecting screen that provisions the account, which
 * then opens the main screen; the main screen shows once the account's initial sync has run, and its photos tab shows
 * the photo the cloud held.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class})
public class LauncherToMainScreenTest {

    @After
    public void tearDown() {
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void launcherLeadsThroughSignInAndConnectingToTheMainScreen() throws Exception {
        java.io.File photo = new java.io.File(java.nio.file.Files.createTempDirectory("camera").toFile(), "IMG_0001.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        StartApp phone = GalleryJobsTest.phone("ann", photo);
        // The photos tab shows the photo the cloud held, which the initial sync listed; then back leaves the app.
        int[] photos = new int[1];
        phone.run(phone.intentFromProperties(), GalleryJobsTest.steps(phone, StartApp.signIn("ann", "tap:Navigation menu photos", "wait:2000",
                "check:0", "back"), main -> photos[0] = GalleryJobsTest.shownList(main).getAdapter().getItemCount()), 14);

        assertEquals(List.of(NabSplashLogoActivity.class, DisclosureActivity.class, NabSplashLogoActivity.class,
                AuthWebUiActivity.class, NabSplashLogoActivity.class, SignUpFlowStepDataClassesActivity.class,
                SplashConnectingActivity.class, BottomBarActivity.class), phone.shown.subList(0, Math.min(8, phone.shown.size())));
        // The main screen waits for the sign-in's auth, which ends only after the account's initial sync.
        assertEquals(Constants.AuthResponseStage.ALL_PASS, ScreenBindingsJobsTest.component().authControllerBinding.get().getAuthStage());
        assertTrue(photos[0] >= 1);
        // The connecting screen opened the main screen in a cleared task: nothing of the sign-in shows after it.
        assertEquals(BottomBarActivity.class, phone.shown.get(phone.shown.size() - 1));
    }
}
