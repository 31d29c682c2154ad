package com.minonia.android.ui.application;

import static org.junit.Assert.assertNull;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A signed-in user whose session the cloud no longer knows (its refresh token revoked, its access token with it):
 * the app's token refresh, which goes out without an access token, is answered 401; the answer reaches the app's
 * sign-in handler and the authentication ends without a token, instead of the HTTP client's authenticator throwing
 * on the missing Authorization header.
 */
@RunWith(StartApp.PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowPlayServices.class, StartApp.ShadowSecurityProvider.class,
        StartApp.ShadowServiceBinding.class, PhoneStores.ShadowMediaScanner.class, PhoneSyncFramework.class})
public class TokenRefreshTest {

    @After
    public void tearDown() {
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void aRefusedTokenRefreshEndsTheAuthenticationWithoutAToken() throws Exception {
        StartApp phone = new StartApp();
        StartApp.phone();
        phone.startCloud();
        phone.run(phone.intentFromProperties(), new ArrayDeque<>(Arrays.asList(StartApp.signIn("revoked" + System.nanoTime(), "wait:2000"))), 14);

        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        AuthenticationStorage session = component.authenticationStorageBinding.get();
        session.setContextToken("rt-revoked");
        session.setShortLivedToken("at-revoked");
        // On a background thread, as the app's network calls run.
        Object token = CompletableFuture.supplyAsync(() -> ((auth2.AtpAuthenticationManager) component.authSessionBinding.get()).authenticate(true, true))
                .get(30, TimeUnit.SECONDS);
        assertNull(token);
    }
}
