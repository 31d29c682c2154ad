/*
 * Injects a PlaceholderConsumer by passing it the value of provideAppLabelHolderProvider through
 * PlaceholderConsumerMembersInjector; the provider is resolved anew on each inject call.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import placeholder.PlaceholderConsumer;
import placeholder.PlaceholderConsumerMembersInjector;

final class PlaceholderConsumerInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PlaceholderConsumerInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // A non-PlaceholderConsumer argument throws ClassCastException before the provider is
        // asked for a value.
        PlaceholderConsumerMembersInjector.injectPlaceholderHelper(
                (PlaceholderConsumer) instance,
                component.provideAppLabelHolderProvider.get()
        );
    }
}
