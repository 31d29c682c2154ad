/*
 * Builds a FlashbacksDetailFragmentInjector for a ServerFlashbacksDetailFragment from the stored
 * component. The fragment is only type- and null-checked, throwing ClassCastException or
 * NullPointerException respectively, and it is not passed on.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.flashbacks.views.ServerFlashbacksDetailFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ServerFlashbacksDetailFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ServerFlashbacksDetailFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((ServerFlashbacksDetailFragment) instance);
        return new FlashbacksDetailFragmentInjector(this.component);
    }
}
