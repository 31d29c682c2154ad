/*
 * A Dagger factory held as one lazily created instance; get returns a new
 * NotificationBuildServices on every call rather than a shared one.
 */
package app.notification3;

import com.minonia.android.notification.buildservice.NotificationBuildServices;

import dagger.internal.Factory;

public final class NotificationBuildServicesFactory implements Factory {
    public static NotificationBuildServicesFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final NotificationBuildServicesFactory INSTANCE = new NotificationBuildServicesFactory();
    }

    @Override
    public final Object get() {
        return new NotificationBuildServices();
    }
}
