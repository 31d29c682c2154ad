/*
 * Makes the member injector for a ContactSnapshotFoundActivity. create checks the argument's type
 * and that it is not null, then returns a new ContactSnapshotFoundActivityInjector built from the
 * ApplicationComponent alone.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ContactSnapshotFoundActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    ContactSnapshotFoundActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        ContactSnapshotFoundActivity contactSnapshotFoundActivity = (ContactSnapshotFoundActivity) object;
        // A null argument throws NullPointerException here. The returned injector does not keep
        // this activity.
        Objects.requireNonNull(contactSnapshotFoundActivity);
        return new ContactSnapshotFoundActivityInjector(appComponent);
    }
}
