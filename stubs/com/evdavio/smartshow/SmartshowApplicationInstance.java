// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow;

import android.content.Context;

/**
 * The screen that currently hosts the smartshow player. The hosting activity sets it in onCreate; each new
 * host replaces the previous one.
 */
public final class SmartshowApplicationInstance {

    public static Context INSTANCE;

    private SmartshowApplicationInstance() {
    }
}
