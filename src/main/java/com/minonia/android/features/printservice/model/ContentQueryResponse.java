/*
 * Carries one mutable Location value, chosen from four enum constants.
 */
package com.minonia.android.features.printservice.model;

import androidx.biometric.k_2;

public final class ContentQueryResponse extends k_2
{
    /**
     * A response whose location was never set reports NONE rather than null.
     */
    private Location location = Location.NONE;

    public final Location getLocation() {
        return location;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public enum Location {
        NONE,
        SAL,
        ACCOUNT,
        LOCAL
    }
}
