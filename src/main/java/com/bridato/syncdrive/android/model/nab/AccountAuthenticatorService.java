/*
 * Gives the system account manager an authenticator for the app's account type. The service builds
 * one Authenticator in onCreate and hands out its binder only for the authenticator action.
 * addAccount first checks the caller's uid with isTrustedCaller and then asks AndroidAccountHelper
 * for the account. confirmCredentials combines the helper's state with the shared preference
 * store. Each remaining operation answers with a fixed bundle, most of them through error.
 */
package com.bridato.syncdrive.android.model.nab;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import account3.AndroidAccountHelper;

import app.contacts.sync2.ContactSyncService;
import app.features.UsageProvider;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;

import preferences.SharedPreferenceStore;

/**
 * The authenticator of the app's own account type, the account that carries the contacts sync
 * ({@link AndroidAccountHelper} adds and removes it). Only this app may add the account; it has no password
 * and no auth tokens, so credential requests are answered with an error; its credentials are confirmed from the app's
 * own sign-in state.
 */
public class AccountAuthenticatorService extends InjectedService {
    private static final String TAG = "AccountAuthenticatorService";

    /**
     * The injected collaborators are package-private so that
     * AccountAuthenticatorService_MembersInjector, in the same package, can assign them directly.
     */
    Logger mLog;
    AppInfoProvider mPackageNameHelper;
    /**
     * A provider rather than a verifier: a SignatureVerifier is fetched only when isTrustedCaller
     * gets past the own-uid check and finds packages for the uid.
     */
    javax.inject.Provider<SignatureVerifier> mPackageSignatureHelperProvider;
    AndroidAccountHelper androidAccountHelper;
    ContactSyncService nabSyncManager;
    SharedPreferenceStore preferencesEndPointImpl;
    UsageProvider usageManager;

    /**
     * Null until onCreate; onBind dereferences it, so it relies on onCreate having run first.
     */
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Authenticator keeps only the context; its methods read the injected fields when they
        // are called, not when it is built.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any other action, or a null intent, gets a null binder, so nothing can bind to this
        // service except through the account manager's authenticator action.
        if (intent != null && AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction())) {
            return authenticator.getIBinder();
        }
        return null;
    }

    /**
     * True when the calling uid belongs to this app or to a package signed with this app's key.
     */
    boolean isTrustedCaller(int callerUid) {
        // The app's own uid is accepted without a package lookup.
        if (callerUid == android.os.Process.myUid()) {
            return true;
        }
        PackageManager packageManager = getPackageManager();
        String[] packages = packageManager.getPackagesForUid(callerUid);
        // An unknown uid has no packages and is refused.
        if (packages == null) {
            return false;
        }
        SignatureVerifier verifier = mPackageSignatureHelperProvider.get();
        // Several packages can share one uid, so each is checked; the first match returns true.
        for (String packageName : packages) {
            if (mPackageNameHelper.getPackageName().equals(packageName)) {
                return true;
            }
            try {
                android.content.pm.Signature[] signatures =
                        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                // Only the first signature of a package is compared. A null or empty signature
                // array skips the package.
                if (signatures != null && signatures.length > 0 && verifier.matchesSignature(signatures[0].toByteArray())) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that vanished is logged and the loop moves on to the next one.
                mLog.d(TAG, "caller package not found: %s", packageName);
            }
        }
        return false;
    }

    /**
     * A bundle holding KEY_ERROR_CODE and KEY_ERROR_MESSAGE is reported to the requester as a
     * failure of the operation.
     */
    static Bundle error(int code, String message) {
        Bundle result = new Bundle();
        result.putInt(AccountManager.KEY_ERROR_CODE, code);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        return result;
    }

    /**
     * An inner class so that its methods reach the service's injected fields and isTrustedCaller.
     */
    final class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                String[] requiredFeatures, Bundle options) {
            // A caller uid in the options takes priority; without options, or without that key,
            // the Binder's calling uid is used.
            int callerUid = options == null ? Binder.getCallingUid()
                    : options.getInt(AccountManager.KEY_CALLER_UID, Binder.getCallingUid());
            if (!isTrustedCaller(callerUid)) {
                mLog.w(TAG, "addAccount refused for uid %d", callerUid);
                return error(AccountManager.ERROR_CODE_BAD_REQUEST, "The account is added by the app only");
            }
            // An existing account is returned as it is, without adding. If none exists and
            // addAccount returns false, the request fails.
            if (androidAccountHelper.hasAccount() || androidAccountHelper.addAccount()) {
                Account account = androidAccountHelper.buildAccount();
                Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                return result;
            }
            return error(AccountManager.ERROR_CODE_BAD_REQUEST, "The account could not be added");
        }

        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) {
            // Removal is never refused.
            mLog.d(TAG, "account removal allowed for %s", account.type);
            Bundle result = new Bundle();
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            return result;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return error(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "The account has no properties");
        }

        /**
         * Confirmed while the app is signed in with this account: it is the app's own account, the app holds it, and
         * the app has not logged out since (the sign-in clears the "logged_out" flag of the cloud preferences, the
         * log-out sets it).
         */
        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            // All three must hold. The account comparison comes first, so a foreign account is
            // answered false without reading the helper or the preferences. For example, the app's
            // own account with logged_out set gives false.
            boolean signedIn = androidAccountHelper.buildAccount().equals(account) && androidAccountHelper.hasAccount()
                    && !preferencesEndPointImpl.getBoolean("logged_out");
            mLog.d(TAG, "confirmCredentials(%s): %b", account.type, signedIn);
            Bundle result = new Bundle();
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, signedIn);
            return result;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                Bundle options) {
            return error(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "The account has no auth tokens");
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            // The token type itself serves as its label.
            return authTokenType;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                Bundle options) {
            return error(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "The account has no credentials");
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            Bundle result = new Bundle();
            // True only when no feature is asked for. A request for features {"x"} gives false.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
            return result;
        }
    }
}
