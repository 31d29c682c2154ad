/*
 * Builds the injector for FlashbackRegenerateBroadcast. create checks only that the broadcast is
 * non-null and returns a new injector tied to the shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.flashbacks.FlashbackRegenerateBroadcast;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class FlashbackRegenerateBroadcastSubcomponentFactory implements AndroidInjector.Factory<FlashbackRegenerateBroadcast> {
    private final ApplicationComponent component;

    FlashbackRegenerateBroadcastSubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(FlashbackRegenerateBroadcast broadcast) {
        // The broadcast is not kept. A null argument throws a NullPointerException before any
        // injector is built.
        Objects.requireNonNull(broadcast);
        return new FlashbackRegenerateBroadcastMembersInjector(component);
    }
}
