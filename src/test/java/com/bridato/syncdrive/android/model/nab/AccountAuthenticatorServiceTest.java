package com.bridato.syncdrive.android.model.nab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.minonia.android.ui.application.WlSyncDriveStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The authenticator of the app's account confirms its credentials from the app's own sign-in state: while the app
 * holds its account and has not logged out, and for the app's own account only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class AccountAuthenticatorServiceTest {

    @Test
    public void credentialsAreConfirmedWhileSignedInWithTheAppsAccount() {
        AccountAuthenticatorService service = Robolectric.buildService(AccountAuthenticatorService.class).create().get();
        AccountAuthenticatorService.Authenticator authenticator = service.new Authenticator(service);
        Account account = service.androidAccountHelper.buildAccount();

        // Before the sign-in adds the account, nothing is confirmed.
        assertFalse(confirmed(authenticator, account));

        // Signed in: the sign-in added the account and cleared the logged-out flag.
        assertTrue(service.androidAccountHelper.addAccount());
        service.preferencesEndPointImpl.putBoolean("logged_out", false);
        assertTrue(confirmed(authenticator, account));
        assertFalse("another account type", confirmed(authenticator, new Account(account.name, "com.example.other")));

        // Logged out.
        service.preferencesEndPointImpl.putBoolean("logged_out", true);
        assertFalse(confirmed(authenticator, account));
    }

    private static boolean confirmed(AccountAuthenticatorService.Authenticator authenticator, Account account) {
        return authenticator.confirmCredentials(null, account, null).getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
    }
}
