/*
 * Sets the two package-private fields of the stories broadcast receiver directly; both must be set
 * before onReceive gets past its injection check, because it then uses both.
 */
package com.minonia.android.features.stories.notification;

import app.stories.notification.StoryNotificationPresenter;

import com.minonia.android.util.Logger;

public final class StoriesNotificationBroadCastMembersInjector {

    public static void injectLogger(StoriesNotificationBroadCast instance, Logger mLoggerLazy) {
        instance.logger =  mLoggerLazy;
    }

    public static void injectStoriesController(StoriesNotificationBroadCast instance, StoryNotificationPresenter storiesController) {
        instance.storiesController = storiesController;
    }
}
