package com.minonia.android.ui.application;

import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import app.concurrency.DispatcherProvider;
import dagger.android.AndroidInjector;
import app.notification.NotificationFacade;

/**
 * Sets the action services, the notification facade and the DispatcherProvider used as the
 * activity's coroutine context provider. An instance of the wrong type fails at the cast first.
 */
final class NotificationActionActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    NotificationActionActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        NotificationActionActivity activity = (NotificationActionActivity)instance;
        activity.notificationActionServices = (NotificationActionServices)this.component.notificationActionProvider.get();
        activity.notificationManager = (NotificationFacade)this.component.notificationFacadeProvider.get();
        activity.coroutineContextProvider = (DispatcherProvider)this.component.fileSystemProvider.get();
    }
}
