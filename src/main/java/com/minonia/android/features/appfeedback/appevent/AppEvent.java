/*
 * Value object for one app event: a name, a long time and an int weight, all fixed at
 * construction. equals and hashCode use the same three fields, so equal events hash alike in sets
 * and maps. The debug string, which toString also returns, renders the time through DateFormatter.
 */
package com.minonia.android.features.appfeedback.appevent;

import android.annotation.SuppressLint;

import java.io.Serializable;

import app.config7.DateFormatter;

/**
 * A named app event with the time it happened and its weight.
 */
public class AppEvent implements Serializable {

    private static final long serialVersionUID = -3944060101747965831L;

    private final String name;
    private final long time;
    private final int weight;

    public AppEvent(String name, long time, int weight) {
        this.name = name;
        this.time = time;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        // Name, weight and time must all match; instanceof is false for null, so equals(null)
        // returns false.
        if (o instanceof AppEvent) {
            AppEvent otherEvent = (AppEvent) o;
            return this.name.equals(otherEvent.name)
                    && this.weight == otherEvent.weight
                    && this.time == otherEvent.time;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hash built from name, weight and time, with a null name counting as 0.
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + weight;
        // Folds the 64-bit time into an int by XOR-ing its high and low 32 bits.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @SuppressLint("DefaultLocale")
    public String getDebugString() {
        // Produces "name:weight:formattedTime", for example "open:3:" followed by whatever
        // formatTimestamp returns.
        return String.format("%s:%d:%s", name, weight, DateFormatter.formatTimestamp(time));
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return getDebugString();
    }
}
