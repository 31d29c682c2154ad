/*
 * Callable that, when called, returns the screen value reported by the AnalyticsHandler it was
 * built with.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

final class CampaignCallable implements Callable
{
    final AnalyticsHandler handler;
    
    @Override
    public final Object call() {
        return this.handler.getScreen();
    }
    
    CampaignCallable(final AnalyticsHandler handler) {
        super();
        this.handler = handler;
    }
}
