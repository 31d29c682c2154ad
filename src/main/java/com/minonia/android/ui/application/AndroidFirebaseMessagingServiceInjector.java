/*
 * Fills the two dependency fields of an AndroidFirebaseMessagingService with values from the
 * shared ApplicationComponent's providers when inject is called on the service instance.
 */
package com.minonia.android.ui.application;

import com.minonia.android.push.messaging.AndroidFirebaseMessagingService;
import dagger.android.AndroidInjector;

final class AndroidFirebaseMessagingServiceInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object service) {
        // Any argument that is not an AndroidFirebaseMessagingService throws ClassCastException
        // here, before any field is written.
        AndroidFirebaseMessagingService actual = (AndroidFirebaseMessagingService) service;
        actual.log = this.component.logImplProvider.get();
        actual.firebaseMessagingUtils = this.component.messagingDispatcherProvider.get();
    }

    AndroidFirebaseMessagingServiceInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
