package com.minonia.android.ui.application;

import belnolor.CastUserInfoDialog;
import belnolor.CastUserInfoDialogMembersInjector;
import dagger.android.AndroidInjector;

/**
 * Sets the label replacer of a CastUserInfoDialog, which applies it to the dialog's title when the layout is
 * inflated. No state is kept between calls.
 */
final class CastUserInfoDialogInjector implements AndroidInjector {
    private final ApplicationComponent component;

    CastUserInfoDialogInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A target of another type fails here with ClassCastException.
        CastUserInfoDialogMembersInjector.injectFontHelper((CastUserInfoDialog) instance,
                component.appLabelReplacerBinding.get());
    }
}
