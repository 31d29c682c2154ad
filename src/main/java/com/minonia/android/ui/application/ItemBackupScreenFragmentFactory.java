/*
 * Checks for an ItemBackupScreenFragment, then returns a ListFragmentMembersInjector built from
 * the shared component alone.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.ItemBackupScreenFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ItemBackupScreenFragmentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ItemBackupScreenFragmentFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException and null throws NullPointerException. The
        // fragment itself is not kept by the injector.
        Objects.requireNonNull((ItemBackupScreenFragment) instance);
        return new ListFragmentMembersInjector(this.component);
    }
}
