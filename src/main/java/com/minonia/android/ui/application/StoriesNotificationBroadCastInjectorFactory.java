/*
 * Produces a StoriesNotificationBroadCastInjector for a StoriesNotificationBroadCast receiver,
 * using the ApplicationComponent held since construction as the source of its dependencies.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.stories.notification.StoriesNotificationBroadCast;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class StoriesNotificationBroadCastInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    StoriesNotificationBroadCastInjectorFactory(ApplicationComponent appComponent) { this.component = appComponent; }

    @Override
    public AndroidInjector create(Object storiesNotificationBroadCast) {
        // Both checks run before the injector is built. A different type fails the cast, and null
        // fails requireNonNull with NullPointerException.
        Objects.requireNonNull((StoriesNotificationBroadCast)storiesNotificationBroadCast);
        return new StoriesNotificationBroadCastInjector(component);
    }
}
