/*
 * For each CastDialogFragment, returns a TbMembersInjector built from the shared
 * ApplicationComponent; the fragment is only null-checked.
 */
package com.minonia.android.ui.application;

import belnolor.CastDialogFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class TbInjectorFactory implements AndroidInjector.Factory<CastDialogFragment> {
    private final ApplicationComponent component;

    TbInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<CastDialogFragment> create(CastDialogFragment castDialogFragment) {
        Objects.requireNonNull(castDialogFragment);
        // Only the component is handed over, so a new injector is built on every call.
        return new TbMembersInjector(this.component);
    }
}
