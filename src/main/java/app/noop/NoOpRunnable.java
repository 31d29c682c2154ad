/*
 * DataclassesStore whose run does nothing, where an implementation is required.
 */
package app.noop;

import app.store.DataclassesStore;

public final class NoOpRunnable implements DataclassesStore {
    @Override
    public final void run() {}
}
