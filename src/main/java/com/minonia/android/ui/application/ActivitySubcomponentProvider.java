package com.minonia.android.ui.application;

/**
 * Despite its name, this supplies MusicSubcomponentFactory instances.
 */
final class ActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    ActivitySubcomponentProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // A new factory on every call, built from component.applicationComponentImpl.
        return new MusicSubcomponentFactory(component.applicationComponentImpl);
    }
}
