package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the injected fields of a AlbumDetailsDialogFragment from the application component. Any other instance type fails the
 * cast with ClassCastException before a field is set.
 */
final class DialogFactoryMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    DialogFactoryMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        app.ui.details.AlbumDetailsDialogFragment target = (app.ui.details.AlbumDetailsDialogFragment) instance;
        // Fields of this version of the fragment that nothing above sets.
        target.dialogFactory = this.component.dialogFactoryBinding.get();
        target.detailsViewModel = this.component.fileDetailsDialogBinding.get();
    }
}
