/*
 * Every get call returns a new RestoreSetDefaultSmsAppQuestionActivityInjectorFactory. It is built
 * from parentComponent, which is read from the held component at that moment, and handed back as
 * Object.
 */
package com.minonia.android.ui.application;

final class RestoreSetDefaultSmsAppQuestionActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    RestoreSetDefaultSmsAppQuestionActivityInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new RestoreSetDefaultSmsAppQuestionActivityInjectorFactory(component.parentComponent);
    }
}
