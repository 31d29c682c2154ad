/*
 * A single shared factory instance, created lazily by the holder idiom on the first getInstance
 * call; its get call returns a new NotificationActionServices each time.
 */
package com.minonia.android.notification.actionservice;

import dagger.internal.Factory;

public final class NotificationActionServicesFactory implements Factory {
    public static NotificationActionServicesFactory getInstance() {
        return Holder.INSTANCE ;
    }

    @Override
    public final Object get() {
        return new NotificationActionServices();
    }

    static private final class Holder {
        static private final NotificationActionServicesFactory INSTANCE = new NotificationActionServicesFactory() ;
    }
}
