package com.minonia.mobilecomponents.android.snc.model.config;

/**
 * The "trash" section. Read from the config JSON by Gson.
 * The application reads none of its values yet; the section is registered so that a configuration
 * that carries it parses.
 */
public class Trash {

    @Override
    public String toString() {
        return "Trash []";
    }
}
