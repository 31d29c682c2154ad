package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import account3.AndroidAccountHelper;
import app.contacts.sync2.ContactSyncService;
import app.features.UsageProvider;
import preferences.SharedPreferenceStore;

/**
 * Sets an AccountAuthenticatorService's members through the static _MembersInjector methods rather
 * than by direct field writes.
 */
final class AccountAuthenticatorServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    AccountAuthenticatorServiceInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other instance type fails this cast before any member is set.
        AccountAuthenticatorService accountAuthenticatorService = (AccountAuthenticatorService) instance;
        AccountAuthenticatorService_MembersInjector.injectMLog(accountAuthenticatorService, (Logger) this.component.utilProvider.get());
        AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(accountAuthenticatorService, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        // selectionHelper is passed as a provider, not resolved here. The service obtains its
        // value later through get().
        AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(accountAuthenticatorService, this.component.selectionHelper);
        AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(accountAuthenticatorService, (AndroidAccountHelper) this.component.androidAccountHelperProvider.get());
        AccountAuthenticatorService_MembersInjector.injectNabSyncManager(accountAuthenticatorService, (ContactSyncService) this.component.contactSyncServiceProvider.get());
        AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(accountAuthenticatorService, (SharedPreferenceStore) this.component.sharedPreferenceStoreProvider.get());
        // Each cast must match the parameter type of its inject method. A binding of another type
        // fails here with ClassCastException.
        AccountAuthenticatorService_MembersInjector.injectUsageManager(accountAuthenticatorService, (UsageProvider) this.component.analyticsEventProvider.get());
    }
}
