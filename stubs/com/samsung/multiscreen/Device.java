/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
 */
package com.samsung.multiscreen;

/** The information a TV gives about itself. */
public class Device {

    private final String model;

    Device(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }
}
