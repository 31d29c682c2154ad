package com.minonia.mobilecomponents.android.snc.model.config;

/**
 * The "spm" section of the config JSON, read by Gson. The application reads none of its values
 * yet; the section is registered and kept so that a configuration that carries it parses.
 */
public class Spm {

    @Override
    public String toString() {
        return "Spm []";
    }
}
