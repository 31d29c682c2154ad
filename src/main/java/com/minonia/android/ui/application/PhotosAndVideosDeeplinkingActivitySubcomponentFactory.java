/*
 * Supplies the injector for PhotosAndVideosDeeplinkingActivity. create throws on a null activity
 * and otherwise returns a new injector holding the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class PhotosAndVideosDeeplinkingActivitySubcomponentFactory implements AndroidInjector.Factory<PhotosAndVideosDeeplinkingActivity> {
    private final ApplicationComponent component;

    PhotosAndVideosDeeplinkingActivitySubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(PhotosAndVideosDeeplinkingActivity activity) {
        // Only null is rejected here. The injector does not receive the activity until its inject
        // method is called.
        Objects.requireNonNull(activity);
        return new PhotosAndVideosDeeplinkingActivityInjector(component);
    }
}
