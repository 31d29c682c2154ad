/*
 * A factory that returns a new PickerSongsActivityInjector for each PickerSongsActivity given to
 * create.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PickerSongsActivityBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    PickerSongsActivityBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Null and wrong types fail before construction; unlike the sibling factories, this one passes
     * the component as ApplicationComponent to the injector.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((PickerSongsActivity) obj);
        return new PickerSongsActivityInjector((ApplicationComponent) this.component);
    }
}
