package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import brabefen.DvtUserApi;
import javax.inject.Provider;

import java.net.HttpURLConnection;
import java.util.Date;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * This class provides an HTTP 5xx handler that allows the Upload Queue to be paused for
 * a defined period of time in response to an HTTP 5xx error.
 * We will use 'Retry-After' response headers when available to determine when to retry,
 * otherwise we will pause for a default interval specified in configuration.
 */
public final class ServiceUnavailableHandler {

    /** Response header carrying delay-seconds or an HTTP date */
    private static final String RETRY_AFTER_HEADER_KEY = "Retry-After";

    /** Upload state flag set while the service is unavailable */
    private static final int SERVICE_UNAVAILABLE = 0x400;

    private final DateStringParser httpDateParser;
    private final Logger logger;
    private final DvtUserApi retryConfig;
    private final Provider<TransportClient> uploadServiceProvider;
    private final AlarmManager alarmManager;

    public ServiceUnavailableHandler(final Logger logger,
                                     final DvtUserApi retryConfig,
                                     final Provider<TransportClient> uploadServiceProvider,
                                     final DateStringParser httpDateParser,
                                     final AlarmManager alarmManager) {
        this.logger = logger;
        this.retryConfig = retryConfig;
        this.uploadServiceProvider = uploadServiceProvider;
        this.httpDateParser = httpDateParser;
        this.alarmManager = alarmManager;
    }

    /**
     * On a server error, set an unpause alarm for the interval specified in the response header
     * when the response header is available and does not indicate a now or past datetime,
     * otherwise set an unpause alarm for the default interval from configuration.
     * Pauses the Upload Queue.
     */
    public boolean handleServerError(final Context context, final int statusCode, final Headers responseHeaders) {
        // Covers only statuses 500 to 599. Anything else returns false and leaves the queue alone.
        if (isServerErrorCode(statusCode)) {
            String retryAfterValue = responseHeaders.get(RETRY_AFTER_HEADER_KEY);
            // An empty header is treated as absent, so the configured default interval is used
            // instead.
            retryAfterValue = (null != retryAfterValue && !retryAfterValue.isEmpty())? retryAfterValue : null;
            applyRetryAfter(context, retryAfterValue);
            return true;
        }
        return false;
    }

    void applyRetryAfter(final Context context, final String retryAfterValue) {
        logger.d("ServiceUnavailableHandler", "Upload Queue 5xx Retry-After value: %s", retryAfterValue);

        final UploadManager uploadManager = uploadServiceProvider.get().resolveUploadManager();
        final boolean isUploading = uploadManager.isUploading();
        // The flag only counts while uploading. If the queue is already paused for this reason, a
        // repeated 5xx keeps the existing alarm and does not reschedule it.
        boolean isServiceUnavailable = isUploading && (uploadManager.getItemCount() & SERVICE_UNAVAILABLE) != 0;

        if (isUploading && !isServiceUnavailable) {
            // Any earlier unpause alarm is cancelled first, so at most one is pending.
            cancelUnpauseAlarm(context);
            final long now = System.currentTimeMillis();
            long triggerAt = parseRetryAfter(now, retryAfterValue);
            // A missing, invalid, current or past value falls back to getPageSize() read as
            // seconds. For example, a value of 60 with now at 1000000 gives 1060000.
            if (now >= triggerAt) {
                triggerAt = parseRetryAfter(now, String.valueOf(retryConfig.getPageSize()));
            }
            // If even the fallback is not in the future, no alarm is set, but the queue is still
            // paused.
            if (triggerAt > now) {
                scheduleUnpauseAlarm(context, triggerAt);
            }
            uploadManager.pauseFor(SERVICE_UNAVAILABLE);
        }
    }

    /**
     * @param now The current time since epoch expressed in milliseconds
     * @param retryAfterValue Seconds delay value or an HTTP Date
     * @return Next time since epoch in milliseconds, or 0 when value is empty or invalid
     */
    private long parseRetryAfter(final long now, final String retryAfterValue) {
        // A delay-seconds value is added to now, so "120" gives now + 120000. A negative value
        // yields a past time, and the caller then falls back to the default.
        if (!TextUtils.isEmpty(retryAfterValue)) {
            try {
                // Try to parse seconds delay (@NumberFormatException)
                return now + Integer.parseInt(retryAfterValue) * 1000;
            } catch (NumberFormatException numberFormatException) {
                // The HTTP-date form is an absolute time in milliseconds. If it cannot be parsed,
                // the method returns 0.
                try {
                    // Try to parse http datetime (@IllegalArgumentException)
                    return httpDateParser.parseToMillis(retryAfterValue);
                } catch (IllegalArgumentException dateException) {}
            }
        }
        return 0L;
    }

