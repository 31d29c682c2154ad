/*
 * Supplies the injector for a FontTextView. create returns a new FontTextViewInjector that is
 * built from the component alone.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class FontTextViewInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    FontTextViewInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast and null check reject bad arguments. The view is not kept by the returned
        // injector.
        Objects.requireNonNull((FontTextView) obj);
        return new FontTextViewInjector(this.component);
    }
}
