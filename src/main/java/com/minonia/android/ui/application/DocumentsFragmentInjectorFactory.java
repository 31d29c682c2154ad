/*
 * Builds the injector for a DocumentsFragment from the application component it was constructed
 * with.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.DocumentsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class DocumentsFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    DocumentsFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // Fails fast on null or on an instance of another type; the returned injector is built
        // from the component alone, not from this fragment.
        Objects.requireNonNull((DocumentsFragment) instance);
        return new DocumentsFragmentInjector((ApplicationComponent) this.component);
    }
}
