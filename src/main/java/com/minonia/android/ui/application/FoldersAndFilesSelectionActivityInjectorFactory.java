/*
 * Makes the injector for a FoldersAndFilesSelectionActivity. The cast rejects other types with
 * ClassCastException and requireNonNull rejects null, but only the component reaches the injector,
 * not the activity itself.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class FoldersAndFilesSelectionActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    FoldersAndFilesSelectionActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object l) {
        Objects.requireNonNull((FoldersAndFilesSelectionActivity) l);
        return new FoldersAndFilesSelectionActivityMembersInjector(component);
    }
}
