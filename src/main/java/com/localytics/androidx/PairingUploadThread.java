/*
 * Sends live-log pairing requests over HTTP and reports each outcome to the callback as a
 * PairingResult. start(...) picks the mode: initiation POSTs the JSON pairing data to the
 * log-sessions endpoint, while acceptance requests that endpoint plus the session id with no body.
 * The first call spawns the thread; once run has executed, later calls run the request inline on
 * the caller's thread. run maps the HTTP status to success and retryable flags. A successful
 * initiation stores the returned id in sessionId, so a later acceptance call can use it.
 */
package com.localytics.androidx;

import android.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * An UploadThread implementation for sending pairing initiation/acceptance messages.
 */
final class PairingUploadThread extends UploadThread {

    /**
     * Receives every result that run reports, on whichever thread is executing run.
     */
    private final ResultCallback2<PairingResult> resultCallback;

    /**
     * Whether this is a pairing initiation or proceeding.
     */
    private boolean initiating = true;

    /**
     * Initiation data, available only if initiating == true.
     */
    private JSONObject pairingData;

    /**
     * Pairing session id, available only if initiating == false.
     */
    private String sessionId;

    // Used to avoid starting the thread twice.
    private boolean started;

    /**
     * Optional header value; it is sent only on initiation requests, and only when not null.
     */
    private String pairingSource;

    /**
     * Passes null as the first superclass constructor argument; results go only through
     * resultCallback.
     */
    PairingUploadThread(final UploadContext uploadContext,
                        final DebugSink debugSink, final Logger logger,
                        final ResultCallback2<PairingResult> resultCallback) {
        super(null,  uploadContext, debugSink, logger);

        this.resultCallback = resultCallback;

        // Only run sets this to true.
        this.started = false;
    }

    /**
     * The mode and inputs are stored before dispatching because run reads them from fields. A
     * Thread can be started only once, so after run has executed, later calls invoke run directly
     * and block the caller until the request finishes.
     */
    final void start(final boolean initiating, final String sessionId,
                     final JSONObject pairingData) {

        this.initiating = initiating;
        this.sessionId = sessionId;
        this.pairingData = pairingData;

        if (started) {
            run();
        } else {
            start();
        }
    }

