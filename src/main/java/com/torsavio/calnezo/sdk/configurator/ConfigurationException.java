package com.torsavio.calnezo.sdk.configurator;

import com.torsavio.calnezo.sdk.F1Exception;

/** Thrown when a resource the sync needs is missing from its configuration or is not valid. */
public class ConfigurationException extends F1Exception {

    public ConfigurationException(String message) {
        super(message);
    }

    @Override
    protected String getName() {
        return "ConfigurationException";
    }
}
