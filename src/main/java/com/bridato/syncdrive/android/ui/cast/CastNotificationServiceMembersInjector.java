/*
 * Static helpers that write a cast session controller, a logger and a notification facade straight
 * into the fields of a CastNotificationService instance; each call overwrites whatever value the
 * field held before.
 */
package com.bridato.syncdrive.android.ui.cast;

import app.notification.NotificationFacade;
import com.minonia.android.util.Logger;

public final class CastNotificationServiceMembersInjector {
    public static void injectCastManager(
            CastNotificationService instance,
            CastSessionController castController) {
        instance.castController = castController;
    }

    public static void injectLogger(
            CastNotificationService instance,
            Logger logger) {
        instance.logger = logger;
    }

	/**
	 * Stores the given NotificationFacade in the service's notifier field.
	 */
	public static void injectEventLogger(CastNotificationService instance,
			NotificationFacade notifier) {
		instance.notifier = notifier;
	}
}
