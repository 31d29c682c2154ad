package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastNotificationService;
import com.bridato.syncdrive.android.ui.cast.CastNotificationServiceMembersInjector;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.notification.NotificationFacade;

/**
 * Sets the four injectable members of a CastNotificationService. An instance of any other type
 * fails at the cast before any member is set.
 */
final class CastNotificationServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    CastNotificationServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        CastNotificationService service = (CastNotificationService)instance;
        service.serviceHelper = (ServiceHelper)this.component.serviceHelper.get();
        CastNotificationServiceMembersInjector.injectCastManager(service, (CastSessionController)this.component.castManagerProvider.get());
        // The NotificationFacade serves as the service's event logger.
        CastNotificationServiceMembersInjector.injectEventLogger(service, (NotificationFacade)this.component.notificationFacadeProvider.get());
        CastNotificationServiceMembersInjector.injectLogger(service, (Logger)this.component.utilProvider.get());
    }
}
