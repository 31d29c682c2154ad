/*
 * Returns the fixed package name string "com.google.android.datatransport.events" through a
 * singleton created on the first getInstance() call.
 */
package datatransport.persistence;

import dagger.internal.Factory;

public final class EventsPackageNameProvider implements Factory {
    public static EventsPackageNameProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final EventsPackageNameProvider INSTANCE = new EventsPackageNameProvider();
    }

    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }
}
