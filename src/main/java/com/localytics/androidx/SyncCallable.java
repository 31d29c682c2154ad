package com.localytics.androidx;

import java.util.concurrent.Callable;

/**
 * Records a visible sync and queries the store with an active campaign predicate.
 */
final class SyncCallable implements Callable {
    final ConfigHolder handler;

    SyncCallable(ConfigHolder configHolder) {
        handler = configHolder;
    }

    /**
     * Each call records one sync event before querying. If tracking throws, the query does not
     * run.
     */
    @Override
    public final Object call() {
        handler.tracker.track("sync", "visible");
        return handler.store.query(new ActiveCampaignPredicate());
    }
}
