/*
 * Supplies the injector for Id3Activity. Each create call checks that the activity is non-null and
 * returns a new injector over the shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.Id3Activity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class Id3ActivitySubcomponentFactory implements AndroidInjector.Factory<Id3Activity> {
    private final ApplicationComponent component;

    Id3ActivitySubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Id3Activity activity) {
        // Fails fast on null; the activity itself is not stored.
        Objects.requireNonNull(activity);
        return new Id3ActivityMembersInjector(component);
    }
}
