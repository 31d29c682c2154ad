package com.minonia.android.ui.application;

import app.prisadex.PrisaDexDialog;
import dagger.android.AndroidInjector;

/**
 * Sets the contacts sync service of a PrisaDexDialog. No state is kept between calls.
 */
final class IFieldMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    IFieldMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A target of another type fails here with ClassCastException.
        ((PrisaDexDialog) instance).nabSyncManager = component.contactSyncServiceBinding.get();
    }
}
