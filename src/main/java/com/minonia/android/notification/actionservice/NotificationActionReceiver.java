/*
 * Handles notification action broadcasts by dispatching each one to an action service on a new
 * thread. Only ids above zero are handled. The static lock makes handlers run one at a time across
 * all receiver instances, and an optional extra cancels the notification before the service's
 * onAction runs.
 */
package com.minonia.android.notification.actionservice;

import android.content.Context;
import android.content.Intent;

import app.notification.NotificationFacade;
import com.minonia.android.receiver.base.BaseReceiver;

public class NotificationActionReceiver extends BaseReceiver {

	private static final Object receiverLock = new Object();
	NotificationFacade notificationActionHelper;
	
	com.minonia.mockable.java.lang.ThreadUtils threadUtils;

	NotificationActionServices notificationActionServices;	
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
        if (!shouldProcess(context)) {
            return;
        }
		final int notificationId = notificationActionHelper.getNotifyActionId(intent);
		if (notificationId > 0) {
			// The work runs on its own thread, so onReceive returns at once.
			Thread thread = threadUtils.createNewThread(new Runnable() {

				@Override
				public void run() {
					synchronized (receiverLock) {
						boolean doCancelNotification = intent.getBooleanExtra("extra_post_action_notification_cancel", false);
						if (doCancelNotification) {
							notificationActionHelper.cancelNotification(notificationId);
						}
						// the upper 16 bits of the id select the action service
						notificationActionServices.getService(notificationId >> 16).onAction(notificationId, intent);
					}
				}
			});
			thread.start();
		}
	}
}
