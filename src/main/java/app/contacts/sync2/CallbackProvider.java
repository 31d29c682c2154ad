/*
 * Dagger factory for SyncListener. Each get call creates a new listener, and the nested holder
 * class builds the single factory instance lazily on first use.
 */
package app.contacts.sync2;

import dagger.internal.Factory;

public final class CallbackProvider implements Factory<SyncListener> {
    private static final class InstanceHolder {
        static final CallbackProvider INSTANCE = new CallbackProvider();
    }

    public static CallbackProvider getInstance() {
        return CallbackProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public SyncListener get() {
        SyncListener result = new SyncListener();
        return result;
    }

}
