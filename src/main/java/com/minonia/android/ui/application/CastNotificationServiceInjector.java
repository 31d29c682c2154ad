/*
 * Fills a CastNotificationService's dependencies from the application component when Dagger's
 * inject is called with that service. One field is assigned directly, and three are set through
 * CastNotificationServiceMembersInjector, each value taken from get() on a component field.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastNotificationService;
import com.bridato.syncdrive.android.ui.cast.CastNotificationServiceMembersInjector;
import dagger.android.AndroidInjector;
import app.notification.NotificationFacade;

final class CastNotificationServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    CastNotificationServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any other type, so this injector works only for
        // CastNotificationService instances.
        CastNotificationService service = (CastNotificationService)instance;
        service.serviceHelper = this.component.serviceHelper.get();
        CastNotificationServiceMembersInjector.injectCastManager(service, this.component.castManagerProvider.get());
        CastNotificationServiceMembersInjector.injectEventLogger(service, this.component.notificationFacadeProvider.get());
        CastNotificationServiceMembersInjector.injectLogger(service, this.component.utilProvider.get());
    }
}
