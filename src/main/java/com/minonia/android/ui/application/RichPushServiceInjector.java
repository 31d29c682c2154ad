package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.analytics.push.RichPushService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.notification.NotificationFacade;
import javax.inject.Provider;

/**
 * Writes RichPushService fields directly. thumbnailLoader and pushIntentHandler come from
 * component factory methods rather than provider get() calls.
 */
final class RichPushServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RichPushServiceInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        RichPushService richPushService = (RichPushService) instance;
        richPushService.serviceHelper = (ServiceHelper) this.component.serviceHelper.get();
        richPushService.thumbnailLoader = this.component.createThumbnailCache();
        richPushService.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        richPushService.pushIntentHandler = ApplicationComponentImpl.createAnalyticsService(this.component);
        richPushService.log = (Logger) this.component.utilProvider.get();
        // This uses the same Provider cast as the fragment injectors. A provider of another
        // type fails here with ClassCastException.
        richPushService.apiConfigManager = (SncConfigManager) ((Provider) this.component.albumOverlayIconHelperProvider).get();
    }
}
