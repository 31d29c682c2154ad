package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialog;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for a SslErrorDialog from the shared application component.
 */
final class SslErrorDialogSubcomponentFactory implements AndroidInjector.Factory<SslErrorDialog> {
    private final ApplicationComponent component;

    SslErrorDialogSubcomponentFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<SslErrorDialog> create(final SslErrorDialog instance) {
        // A null target fails here; the instance is only checked, the injector keeps the component alone.
        Objects.requireNonNull(instance);
        return (AndroidInjector<SslErrorDialog>) (AndroidInjector<?>) new SslErrorDialogMembersInjector(component);
    }
}
