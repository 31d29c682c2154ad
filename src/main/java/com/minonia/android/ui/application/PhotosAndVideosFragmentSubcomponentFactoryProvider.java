/*
 * Each get() call returns a new PhotosAndVideosFragmentSubcomponentFactory, built from the held
 * component's own component field rather than from the wrapper.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PhotosAndVideosFragmentSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    PhotosAndVideosFragmentSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new PhotosAndVideosFragmentSubcomponentFactory(component.component);
    }
}
