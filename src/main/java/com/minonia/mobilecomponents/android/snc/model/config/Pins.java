/*
 * Wraps a list of Pin entries and a maxAge number, both filled from JSON by Gson. getPin hides a
 * missing list by returning an empty one, so callers can iterate without a null check.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Pins {
    
    @SerializedName("maxAge")
    private long maxAge = 86400L;

    @SerializedName(value = "pin")
    private List<Pin> pin;

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the pins, or an empty list when none are set.
     */
    public List<Pin> getPin() {
        // A list that is set is returned as is, so callers that edit it change this object's
        // state. The fallback is the immutable Collections.emptyList(), where add or remove throws
        // UnsupportedOperationException.
        if (pin != null)
            return pin;

        return Collections.emptyList();
    }

    @Override
    public String toString() {
        // Prints the raw field, so an unset list shows as null here even though getPin returns an
        // empty list.
        return "Pins [maxAge = " + maxAge + ", pin = " + pin + "]";
    }

    public long getMaxAge() {
        return maxAge;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setMaxAge(final long maxAge) {
        this.maxAge = maxAge;
    }

    public void setPin(final List<Pin> pin) {
        this.pin = pin;
    }
}
