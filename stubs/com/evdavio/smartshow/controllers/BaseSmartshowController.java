// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.controllers;

/**
 * Base of the smartshow player controllers.
 */
public abstract class BaseSmartshowController {

    /**
     * Told when the player's browser has loaded and the show can be driven.
     */
    public interface BrowserReadyListener {
        void onReady();
    }
}
