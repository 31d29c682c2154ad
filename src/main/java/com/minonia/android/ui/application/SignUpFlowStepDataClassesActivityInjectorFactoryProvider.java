/*
 * Builds a fresh SignUpFlowStepDataClassesActivityInjectorFactory on each get from the held
 * component's parentComponent, and leaves casting the Object result to the caller.
 */
package com.minonia.android.ui.application;

final class SignUpFlowStepDataClassesActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    SignUpFlowStepDataClassesActivityInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new SignUpFlowStepDataClassesActivityInjectorFactory(component.parentComponent);
    }
}
