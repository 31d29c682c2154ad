/*
 * A factory that returns a fresh ListActivityInjector sharing this component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ListActivityBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ListActivityBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * A non-ListActivity argument fails the cast and null fails requireNonNull; the activity is
     * only checked, not stored.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((ListActivity) obj);
        return new ListActivityInjector(this.component);
    }
}
