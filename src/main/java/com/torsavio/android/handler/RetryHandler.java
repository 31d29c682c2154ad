/*
 * Keeps the session's retry state around an operation, choosing the phase by the event context
 * path rather than the topic. Before the operation it clears NeedRetry and loads or zeroes the
 * retry count. Afterwards it reloads the count and, when a failed operation with retry disabled
 * ended in a network loss, marks the response with failure.retry and sets NeedRetry, unless the
 * event asks for a forced full sync.
 */
package com.torsavio.android.handler;

import androidx.compose.foundation.g_2;

import com.torsavio.calnezo.sdk.F1Exception;
import com.torsavio.calnezo.sdk.transport.ConnectionTimeoutException;

import event.Event2;
import bundle.EventContext;
import container.ServiceLocator;

/**
 * This {@link BaseSyncHandler} extention is in charge of handling retries in case of network disconnection.
 */
public final class RetryHandler extends BaseSyncHandler {
    /**
     * Both topics are built by the same helper from this class, differing only in the suffix
     * passed, "/pre_retry" or "/post_retry".
     */
    public static final String PRE_RETRY_TOPIC = g_2.a(RetryHandler.class, new StringBuilder(), "/pre_retry");
    public static final String POST_RETRY_TOPIC = g_2.a(RetryHandler.class, new StringBuilder(), "/post_retry");
    private static final String LOG_TAG = RetryHandler.class.getSimpleName();

    public RetryHandler() {
        super(null);
    }

    @Override
    public void handleEventInternal(final Event2 event, final EventContext context) {
        if (PRE_RETRY_TOPIC.equals(context.getPath())) {
            getSession().putBoolean("NeedRetry", false);
            // Only a Boolean TRUE counts; a missing or non-Boolean retryEnabled takes the else
            // branch and zeroes the count.
            if (Boolean.TRUE.equals(event.getParam("retryEnabled"))) {
                log.i(LOG_TAG, "RetryHandler|RETRY|SYNC: retry operation");
                saveRetryCount();
            } else {
                getSession().putInt("network_retries_count_int", 0);
            }
        } else if (POST_RETRY_TOPIC.equals(context.getPath())) {
            saveRetryCount();
            if (event.getResponse() != null && 3 == event.getResponse().getStatus()) {
                if (!Boolean.TRUE.equals(event.getParam("retryEnabled"))) {
                    final Object param = event.getResponse().getParam("exception");
                    // Network loss means an F1Exception whose detail is 1 or whose cause is a
                    // ConnectionTimeoutException; any other exception, or none, leaves NeedRetry
                    // as the pre phase set it.
                    final boolean isNetworkLost = param instanceof F1Exception
                            && (1 == ((F1Exception) param).getExceptionDetail()
                            || ((F1Exception) param).getCause() instanceof ConnectionTimeoutException);

                    if (isNetworkLost) {
                        // The sync will be retried
                        if(event.getParams().containsKey(("FORCEFULL_SYNC"))
                                && (boolean)event.getParams().get("FORCEFULL_SYNC")){
                            log.i(LOG_TAG, "Manual Sync -- Not going to retry");
                        }else {
                            log.i(LOG_TAG, "RetryHandler|RETRY|SYNC: network lost detected, operation retry pending");
                            event.getResponse().getParams().put("failure.retry", Boolean.TRUE);
                            getSession().putBoolean("NeedRetry", true);
                        }

                    }
                }
            }
        }
    }

    /**
     * Copies the configured network retry count into the session.
     */
    private void saveRetryCount() {
        // Integer.valueOf throws NumberFormatException when network_retries_count is missing or
        // not a number.
        getSession().putInt("network_retries_count_int",
                Integer.valueOf(((ServiceLocator) bundleContext).getProperty("network_retries_count")));
    }
}
