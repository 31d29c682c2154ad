/*
 * Sets six fields of a RichPushService directly from the shared component. It mixes provider get()
 * calls, the createThumbnailCache instance method and the static createAnalyticsService helper.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.analytics.push.RichPushService;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

final class RichPushServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RichPushServiceInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A non-RichPushService instance throws ClassCastException. Null passes the cast and fails
        // with NullPointerException at the first assignment.
        RichPushService richPushService = (RichPushService) instance;
        richPushService.serviceHelper = this.component.serviceHelper.get();
        // createThumbnailCache is a component method rather than a provider, and it is called once
        // per inject call.
        richPushService.thumbnailLoader = this.component.createThumbnailCache();
        richPushService.notificationManager = this.component.notificationFacadeProvider.get();
        // createAnalyticsService is static and takes the component as its argument instead of
        // being called on it.
        richPushService.pushIntentHandler = ApplicationComponentImpl.createAnalyticsService(this.component);
        richPushService.log = this.component.utilProvider.get();
        // This uses the same Provider cast as the fragment injectors. A provider of another
        // type fails here with ClassCastException.
        richPushService.apiConfigManager = (SncConfigManager) ((Provider) this.component.albumOverlayIconHelperProvider).get();
    }
}
