package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;

import java.util.Map;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import cloudservice.AppCloudClients;
import startup.StartUpController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash screen's first account summary request, made as the splash screen makes it once the
 * configuration is downloaded (the component's start-up controller), after a web sign-in and from
 * a fresh engine: it runs through the NAB service handler, the sync manager's account summary
 * operation, the engine's token call and account request against the cloud service, and gives the
 * signed-in user's sign-up object: the free plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class SplashAccountSummaryTest {

    private AppCloudClients clients;

    /** The token cipher's key store, as SlideshowPlaylistCloudTest gives it to this host. */
    @org.junit.Before
    public void setUp() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new SlideshowPlaylistCloudTest.HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void firstSplashAccountSummaryGivesTheFreePlan() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("SplashAccountSummaryTest"));
        clients.signIn("ann");
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        // The app's credentials as the web sign-in leaves them.
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());

        final Object[] answer = new Object[1];
        StartUpController controller = component.startUpControllerBinding.get();
        controller.attach(new StartUpController.StartUpListener() {
            @Override
            public void setInitialSetup() {
            }

            @Override
            public void showLoginActivity(String message) {
                answer[0] = new NabException(message, -1);
            }

            @Override
            public void showNetworkErrorDialog() {
            }

            @Override
            public void handlePostAccountSummary(Map<String, Object> result) {
                answer[0] = result;
            }

            @Override
            public void handleAnyNabExceptionAndDisplayErrorMessage(NabException exception) {
                answer[0] = exception;
            }
        });
        controller.onConfigDownloaded();
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (answer[0] instanceof NabException) {
            NabException failure = (NabException) answer[0];
            assertNull("the call failed: " + failure.getErrorCode() + " " + failure.getMessage(), failure);
        }
        assertNotNull("no answer to the account summary request", answer[0]);

        @SuppressWarnings("unchecked")
        SignUpObject signUp = component.vzNabUtilBinding.get()
                .getSignupObjectOnPostAccountSummary((Map<String, Object>) answer[0]);
        assertNotNull(signUp);
        assertEquals("free", signUp.featureCode);
        // A fresh account, which no device has provisioned yet (no end point).
        assertTrue(signUp.needProvision);
        assertEquals(1, signUp.features.size());
        assertEquals(5120, signUp.getExistingFeature().getQuota());
        // The engine's session has the configuration's WSG address, and its token call left the
        // account's own NAB token in place of the sign-in's access token.
        assertEquals(clients.cloud.addresses().get("wsg_connection_url"),
                app.getSharedPreferences("system_session", 0).getString("wsg_connection_url", null));
        assertNotEquals(clients.credentials.getShortLivedToken(), component.tokenStoreBinding.get().getNabToken());
        assertNotNull(component.tokenStoreBinding.get().getNabToken());
    }
}
