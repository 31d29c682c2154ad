/*
 * Sets the members of an AccountAuthenticatorService through the static helpers of
 * AccountAuthenticatorService_MembersInjector, taking each value from the shared component. Every
 * argument but one is fetched with get() at inject time.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import dagger.android.AndroidInjector;

final class AccountAuthenticatorServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    AccountAuthenticatorServiceInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Instances of any other type fail this cast with ClassCastException. A null instance
        // passes the cast and reaches the helpers as null.
        AccountAuthenticatorService accountAuthenticatorService = (AccountAuthenticatorService) instance;
        AccountAuthenticatorService_MembersInjector.injectMLog(accountAuthenticatorService, this.component.utilProvider.get());
        AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(accountAuthenticatorService, this.component.modelUtilSecondProvider.get());
        // selectionHelper is passed without get(), unlike the other arguments, so the service
        // receives that field's object rather than a value taken from it.
        AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(accountAuthenticatorService, this.component.selectionHelper);
        AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(accountAuthenticatorService, this.component.androidAccountHelperProvider.get());
        AccountAuthenticatorService_MembersInjector.injectNabSyncManager(accountAuthenticatorService, this.component.contactSyncServiceProvider.get());
        AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(accountAuthenticatorService, this.component.sharedPreferenceStoreProvider.get());
        AccountAuthenticatorService_MembersInjector.injectUsageManager(accountAuthenticatorService, this.component.analyticsEventProvider.get());
    }
}
