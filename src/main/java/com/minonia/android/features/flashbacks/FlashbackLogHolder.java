/*
 * Keeps the Logger passed to its constructor in a private final field.
 */
package com.minonia.android.features.flashbacks;

import com.minonia.android.util.Logger;

public final class FlashbackLogHolder {

    private final Logger logger;

    public FlashbackLogHolder(Logger logger) {
        this.logger = logger;
    }
}
