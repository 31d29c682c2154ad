/*
 * Returns a new ClientSyncCursorMapper on every get from a single factory instance, which the
 * nested holder class creates on the first getInstance call.
 */
package app.clientsync.cursor;

import dagger.internal.Factory;

public final class SharedFactory implements Factory {
    public static SharedFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new ClientSyncCursorMapper();
    }

    private static final class SingletonHolder {
        private static final SharedFactory instance = new SharedFactory();
    }
}
