/*
 * Returns a new TaggingEmbeddedSettingFragmentInjectorFactory on each get(), built from the
 * component's applicationComponentImpl field, so no two calls share one factory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class TaggingEmbeddedSettingFragmentInjectorFactoryProvider implements Provider<Object> {
     final ApplicationComponentImpl component;

    TaggingEmbeddedSettingFragmentInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new TaggingEmbeddedSettingFragmentInjectorFactory(component.applicationComponentImpl);
    }
}
