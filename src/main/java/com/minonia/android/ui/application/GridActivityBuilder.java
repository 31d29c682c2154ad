/*
 * A factory that returns a fresh GridActivityInjector sharing this component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class GridActivityBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    GridActivityBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * A non-GridActivity argument fails the cast and null fails requireNonNull; the activity is
     * only checked, not stored.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((GridActivity) obj);
        return new GridActivityInjector(this.component);
    }
}
