/*
 * Supplies a new FlashbackRegenerateBroadcastSubcomponentFactory on each get() call, built from
 * the component field of the ApplicationComponentImpl passed in at construction.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FlashbackRegenerateBroadcastSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    FlashbackRegenerateBroadcastSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new FlashbackRegenerateBroadcastSubcomponentFactory(this.component.component);
    }
}
