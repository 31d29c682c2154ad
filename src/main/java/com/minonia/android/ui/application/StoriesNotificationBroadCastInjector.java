/*
 * Injects a StoriesNotificationBroadCast with a stories controller and a logger, both taken from
 * component providers at the moment inject runs.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.stories.notification.StoriesNotificationBroadCast;
import com.minonia.android.features.stories.notification.StoriesNotificationBroadCastMembersInjector;

import dagger.android.AndroidInjector;

final class StoriesNotificationBroadCastInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    StoriesNotificationBroadCastInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        StoriesNotificationBroadCast storiesNotificationBroadCast = (StoriesNotificationBroadCast) instance;
        // Both members are set through StoriesNotificationBroadCastMembersInjector rather than by
        // direct field writes, with the controller set before the logger.
        StoriesNotificationBroadCastMembersInjector.injectStoriesController(storiesNotificationBroadCast, this.component.storiesControllerProvider.get());
        StoriesNotificationBroadCastMembersInjector.injectLogger(storiesNotificationBroadCast, this.component.utilProvider.get());
    }
}
