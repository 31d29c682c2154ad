/*
 * Makes the injector for one SourcesSelectionActivity. A wrong type fails at the cast and null
 * fails at requireNonNull, and the checked activity is passed with the component into
 * SourcesSelectionInjector.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.melvilin.view.SourcesSelectionActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SourcesSelectionActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    SourcesSelectionActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        Objects.requireNonNull((SourcesSelectionActivity) activity);
        return new SourcesSelectionInjector(component, (SourcesSelectionActivity) activity);
    }
}
