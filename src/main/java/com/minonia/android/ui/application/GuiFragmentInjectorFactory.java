/*
 * Dagger-android factory for RestoreScannerFragment that returns the general
 * BaseFragmentMembersInjector, not a fragment-specific one, bound to the shared
 * ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.RestoreScannerFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class GuiFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    GuiFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Any other type throws ClassCastException and null throws NullPointerException; nothing
        // from the fragment reaches the returned injector.
        Objects.requireNonNull((RestoreScannerFragment) obj);
        return new BaseFragmentMembersInjector(this.component);
    }
}
