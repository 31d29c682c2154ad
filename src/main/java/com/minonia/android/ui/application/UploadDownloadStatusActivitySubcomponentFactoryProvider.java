/*
 * Each get call returns a new UploadDownloadStatusActivitySubcomponentFactory built from the held
 * component's applicationComponent field; no factory is cached or reused between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class UploadDownloadStatusActivitySubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    UploadDownloadStatusActivitySubcomponentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new UploadDownloadStatusActivitySubcomponentFactory(component.applicationComponent);
    }
}
