/*
 * Generates flashbacks inside a foreground intent service and announces when generation ends.
 * onCreate puts the service in the foreground with the notification from
 * FlashbacksNotificationHelper. Each handled intent then logs its action and type and starts
 * FlashbacksGenerator with a callback. On completion the callback sends two local broadcasts and,
 * when an album id is given, shows a completion notification.
 */
package com.minonia.android.stories.sharalike.generation.service;

import android.app.Notification;
import android.content.Intent;

import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.flashbacks.generator.FlashbacksGenerationCallback;
import com.minonia.android.flashbacks.generator.FlashbacksGenerator;
import com.minonia.android.flashbacks.generator.FlashbacksNotificationHelper;

import platform.sdk.android.core.broadcast.local.provider.BroadcastHelper;
import platform.sdk.android.core.intent.IntentFactory;

public class FlashbacksGenerationService extends ForegroundIntentService {

	private static final String logTag = FlashbacksGenerationService.class
			.getSimpleName();

	ServiceHelper serviceHelper;

	IntentFactory intentFactory;

	BroadcastHelper broadcastHelper;

	FlashbacksGenerator storyGenerator;

	FlashbacksNotificationHelper flashbacksHandler;

	public FlashbacksGenerationService() {
		super("FlashbacksGenerationService");
	}

	@Override
	public ServiceHelper getServiceHelper() {
		return serviceHelper;
	}

	@Override
	public void handleIntent(Intent intent) {

		logger
				.d(logTag, "Flash Back Generation starting");

		// The intent is only logged; generation runs even when it is null.
		if (intent != null) {
			logger
					.d(logTag, "The intent action is %s",
							intent.getAction());
			logger
					.d(logTag, "The intent type is %s", intent.getType());
		}

		storyGenerator.generate(new FlashbacksGenerationCallback() {
			@Override
			public void onComplete(String flashbackAlbumId) {
				// Both action strings are prefixed with the package name, so receivers must
				// register for the package-qualified names; the story broadcast is sent before the
				// flashback one.
				Intent storyCompletionIntent = new Intent(getPackageName() + ".INTENT_ACTION_STORY_COMPLETION");
				broadcastHelper.getBroadcastManager()
						.sendBroadcast(storyCompletionIntent);
				Intent flashbackCompletionIntent = new Intent(getPackageName() + ".INTENT_ACTION_FLASHBACK_COMPLETION");
				broadcastHelper.getBroadcastManager()
						.sendBroadcast(flashbackCompletionIntent);
				if (flashbackAlbumId != null) {
					flashbacksHandler.showCompletionNotification(flashbackAlbumId);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();

		Notification notification = flashbacksHandler.getNotification();
		// The foreground start is skipped when the notification or its extras are missing, since
		// the log reads the text and title from the extras.
		if (notification != null && notification.extras != null) {
			logger.d(logTag, "showForegroundNotification(), text : %s, title: %s",
					notification.extras.getString("android.text"),
					notification.extras.getString("android.title"));
			startInForeground(flashbacksHandler.getNotificationId(), notification);
		} else {
			logger.e(logTag, "showForegroundNotification() - notification null");
		}
	}
}
