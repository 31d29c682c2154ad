/*
 * Listener whose onEvent does nothing, for callers requiring a listener.
 */
package app.noop;

import util.listener.Listener;

public final class NoOpCallback implements Listener {
    @Override public final void onEvent() {}
}
