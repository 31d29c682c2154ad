/*
 * Returns a ServerFlashbacksFragmentMembersInjector built from the shared component once the
 * fragment instance is checked.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ServerFlashbacksFragmentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ServerFlashbacksFragmentFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Other types fail the cast and null fails requireNonNull. The fragment is discarded
        // afterwards, since the injector is made from the component alone.
        Objects.requireNonNull((ServerFlashbacksFragment) instance);
        return new ServerFlashbacksFragmentMembersInjector(this.component);
    }
}
