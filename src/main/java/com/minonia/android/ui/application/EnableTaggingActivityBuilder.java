/*
 * A factory that hands back a new EnableTaggingActivityInjector, tied to the shared component,
 * each time create is called.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class EnableTaggingActivityBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    EnableTaggingActivityBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * A wrong type throws ClassCastException at the cast and null throws NullPointerException; the
     * activity itself is not passed on.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((EnableTaggingActivity) obj);
        return new EnableTaggingActivityInjector(this.component);
    }
}
