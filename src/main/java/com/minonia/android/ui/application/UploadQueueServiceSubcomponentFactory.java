/*
 * Creates the member injector for the upload queue's service, bound to the component held since
 * construction.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for the upload queue's service (nested in UploadQueue).
 */
final class UploadQueueServiceSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    UploadQueueServiceSubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A null instance throws NullPointerException and any other type throws
        // ClassCastException. The service itself is not kept.
        Objects.requireNonNull((UploadQueue.UploadQueueService) instance);
        return new UploadQueueServiceMembersInjector(component);
    }
}
