/*
 * Runs on every sendFeedback call that has a comment. It deletes the sync_task_queue file from the
 * app's files directory unless the rating config already records it as deleted. Once the check is
 * done it saves that flag with a new timestamp, so later runs only log.
 */
package com.minonia.android.features.appfeedback;

import android.content.Context;

import java.io.File;

final class FeedbackQueueCleaner implements Runnable {
    final AppFeedbackManager manager;
    final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        AppFeedbackManager appFeedbackManager = manager;
        appFeedbackManager.logger.i("AppFeedbackManager", "Checking if task queue file is deleted from device");
        if (!appFeedbackManager.config.getConfig().isTaskQueueFileDeleted()) {
            appFeedbackManager.logger.i("AppFeedbackManager", "Checking if task queue file exists on device");
            File file = new File(context.getFilesDir(), "sync_task_queue");
            if (file.exists()) {
                appFeedbackManager.logger.i("AppFeedbackManager", "File found on device, removing...");
                file.delete();
            } else {
                appFeedbackManager.logger.i("AppFeedbackManager", "File not found on device");
            }
            // The flag is saved even when the file was absent or file.delete() returned false, so
            // the delete is not attempted again.
            appFeedbackManager.config.saveConfig(appFeedbackManager.config.getConfig().setTaskQueueFileDeleted(true).setLastUpdateTime(System.currentTimeMillis()));
            return;
        }
        appFeedbackManager.logger.i("AppFeedbackManager", "Task queue file already deleted from device");
    }

    FeedbackQueueCleaner(AppFeedbackManager appFeedbackManager, Context context2) {
        this.manager = appFeedbackManager;
        this.context = context2;
    }
}
