package com.minonia.android.ui.application;

import app.analytics3.PrintServiceAnalyticsReceiver;
import app.analytics3.PrintServiceAnalyticsReceiverMembersInjector;
import dagger.android.AndroidInjector;

/**
 * Sets the event mapping, logger and analytics of a PrintServiceAnalyticsReceiver. No state is kept between
 * calls.
 */
final class PrintServiceAnalyticsReceiverInjector implements AndroidInjector<Object> {
    private final ApplicationComponentImpl component;

    PrintServiceAnalyticsReceiverInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A target of another type fails here with ClassCastException.
        PrintServiceAnalyticsReceiver receiver = (PrintServiceAnalyticsReceiver) instance;
        PrintServiceAnalyticsReceiverMembersInjector.injectEventMapping(receiver, component.eventMappingBinding.get());
        PrintServiceAnalyticsReceiverMembersInjector.injectLogger(receiver, component.loggerBinding.get());
        PrintServiceAnalyticsReceiverMembersInjector.injectTracker(receiver, component.analyticsServiceBinding.get());
    }
}
