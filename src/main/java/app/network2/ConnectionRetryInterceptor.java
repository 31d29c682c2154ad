/*
 * Decides after each attempt whether BaseRetryInterceptor sends the request again. A failed
 * attempt with no response is retried after sleeping the connect timeout, up to the per-method
 * limit. A response with a listed status, on a request carrying the HTTP-retry flag, is retried
 * after a delay. That delay comes from Retry-After or from exponential backoff with jitter, up to
 * maxRetries times. Passing a count limit or the maximum delay throws IOException instead of
 * retrying.
 */
package app.network2;

import androidx.compose.animation.core.l_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import okhttp3.Response;

import app.retrofit.Logger;

public final class ConnectionRetryInterceptor extends BaseRetryInterceptor {

    /**
     * Source of the 0–1000 ms jitter added to computed backoff.
     */
    private final Random random = new Random();

    public ConnectionRetryInterceptor(Logger logger, NetworkSession networkSession, NetworkConfig config) {
        super(logger, networkSession, config);
    }

    @Override
    protected final boolean shouldRetry(RetryState retryState) throws IOException {
        // True only when a connection retry was scheduled; it also keeps that attempt out of the
        // HTTP-retry branch.
        boolean connectionRetried;
        if (retryState.getResponse() != null) {
            logger.debug("ConnectionRetryInterceptor", "Execution succeeded at %s (ConnectionRetry attempt:%d)",
                    retryState.getRequest().url(), retryState.getConnectionRetryCount());
            connectionRetried = false;
        } else {
            // Example: a GET with getRetries 3 is retried at counts 0, 1 and 2; the fourth
            // failure, at count 3, throws. Methods other than GET and POST get a limit of 1.
            if (!retryState.canRetryConnection()) {
                IOException exception = new IOException(String.format("Exceeded Maximum ConnectionRetryCount for request: %s (ConnectionRetry attempt:%d)", retryState.getRequest().url(), retryState.getConnectionRetryCount()), retryState.getException());
                logger.error("ConnectionRetryInterceptor", "IOException at:", exception, new Object[0]);
                throw exception;
            }

            try {
                // Thread.sleep takes milliseconds, so connectTimeout acts as the wait in ms; the
                // counter rises only after a full sleep.
                Thread.sleep(config.getConnectTimeout());
                retryState.incrementConnectionRetry();
                connectionRetried = true;
            } catch (InterruptedException e) {
                logger.error("ConnectionRetryInterceptor", "InterruptedException for request: %s (ConnectionRetry attempt:%d) at:", e,
                        new Object[]{retryState.getRequest().url(), retryState.getConnectionRetryCount()});
                throw new IOException(e);
            }
        }

        Response response = retryState.getResponse();
        if (!connectionRetried && response != null && retryState.isHttpRetryable(response.code())) {
            if (!retryState.canRetryHttp()) {
                IOException exception = new IOException(String.format("Exceeded Maximum HttpRetryCount for request: %s (HttpRetry attempt:%d)", retryState.getRequest().url(), retryState.getHttpRetryCount()), retryState.getException());
                logger.error("HttpRetryInterceptor", "IOException at:", exception, new Object[0]);
                throw exception;
            }

            String retryAfter = response.header("Retry-After");
            long retryAfterMillis;
            if (!l_2.o(retryAfter)) {
                // Retry-After is either a number of seconds or an HTTP date
                try {
                    try {
                        // A whole-second value such as "5" becomes 5000 ms.
                        retryAfterMillis = Integer.parseInt(retryAfter) * 1000;
                    } catch (NumberFormatException e) {
                        // A date already past gives a negative value, which falls through to
                        // backoff below.
                        retryAfterMillis = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(retryAfter).getTime() - System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    // An unparseable header yields 0, so backoff is used.
                    retryAfterMillis = 0L;
                }
            } else {
                retryAfterMillis = 0L;
            }
            logger.debug("HttpRetryInterceptor", "ParsedRetryAfterMillis:%d", retryAfterMillis);

            // Zero or negative means the server gave no usable delay.
            if (0L >= retryAfterMillis) {
                // Exponential backoff with up to one second of jitter
                Double factor = Math.pow(2.0, (double) retryState.getHttpRetryCount());
                // baseDelay is cut to whole seconds first: base 1000 at retry count 2 gives 1 × 4
                // × 1000 = 4000, so the wait is 4000–5000 ms. A base below 1000 leaves only
                // jitter.
                long backoffMillis = config.getBaseDelay() / 1000L * factor.intValue() * 1000L;
                retryAfterMillis = random.nextInt(1001) + backoffMillis;
                logger.debug("HttpRetryInterceptor", "CalculatedRetryAfterMillis:%d", retryAfterMillis);
            }

            // With the default 16000 ms limit, count 3 (8000–9000 ms) passes, but count 4 gives
            // 16000 plus jitter and throws whenever the jitter is above zero. A server Retry-After
            // above the limit also throws instead of waiting.
            if (retryAfterMillis > config.getMaxDelay()) {
                IOException exception = new IOException(String.format("Exceeded Maximum HttpRetryDelayLimit 16Seconds (HttpRetryDelay:%d) for request: %s (HttpRetryCount:%d)", retryAfterMillis, retryState.getRequest().url(), retryState.getHttpRetryCount()), retryState.getException());
                logger.error("HttpRetryInterceptor", "IOException at:", exception, new Object[0]);
                throw exception;
            }

            try {
                Thread.sleep(retryAfterMillis);
                logger.debug("HttpRetryInterceptor", "HttpRetry (HttpRetry attempt:%d) initiated for Request(%s)",
                        retryState.getHttpRetryCount(), retryState.getRequest().url());
                // Counted after the wait; the base loop closes this response before resending.
                retryState.incrementHttpRetry();
                return true;
            } catch (InterruptedException e) {
                logger.error("HttpRetryInterceptor", "InterruptedException for request: %s (HttpRetry attempt:%d) at:", e,
                        new Object[]{retryState.getRequest().url(), retryState.getHttpRetryCount()});
                throw new IOException(e);
            }
        }

        // False here means a non-retryable response, which the base loop returns to the caller.
        return connectionRetried;
    }
}
