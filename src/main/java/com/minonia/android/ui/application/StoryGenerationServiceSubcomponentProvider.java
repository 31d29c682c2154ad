/*
 * A javax.inject Provider whose get returns a new StoryGenerationServiceSubcomponentFactory per
 * call, built from the component's applicationComponentImpl field rather than the component
 * itself.
 */
package com.minonia.android.ui.application;

final class StoryGenerationServiceSubcomponentProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    StoryGenerationServiceSubcomponentProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new StoryGenerationServiceSubcomponentFactory(component.applicationComponentImpl);
    }
}