    /**
     * Set an alarm to clear the SERVICE_UNAVAILABLE flag from the upload state flags
     * necessary to unpause the upload queue by either:
     * - sending an AlarmReceiver PendingIntent at an absolute alarm clock time specified
     *   in milliseconds since the epoch.
     * - canceling the unpause alarm when the alarm parameter is zero.
     */
    private void scheduleUnpauseAlarm(final Context context, final long alarm) {
        // @CancelAlarm - always create an intent with equivalent filter
        final Intent intent = new Intent(context, AlarmReceiver.class);
        // The same component and request code 0 must be used for both setting and cancelling, so
        // that cancel matches the pending alarm.
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        if(0 != alarm) {
            logger.d("ServiceUnavailableHandler", "Upload Queue unpause alarm set to %s", new Date(alarm).toString());
            // Uses wall-clock time and wakes the device. Since API 19, the system may deliver
            // set() alarms inexactly.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarm, broadcast);
        } else {
            logger.d("ServiceUnavailableHandler", "Upload Queue unpause alarm cancelled");
            alarmManager.cancel(broadcast);
        }
    }

    /**
     * Invokes handleServerError for a non-null response
     */
    public boolean handleOkHttpResponse(final Context context, final okhttp3.Response response) {
        // A null response returns false and causes no pause.
        return null != response ?
                handleServerError(context, response.code(), response.headers()) : false;
    }

    /**
     * Checks the status code and applies the Retry-After header value on a server error
     */
    public boolean handleRetrofitResponse(final Context context, final Response response) {
        if(null != response) {
            final String key = RETRY_AFTER_HEADER_KEY;
            if(isServerErrorCode(response.code())) {
                String retryHeaderValue = null;
                final Headers headers = response.headers();
                if(null != headers) {
                    // Names are matched case-insensitively, and the first matching header wins.
                    for (final String retryKey : headers.names()) {
                        final String retryValue = headers.get(retryKey);
                        if (key.equalsIgnoreCase(retryKey)) {
                            retryHeaderValue = retryValue;
                            break;
                        }
                    }
                }
                applyRetryAfter(context, retryHeaderValue);
                return true;
            }
        }
        return false;
    }

    public void cancelUnpauseAlarm(final Context context) {
        scheduleUnpauseAlarm(context, 0L);
    }

    /**
     * Half-open range: 500 is included and 600 is not.
     */
    public boolean isServerErrorCode(final int statusCode) {
        return HttpURLConnection.HTTP_INTERNAL_ERROR <= statusCode &&
                HttpURLConnection.HTTP_INTERNAL_ERROR + 100 > statusCode;
    }


    /**
     * Dispatched upon completion of the unpause retry alarm interval
     */
    public static class AlarmReceiver extends InjectableBroadcastReceiver {

        Logger logger;
        TransportClient uploadService;

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // If injection fails, nothing happens. The logger and uploadService fields are filled
            // only by a successful injection.
            if(injectApp(context)) {
                UploadManager uploadManager = uploadService.resolveUploadManager();
                logger.d("ServiceUnavailableHandler", "Upload Queue unpause alarm received: beg");
                // Resumes only if the queue is still uploading and still flagged, so a stale alarm
                // has no effect.
                if(uploadManager.isUploading() && (uploadManager.getItemCount() & SERVICE_UNAVAILABLE) != 0) {
                    logger.d("ServiceUnavailableHandler",
                            "Upload Queue unpause alarm: Resuming Upload Queue (remove SERVICE_UNAVAILABLE)");
                    uploadManager.isPausedFor(SERVICE_UNAVAILABLE);
                }
                logger.d("ServiceUnavailableHandler", "Upload Queue unpause alarm received: end");
            }
        }
    }
}
