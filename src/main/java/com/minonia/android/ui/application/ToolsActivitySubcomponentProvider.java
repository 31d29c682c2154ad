/*
 * A javax.inject Provider whose get returns a new ToolsActivitySubcomponentFactory on each call,
 * built from the component's applicationComponentImpl field.
 */
package com.minonia.android.ui.application;

final class ToolsActivitySubcomponentProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    ToolsActivitySubcomponentProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ToolsActivitySubcomponentFactory(component.applicationComponentImpl);
    }
}
