/*
 * Builds the injector for PwaView instances. create turns away null or non-PwaView arguments and
 * returns a new PwaViewMembersInjector given the component unchanged, without the
 * ApplicationComponent cast that most factories here apply.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PwaViewSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    PwaViewSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        Objects.requireNonNull((PwaView) instance);
        return new PwaViewMembersInjector(component);
    }
}
