/*
 * Makes the member injector for an AndroidFirebaseMessagingService. create casts its argument to
 * that service type, rejects null, and returns a new AndroidFirebaseMessagingServiceInjector that
 * holds only the shared ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class AndroidFirebaseMessagingServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    AndroidFirebaseMessagingServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        // An argument of another type throws ClassCastException here, while null passes the cast
        // and is stopped by requireNonNull.
        AndroidFirebaseMessagingService androidFirebaseMessagingService = (AndroidFirebaseMessagingService) object;
        Objects.requireNonNull(androidFirebaseMessagingService);
        return new AndroidFirebaseMessagingServiceInjector(appComponent);
    }
}
