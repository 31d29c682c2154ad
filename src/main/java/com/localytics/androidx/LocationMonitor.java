/*
 * Stores a Location supplied by callers and logs requests to enable or disable location monitoring
 * through a PlacesLiveLogger. It implements GeofenceListener. setLocation is the only method here
 * that changes the stored location.
 */
package com.localytics.androidx;

import android.location.Location;

import java.util.List;

final class LocationMonitor implements GeofenceListener
{
    /**
     * Receives both the debug trace and any error report from setMonitoringEnabled.
     */
    private PlacesLiveLogger logger;

    LocationMonitor(PlacesLiveLogger logger)
    {
        this.logger = logger;
    }

    /** Logs that location monitoring is being enabled or disabled.
     *
     * @param enabled Whether location monitoring is being enabled or disabled
     * */
    synchronized void setMonitoringEnabled(boolean enabled)
    {
        try
        {
            // Only this DEBUG message is written. The catch reports a failure of this call at
            // ERROR level, worded for the requested state.
            logger.log(Logger.LogLevel.DEBUG, "LocationManager " + "setMonitoringEnabled: " + enabled, null);

        }
        catch (Exception e)
        {
            // For enabled = false the message reads "Exception while disabling location
            // monitoring".
            logger.log(Logger.LogLevel.ERROR, String.format("Exception while %s location monitoring",
                                            enabled ? "enabling" : "disabling"), e);
        }
    }


    private Location location;

    /**
     * Returns null until setLocation has been called.
     */
    Location getLocation()
    {
        return location;
    }

    void setLocation(Location location)
    {
        this.location = location;
    }

    ///////////////////////////////////////////////////////////////////////////
    // region:  GeofenceListener implementation
    /////////////////////////////////////////////////////////////////////////

    @Override
    public final void onEnterExit(List<RegionEntry> entered, List<RegionEntry> exited ) {

    }

    @Override
    public final void onRegionEvent(List<Region> currentRegions, Region.Event event ) {

    }

    @Override
    public final void onLocationChanged(Location loc ) {

    }

    // endregion: GeofenceListener implementation
}
