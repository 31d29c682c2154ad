package com.localytics.androidx;

import java.util.List;

/**
 * Passes the regions and their event to the location handler's geofence listener.
 */
final class NotifyRegionRunnable implements Runnable {
    final LocationHandler handler;
    final List regions;
    final Region.Event event;

    NotifyRegionRunnable(LocationHandler locationHandler, List list, Region.Event event) {
        handler = locationHandler;
        regions = list;
        this.event = event;
    }

    /**
     * The listener is cast to GeofenceListener; a listener of any other type throws
     * ClassCastException.
     */
    @Override
    public final void run() {
        ((GeofenceListener)handler.listenerHolder.getListener()).notifyRegions(regions, event);
    }
}
