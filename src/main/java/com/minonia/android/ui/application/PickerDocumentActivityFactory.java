/*
 * Returns a PickerDocumentActivityInjector for a PickerDocumentActivity once the instance passes
 * the type and null check.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PickerDocumentActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    PickerDocumentActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Other types throw ClassCastException and null throws NullPointerException. The component
        // is then passed on as an ApplicationComponent, and the activity itself is not passed.
        Objects.requireNonNull((PickerDocumentActivity) instance);
        return new PickerDocumentActivityInjector((ApplicationComponent) this.component);
    }
}
