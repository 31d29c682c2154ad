/*
 * Writes each injected dependency of AccountAuthenticatorService through one static method per
 * field. Each method assigns the package-private field directly and does no check, so a null
 * argument leaves that field null.
 */
package com.bridato.syncdrive.android.model.nab;

import account3.AndroidAccountHelper;

import app.contacts.sync2.ContactSyncService;
import app.features.UsageProvider;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.util.Logger;

import preferences.SharedPreferenceStore;

/**
 * Static setters for the injected members of {@link AccountAuthenticatorService}.
 */
public final class AccountAuthenticatorService_MembersInjector {
    /**
     * Private, so the class is never instantiated; only its static methods are used.
     */
    private AccountAuthenticatorService_MembersInjector() {
    }

    public static void injectMLog(AccountAuthenticatorService instance, Logger log) {
        instance.mLog = log;
    }

    public static void injectMPackageNameHelper(AccountAuthenticatorService instance, AppInfoProvider packageNameHelper) {
        instance.mPackageNameHelper = packageNameHelper;
    }

    public static void injectMPackageSignatureHelperProvider(AccountAuthenticatorService instance,
            javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider) {
        // The provider itself is stored here; a SignatureVerifier is obtained from it later,
        // inside isTrustedCaller.
        instance.mPackageSignatureHelperProvider = packageSignatureHelperProvider;
    }

    public static void injectAndroidAccountHelper(AccountAuthenticatorService instance, AndroidAccountHelper helper) {
        instance.androidAccountHelper = helper;
    }

    public static void injectNabSyncManager(AccountAuthenticatorService instance, ContactSyncService nabSyncManager) {
        instance.nabSyncManager = nabSyncManager;
    }

    public static void injectPreferencesEndPointImpl(AccountAuthenticatorService instance, SharedPreferenceStore preferences) {
        instance.preferencesEndPointImpl = preferences;
    }

    public static void injectUsageManager(AccountAuthenticatorService instance, UsageProvider usageManager) {
        instance.usageManager = usageManager;
    }
}
