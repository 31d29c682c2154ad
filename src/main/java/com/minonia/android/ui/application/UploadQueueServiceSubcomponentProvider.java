/*
 * A javax.inject Provider whose get returns a new UploadQueueServiceSubcomponentFactory on each
 * call, built from the component's applicationComponentImpl field.
 */
package com.minonia.android.ui.application;

final class UploadQueueServiceSubcomponentProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    UploadQueueServiceSubcomponentProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new UploadQueueServiceSubcomponentFactory(component.applicationComponentImpl);
    }
}
