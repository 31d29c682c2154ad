package com.minonia.android.ui.application;

import app.prisadex.PrisaDexDialog;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for PrisaDexDialog. The dialog passed in is only null-checked and
 * never kept.
 */
final class JoInjectorFactory2 implements AndroidInjector.Factory<PrisaDexDialog> {
    private final ApplicationComponent component;

    JoInjectorFactory2(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<PrisaDexDialog> create(PrisaDexDialog prisaDexDialog) {
        // A null dialog fails here with NullPointerException before any injector exists.
        Objects.requireNonNull(prisaDexDialog);
        return new IFieldMembersInjector(this.component);
    }
}
