package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.AppConfiguration;
import com.minonia.mobilecomponents.android.dvtransfer.util.DateStringParser;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;

import java.util.Date;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * This component will pause the Upload Queue upon a 5xx server error response, and unpause it
 * after the time specified by the response "retry-after" header, if specified, else it unpauses
 * after the time specified in configuration at time of 5xx failure.
 *
 */
public class ServiceUnavailableHandler {

	/**
	 * Also used by AlarmReceiver for its log lines.
	 */
	private static final String TAG = "ServiceUnavailableHandler";
	/**
	 * The OkHttp Headers.get lookup ignores case, so "retry-after" in a response matches too.
	 */
	public static final String RETRY_AFTER = "Retry-After";
	// upload queue pause flag set while the service is unavailable
	private static final int SERVICE_UNAVAILABLE = 0x400;

	private final Logger logger;
	private final AppConfiguration configuration;
	private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
	private final DateStringParser dateParser;
	private final AlarmManager alarmManager;

	public ServiceUnavailableHandler(Logger logger,
			AppConfiguration configuration, javax.inject.Provider<UploadQueue> uploadQueueProv, DateStringParser dateParser,
			AlarmManager alarmManager) {
		this.logger = logger;
		this.configuration = configuration;
		this.uploadQueueProvider = uploadQueueProv;
		this.dateParser = dateParser;
		this.alarmManager = alarmManager;
	}

	/**
	 * Handle the Retry-After value that can either be an integer representing number of seconds
	 * to wait for the next retry or it could be an HTTP date representing the date and time
	 * after which to retry.
	 *
	 * @param currTime    current time
	 * @param retryAfter  value of the Retry-After response header
	 * @return            calculated unpause time, or 0 if none could be determined
	 */
	private long retryAfterDelay(long currTime, String retryAfter) {
		long delay = 0;
		if (!TextUtils.isEmpty(retryAfter)) {
			try {
				// A number is taken as seconds from now. For example, "120" at currTime 1,000,000
				// gives 1,120,000. Negative seconds also parse and give a past time, which the
				// caller treats as unusable.
				delay = currTime + Integer.parseInt(retryAfter)
						* 1000;
			} catch (NumberFormatException ne) {
				try {
					delay = dateParser.parseToMillis(retryAfter);
				} catch (IllegalArgumentException ie) {
					// An unparseable value yields 0, meaning no unpause time.
					delay = 0;
				}
			}
		}
		return delay;
	}

	/**
	 * Set an alarm for the specified time that will unpause the Upload Queue. If the
	 * specified time is 0, cancel the alarm.
	 *
	 * @param context     application context
	 * @param millisTime  time in milliseconds at which the alarm activates
	 */
	private void scheduleUnpauseAlarm(Context context, long millisTime) {
		// The set and cancel paths must build the same PendingIntent (request code 0,
		// AlarmReceiver target), or cancel would not match an alarm set earlier. FLAG_IMMUTABLE is
		// required when targeting Android 12 and up.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, AlarmReceiver.class),
				PendingIntent.FLAG_IMMUTABLE);

		if (0 != millisTime) {
			logger.d(TAG, "Upload Queue unpause alarm set to %s",
					new Date(millisTime).toString());
			// The time is wall-clock, matching System.currentTimeMillis. The system may deliver a
			// set() alarm somewhat late.
			alarmManager.set(AlarmManager.RTC_WAKEUP, millisTime, pendingIntent);
		} else {
			logger.d(TAG, "Upload Queue unpause alarm cancelled");
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Cancel the upload queue unpause alarm that was scheduled at the time of the 5xx error.
	 * 
	 * @param context application context
	 */

	public void cancelUnpauseAlarm(Context context) {
		// A time of 0 means cancel rather than schedule.
		scheduleUnpauseAlarm(context, 0);
	}

	/**
	 * Check for a 5xx server error, and if it occurs, pause the Upload Queue and
	 * schedule an alarm to unpause it after a designated time (as specified in
	 * RETRY_AFTER response header or else a configured period). Returns a boolean
	 * indicating true if a 5xx server error occurred.
	 *
	 * @param context application context
	 * @param response failed response
	 * @return boolean specifying if response was a 5xx error
	 */
	public boolean handleServiceUnavailable(Context context, Response response) {
		boolean fiveXX = false;
		if (response != null) {
			int code = response.code();
			Headers headers = response.headers();
			// Any status from 500 to 599 inclusive counts.
			fiveXX = 500 <= code && 600 > code;
			if (fiveXX) {
				String retryAfter = headers.get(RETRY_AFTER);
				// An empty header is treated the same as a missing one.
				if (retryAfter != null && retryAfter.isEmpty()) {
					retryAfter = null;
				}
				logger.d(TAG, "Upload Queue 5xx Retry-After value: %s",
						retryAfter);

				UploadQueue queue = uploadQueueProvider.get();
				// pause upload queue until 5xx error abates
				if (queue.isUploading() && (queue.getPauseReason() & SERVICE_UNAVAILABLE) == 0) {
					// cancel alarm that may be in effect (from a previous 5xx failure)
					scheduleUnpauseAlarm(context, 0);

					// This point is reached only on the first 5xx while the flag is clear. Later
					// 5xx responses leave the existing alarm and pause untouched.
					long currTime = System.currentTimeMillis();
					long unpauseTime = retryAfterDelay(currTime, retryAfter);

					// The configured interval goes through the same seconds parsing. For example,
					// 300 gives currTime + 300,000.
					if (currTime >= unpauseTime) {
						// use the configured value if Retry-After is not specified
					    // or its time is <= current time
						unpauseTime = retryAfterDelay(currTime,
								String.valueOf(configuration.getServicePauseInterval()));
					}
					// If neither value gives a future time, the queue is paused with no alarm, and
					// something else must resume it.
					if (unpauseTime > currTime) {
						// schedule an alarm to resume the upload queue
						scheduleUnpauseAlarm(context, unpauseTime);
					}
					// This sets only the SERVICE_UNAVAILABLE bit; other pause flags are kept.
					queue.pause(SERVICE_UNAVAILABLE);
				}
			}
		}
		// True for every 5xx, even when the queue was not started or was already paused. False for
		// a null response.
		return fiveXX;
	}

	/**
	 * An alarm receiver that unpauses the Upload Queue.
	 *
	 */
	public static class AlarmReceiver extends InjectableBroadcastReceiver {
		/**
		 * These fields are read only after injectDependencies has returned true.
		 */
		Logger logger;
		UploadQueue uploadQueue;
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// If injection fails, the alarm is dropped and the pause flag stays set.
			if(!injectApp(context)) {
				return;
			}
			
			logger.d(TAG, "Upload Queue unpause alarm received: beg");

			// resume upload queue when timed out
			if (uploadQueue.isUploading() && (uploadQueue.getPauseReason() & SERVICE_UNAVAILABLE) != 0) {
				logger.d(TAG, "Upload Queue unpause alarm: Resuming Upload Queue (remove"
						+ " SERVICE_UNAVAILABLE)");
				// This clears only this flag; any other pause reason keeps the queue paused.
				uploadQueue.isReady(SERVICE_UNAVAILABLE);
			}

			logger.d(TAG, "Upload Queue unpause alarm received: end");
		}
	}
}
