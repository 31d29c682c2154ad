/*
 * Creates the injector for an AccountAuthenticatorService after checking the instance's type and
 * that it is not null. The injector holds only the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class AccountAuthenticatorServiceFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    AccountAuthenticatorServiceFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException and null throws NullPointerException, so no
        // injector is made for bad input.
        Objects.requireNonNull((AccountAuthenticatorService) instance);
        return new AccountAuthenticatorServiceInjector(this.component);
    }
}
