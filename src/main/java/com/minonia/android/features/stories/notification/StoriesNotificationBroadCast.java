/*
 * Routes a story-load broadcast to the presenter: once injection succeeds, an intent whose action
 * is the enhanced-stories tag reports load completion, and any other action, null included,
 * reports failure.
 */
package com.minonia.android.features.stories.notification;

import android.content.Context;
import android.content.Intent;

import app.stories.notification.StoryNotificationPresenter;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

public class StoriesNotificationBroadCast extends InjectableBroadcastReceiver {

    StoryNotificationPresenter storiesController;

    Logger logger;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Returns before touching the logger or presenter when injectApp returns false, since both
        // fields are filled by injection.
        if (!injectApp(context)) {
            return;
        }

        logger.d("StoriesNotificationBroadCast", "in onReceive, intent action is %s", intent.getAction());
        if ("intent.action.TAG_ENHANCED_STORIES".equals(intent.getAction())) {
            storiesController.onLoadComplete();
        } else {
            storiesController.onLoadFailed();
        }
    }
}
