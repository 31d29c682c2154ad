/*
 * Creates a SelteVexActivityMembersInjector for a SelteVexActivity, giving it only the shared
 * component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.seltevex.ui.SelteVexActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SelteVexActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SelteVexActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast throws ClassCastException for other types and requireNonNull throws
        // NullPointerException for null. The instance is not handed on.
        Objects.requireNonNull((SelteVexActivity) instance);
        return new SelteVexActivityMembersInjector(this.component);
    }
}
