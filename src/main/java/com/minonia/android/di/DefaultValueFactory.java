/*
 * Returns either the boxed Integer 1 (selector 0) or a new DefaultHelper (any other selector),
 * after checking that the module is non-null. It takes no provider, so nothing is read from other
 * bindings.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import app.feature.DefaultHelper;

import java.util.Objects;

public final class DefaultValueFactory implements dagger.internal.Factory {
    public final int selector;
    private final AppModule module;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Objects.requireNonNull(module);
                return 1;
            default:
                AppModule appModule = this.module;
                Objects.requireNonNull(appModule);
                return new DefaultHelper();
        }
    }

    public DefaultValueFactory(AppModule module, int selector) {
        this.selector = selector;
        this.module = module;
    }
}
