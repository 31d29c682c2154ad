/*
 * Creates a member injector for an AutoRestoreActionFragment; the fragment is only type-checked,
 * never stored, and every injector returned works from the one ApplicationComponent held here.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

final class AutoRestoreActionFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    AutoRestoreActionFragmentInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // An argument of another type fails the cast with ClassCastException; null passes the cast
        // and is then rejected with NullPointerException.
        Objects.requireNonNull((AutoRestoreActionFragment) object);
        // A new injector is built on each create call.
        return new AutoRestoreActionFragmentInjector(this.component);
    }
}
