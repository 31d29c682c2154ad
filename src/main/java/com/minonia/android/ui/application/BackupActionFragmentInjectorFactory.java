/*
 * Turns a BackupActionFragment into an injector: create throws NullPointerException on null and
 * ClassCastException on other types, then returns a new BackupActionFragmentInjector bound to the
 * stored component.
 */
package com.minonia.android.ui.application;

import java.util.Objects;

import com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment;
import dagger.android.AndroidInjector;

final class BackupActionFragmentInjectorFactory implements AndroidInjector.Factory
{
    private final ApplicationComponent component;

    BackupActionFragmentInjectorFactory(ApplicationComponent component) {
       this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object)
    {
        Objects.requireNonNull((BackupActionFragment) object);
        return new BackupActionFragmentInjector(component);
    }
}
