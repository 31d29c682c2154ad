/*
 * Sets three fields of a NotificationActionActivity from component providers when inject is
 * called: the notification action services, the notification manager and the coroutine context
 * provider.
 */
package com.minonia.android.ui.application;

import com.minonia.android.notification.actionservice.NotificationActionActivity;
import app.concurrency.DispatcherProvider;
import dagger.android.AndroidInjector;

final class NotificationActionActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    NotificationActionActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails this cast with ClassCastException before any field is set.
        NotificationActionActivity activity = (NotificationActionActivity)instance;
        activity.notificationActionServices = this.component.notificationActionProvider.get();
        activity.notificationManager = this.component.notificationFacadeProvider.get();
        activity.coroutineContextProvider = this.component.fileSystemProvider.get();
    }
}