    @Override
    public final void run() {
        // Set at the top so that any later start(...) call takes the inline path.
        started = true;

        if (initiating) {
            // Without pairing data no request is made; a non-retryable initiation failure is
            // reported at once.
            if (pairingData == null) {
                logger.log(Logger.LogLevel.DEBUG, "Pairing data was null - dropping request", null);
                resultCallback.onResult(new PairingResult(
                        /* success */false, /* retryable */false, /* initiation */true));
                return;
            }

            LocalyticsConfiguration.getInstance();
            // The pairing host comes from the LOGUANA_PAIRING_HOST configuration argument; the
            // cast assumes it holds a String.
            final String loguanaHost =
                    (String) LocalyticsConfiguration.Arg.LOGUANA_PAIRING_HOST.getValue();

            final String installId = ((LocalyticsManager) this.manager).getInstallationId();
            final String appId = this.getAppId();

            // The URL is scheme + host +
            // /v1/live-device-logging/apps/{appId}/installs/{installId}/log-sessions; initiation
            // fills the trailing %s with an empty suffix.
            final String url = String.format(
                    Constants.getScheme() + "%s" + "/v1/live-device-logging/apps/%s/installs/%s/log-sessions%s",
                    loguanaHost, appId, installId, "");

            HttpURLConnection httpUrlConnection = null;

            try {
                byte[] jsonAsBytes = null;

                try {
                    // The body is encoded first so its exact byte count can fix the streaming
                    // length.
                    jsonAsBytes = pairingData.toString().getBytes("UTF-8");

                    final URL urlObj = new URL(url);
                    httpUrlConnection = UploadThread.createConnection(urlObj, logger);

                    // Connect and read timeouts are each 60000 ms, which is 60 seconds.
                    httpUrlConnection.setConnectTimeout(60000);
                    httpUrlConnection.setReadTimeout(60000);
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setRequestProperty("Accept-Encoding", "");
                    httpUrlConnection.setRequestProperty("Content-Type", "application/json");

                    // Rounds milliseconds to the nearest whole second; for example, 1234567 ms
                    // gives 1234.567, which rounds to 1235.
                    long unixSeconds = Math.round(((double)System.currentTimeMillis()) / 1000d);
                    String unixTime = Long.toString(unixSeconds);
                    httpUrlConnection.setRequestProperty("x-upload-time", unixTime);

                    httpUrlConnection.setRequestProperty("x-install-id", installId);
                    httpUrlConnection.setRequestProperty("x-app-id", appId);
                    httpUrlConnection.setRequestProperty("x-client-version",
                            Constants.CLIENT_VERSION);
                    String appVersion = AdvertisingIdLookup.getAppVersion(((LocalyticsManager) this.manager).getAppContext());
                    httpUrlConnection.setRequestProperty("x-app-version", appVersion);
                    if(this.pairingSource != null) {
                        httpUrlConnection.setRequestProperty("x-pairing-source", this.pairingSource);
                    }
                    // The declared length must match the bytes written to the output stream;
                    // jsonAsBytes provides it.
                    httpUrlConnection.setFixedLengthStreamingMode(jsonAsBytes.length);

                    OutputStream outputStream = null;
                    try {
                        outputStream = httpUrlConnection.getOutputStream();
                        outputStream.write(jsonAsBytes);
                    } finally {
                        // Flush and close run in finally, so the stream is released even when
                        // write throws.
                        AttributeBundles.flushSafely(outputStream, logger);
                        AttributeBundles.closeSafely(outputStream, logger);
                    }

                    // Blocks until the status line is read; its value picks which result is
                    // reported.
                    final int status = httpUrlConnection.getResponseCode();

                    final int successStart = 200, successEnd = 299;
                    final int clientFailureStart = 400, clientFailureEnd = 499;
                    final int serverFailureStart = 500, serverFailureEnd = 599;

                    // Any 2xx is success. readResponse fills responseBody, which is parsed right
                    // after. Expiration is an absolute time: now plus duration_millis, so 300000
                    // gives five minutes ahead. A missing value gives now - 1.
                    if (status >= successStart && status <= successEnd) {
                        final InputStream is = httpUrlConnection.getInputStream();
                        readResponse(is);

                        final JSONObject json = new JSONObject(responseBody);
                        final long expiration = System.currentTimeMillis() + json.optLong(
                                "duration_millis", -1);
                        // The id is kept in the field as well, so an acceptance call can reuse it;
                        // optString yields "" when "id" is absent.
                        final String sessionId = this.sessionId = json.optString("id");

                        resultCallback.onResult(
                                new PairingResult(
                                        /* success */true,
                                        /* retryable */false,
                                        /* initiation */ true,
                                        expiration,
                                        sessionId));
                    } else if (status >= serverFailureStart && status <= serverFailureEnd) {
                        // Server-side failure => retryable.
                        resultCallback.onResult(
                                new PairingResult(
                                        /* success */false,
                                        /* retryable */true,
                                        /* initiation */true));
                    } else if (status >= clientFailureStart && status <= clientFailureEnd) {
                        // Client-side failure => not retryable.
                        resultCallback.onResult(
                                new PairingResult(
                                        /* success */false,
                                        /* retryable */false,
                                        /* initiation */true));
                    } else {
                        // Statuses outside 2xx, 4xx and 5xx, such as 1xx or 3xx, are logged and
                        // reported as a non-retryable failure.
                        logger.log(Logger.LogLevel.DEBUG,
                                "Found unexpected status code from Loguana pairing initiation " +
                                        status, null);
                        resultCallback.onResult(new PairingResult(
                                /* success */false, /* retryable */false, /* initiation */true));
                    }
                } catch (final Exception e) {
                    // Any exception, such as a bad URL, an I/O error or a response that is not
                    // JSON, becomes a non-retryable initiation failure.
                    logger.log(Logger.LogLevel.ERROR,
                            "Failed to make request for Loguana pairing initiation", e);

                    resultCallback.onResult(new PairingResult(
                            /* success */false, /* retryable */false, /* initiation */true));
                }
            } finally {
                // The outer finally disconnects on every path once a connection exists, including
                // after the callback has been invoked.
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
        } else {
            // A null or empty session id makes no request and reports a non-retryable acceptance
            // failure.
            if (TextUtils.isEmpty(sessionId)) {
                logger.log(Logger.LogLevel.DEBUG,
                        "Session id was null, failing to pair to live logs backend.", null);
                resultCallback.onResult(new PairingResult(
                        /* success */false, /* retryable */false, /* initiation */false));
                return;
            }

            LocalyticsConfiguration.getInstance();
            final String loguanaHost =
                    (String) LocalyticsConfiguration.Arg.LOGUANA_PAIRING_HOST.getValue();

            final String installId = ((LocalyticsManager) this.manager).getInstallationId();

            // The session id is appended as a path segment; id "abc" gives ".../log-sessions/abc".
            final String url = String.format(
                    Constants.getScheme() + "%s" + "/v1/live-device-logging/apps/%s/installs/%s/log-sessions%s",
                    loguanaHost,
                    getAppId(),
                    installId,
                    '/' + sessionId);

            HttpURLConnection httpUrlConnection = null;

            try {
                try {
                    final URL urlObj = new URL(url);
                    httpUrlConnection = UploadThread.createConnection(urlObj, logger);

                    httpUrlConnection.setConnectTimeout(60000);
                    httpUrlConnection.setReadTimeout(60000);
                    // No body is sent and no request method is set, so HttpURLConnection's
                    // default, GET, applies.
                    httpUrlConnection.setDoOutput(false);
                    httpUrlConnection.setRequestProperty("Accept-Encoding", "");

                    long unixSeconds = Math.round(((double)System.currentTimeMillis()) / 1000d);
                    String unixTime = Long.toString(unixSeconds);
                    httpUrlConnection.setRequestProperty("x-upload-time", unixTime);

                    httpUrlConnection.setRequestProperty("x-install-id", installId);
                    httpUrlConnection.setRequestProperty("x-app-id", getAppId());
                    httpUrlConnection.setRequestProperty("x-client-version",
                            Constants.CLIENT_VERSION);
                    String appVersion = AdvertisingIdLookup.getAppVersion(((LocalyticsManager) this.manager).getAppContext());
                    httpUrlConnection.setRequestProperty("x-app-version", appVersion);

                    final int status = httpUrlConnection.getResponseCode();

                    final int success = 200;
                    final int unauthenticated = 403;
                    final int invalidSession = 404;
                    final int serverError = 500; // 5xx are server-side failures
                    final int clientError = 400; // 4xx are client-side failures

                    // Only exactly 200 reads a body. It is unwrapped with GZIPInputStream when
                    // Content-Encoding is gzip or x-gzip.
                    if (status == success) {
                        final InputStream is;
                        final String encoding =
                                httpUrlConnection.getHeaderField("Content-Encoding");

                        if ("gzip".equals(encoding) || "x-gzip".equals(encoding)) {
                            is = new GZIPInputStream(httpUrlConnection.getInputStream());
                        } else {
                            is = httpUrlConnection.getInputStream();
                        }

                        readResponse(is);

                        final JSONObject json = new JSONObject(responseBody);
                        final long expiration = System.currentTimeMillis() + json.optLong(
                                "duration_millis", -1);
                        // This local id comes from the response; unlike the initiation branch, it
                        // does not update the field.
                        final String sessionId = json.optString("id");

                        resultCallback.onResult(new PairingResult(
                                /* success */ true,
                                /* retryable */ false,
                                /* initiation */ false,
                                expiration,
                                sessionId));
                    } else if (status > success && status <= 299) {
                        // A status of 201 to 299 means still pending. It is reported as success
                        // and retryable, with expiration -1 and the current session id, so the
                        // caller can ask again.
                        logger.log(Logger.LogLevel.INFO, "Pairing not yet accepted on dashboard", null);
                        resultCallback.onResult(new PairingResult(
                                /* success */true,
                                /* retryable */true,
                                /* initiation */false,
                                -1,
                                sessionId));
                    } else if (status == unauthenticated || status == invalidSession) {
                        // 403 and 404 are checked before the general 4xx range. They report
                        // success true and retryable false, with expiration -1 and an empty
                        // session id.
                        resultCallback.onResult(
                                new PairingResult(
                                        /* success */ true,
                                        /* retryable */ false,
                                        /* initiation */ false));
                    } else if (status >= serverError && status <= 599) {
                        // 5xx is a failure on their side => retry
                        resultCallback.onResult(new PairingResult(
                                /* success */false,
                                /* retryable */true,
                                /* initiation */false,
                                -1,
                                sessionId));
                    } else if (status >= clientError && status <= 499) {
                        // 4xx is a failure on our side => not retryable
                        resultCallback.onResult(new PairingResult(
                                /* success */ false,
                                /* retryable */ false,
                                /* initiation */ false));
                    } else {
                        // Other codes, such as 1xx or 3xx, are only logged; this branch does not
                        // invoke the callback.
                        logger.log(Logger.LogLevel.DEBUG,
                                "Found unexpected status code from Loguana pairing request " +
                                        status, null);
                    }
                } catch (final Exception e) {
                    // Any exception, including a response body that is not JSON, becomes a
                    // non-retryable acceptance failure.
                    logger.log(Logger.LogLevel.ERROR,
                            "Failed to make request for Loguana pairing acceptance", e);

                    resultCallback.onResult(new PairingResult(
                            /* success */false, /* retryable */false, /* initiation */false));
                }
            } finally {
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
        }
    }

    /**
     * Type code 0 identifies this upload kind to UploadThread.
     */
    @Override
    final int getType() {
        return 0;
    }

    /**
     * Outcome handed to resultCallback. initiation tells which branch produced it; expiration is
     * absolute epoch milliseconds or -1.
     */
    final class PairingResult {
        private final boolean success;
        private final boolean retryable;
        private final boolean initiation;
        private final long expiration;
        private String sessionId;

        /**
         * Short form for outcomes without session data: expiration is -1 and the session id is "".
         */
        PairingResult(final boolean success, final boolean retryable, final boolean initiation) {
            this.success = success;
            this.retryable = retryable;
            this.initiation = initiation;
            this.expiration = -1;
            this.sessionId = "";
        }

        PairingResult(final boolean success, final boolean retryable, final boolean initiation,
                      final long expiration, final String sessionId) {
            this.success = success;
            this.retryable = retryable;
            this.initiation = initiation;
            this.expiration = expiration;
            this.sessionId = sessionId;
        }

        /**
         * Returns -1 from the short constructor and in the pending case, or now + duration_millis
         * on a 2xx/200 result.
         */
        public final long getExpiration() {
            return expiration;
        }
        public final String getSessionId() {
            return sessionId;
        }
        final boolean isSuccess() { return success; }
        final boolean isRetryable() { return retryable; }
        final boolean isInitiation() { return initiation; }
    }

    /**
     * Must be called before start(...) for the header to be sent; only initiation requests read
     * it.
     */
    final void setPairingSource(String pairingSource) {
        this.pairingSource = pairingSource;
    }
}
