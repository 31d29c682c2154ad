/*
 * Creates a SignUpFlowStepDataClassesActivityInjector bound to the stored component. The argument
 * must be a non-null SignUpFlowStepDataClassesActivity, or the cast or requireNonNull throws;
 * otherwise it is ignored.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SignUpFlowStepDataClassesActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SignUpFlowStepDataClassesActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((SignUpFlowStepDataClassesActivity) obj);
        return new SignUpFlowStepDataClassesActivityInjector(this.component);
    }
}
