/*
 * Static setters, one per dependency, each storing its argument into the matching package-private
 * field of a DisplayMessageActivity. The activity reads these fields from onCreate onward, right
 * after AndroidInjection.inject, so they have to be filled by then.
 */
package com.minonia.android.messaging.ui;

import android.app.NotificationManager;
import com.minonia.android.util.ClockProvider;
import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;
import app.permissions.PermissionCallbacks;

public final class DisplayMessageActivityMembersInjector {

    public static void injectPermissionHelper(DisplayMessageActivity instance, PermissionCallbacks permissionHelper) {

        instance.permissionHelper = permissionHelper;
    }

    public static void injectDisplayHelper(DisplayMessageActivity instance, ActivityHost displayHelper) {

        instance.displayHelper = displayHelper;
    }

    public static void injectDateFormatter(DisplayMessageActivity instance, ClockProvider dateFormatter) {

        instance.dateFormatter = dateFormatter;
    }

    public static void injectActionHandler(DisplayMessageActivity instance, DefaultSmsAppChecker actionHandler) {
        instance.actionHandler = actionHandler;
    }

    /**
     * The manager stored here is the one onCreate uses to cancel the displayed message's
     * notification by tag and id.
     */
    public static void injectNotificationManager(DisplayMessageActivity instance, NotificationManager notificationManager) {

        instance.notificationManager = notificationManager;
    }
}
