package com.pelvatix.smartview.event;

/**
 * Events of TV discovery and of the connection to a TV that the cast controllers report to their listeners.
 */
public enum Event {
    /** A TV was found on the network. */
    TV_FOUND,
    /** A TV found before is gone from the network. */
    TV_LOST,
    /** The search for TVs ended without finding one. */
    TV_NOT_FOUND,
    /** The connection to a TV is open. */
    CONNECTED,
    /** The connection to a TV is closed. */
    DISCONNECTED
}
