/*
 * Callbacks for geofence region list updates, geofence events with their event type, and location
 * changes.
 */
package com.localytics.androidx;

import android.location.Location;

import java.util.List;

public interface GeofenceListener
{
    void onRegionsUpdated(final List<RegionEntry> p0, final List<RegionEntry> p1);
    
    void onGeofenceEvent(final List<Region> p0, final Region.Event p1);
    
    void onLocationChanged(final Location p0);
}
