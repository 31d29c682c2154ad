/*
 * Uploads one batch of live device logs. uploadLogs gzips the payload and posts it to a
 * log-session URL built from the host, app key, install id and session id, then passes the HTTP
 * outcome to the callback. It returns the batch id for a success and for most 4xx statuses, and 0
 * for 400, 429, 5xx or network errors. run discards that return value, so when the upload runs as
 * a thread, the callback carries the outcome.
 */
package com.localytics.androidx;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class LiveLogUploadThread extends UploadThread {
    private final int batchId;
    private final String payload;
    private String sessionId;
    /**
     * Must be non-null, since every status-code branch calls it.
     */
    private ResultCallback2<LiveLogUploadThread.LiveLogResponse> callback;

    /**
     * The body is filled only for statuses outside 400 to 599; error statuses report null.
     */
    final class LiveLogResponse {
        private int statusCode;
        private String body;
        private int batchId;

        LiveLogResponse(final int statusCode, final String body, final int batchId) {
            this.statusCode = statusCode;
            this.body = body;
            this.batchId = batchId;
        }

        final String getBody() {
            return body;
        }

        final int getBatchId() {
            return batchId;
        }

        final int getStatusCode() {
            return statusCode;
        }
    }

    @Override
    public final void run() {
        this.uploadLogs();
    }

    @Override
    final int uploadLogs() {
        // If compression fails, data stays zero-length and the request below is still sent with an
        // empty body.
        var data = new byte[0];

        GZIPOutputStream os = null;
        try {
            final var payloadBytes = this.payload.getBytes("UTF-8");
            final var byteArrayOutputStream = new ByteArrayOutputStream(payloadBytes.length);
            os = new GZIPOutputStream(byteArrayOutputStream);
            os.write(payloadBytes);
            // finish writes the gzip trailer, so the buffer holds a complete stream before it is
            // copied out.
            os.finish();
            data = byteArrayOutputStream.toByteArray();
        } catch (Exception exception) {
            this.logger.log(Logger.LogLevel.ERROR, "Failed to gzip logging data", exception);
        } finally {
            AttributeBundles.closeQuietly(os, this.logger);
        }

        String host = (String) LocalyticsConfiguration.Arg.LOGUANA_HOST.getValue();
        var appKey = this.getAppKey();
        // manager must be a LocalyticsManager, or this cast throws ClassCastException.
        var installId = ((LocalyticsManager) this.manager).getInstallId();

        final var urlStr = String.format(Constants.getProtocol() + "%s/v1/live-device-logging/apps/%s/installs/%s/log-sessions/%s/logs", host, appKey, installId, this.sessionId);
        HttpURLConnection connection = null;
        try {
            final var url = new URL(urlStr);
            connection = UploadThread.createConnection(url, this.logger);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept-Encoding", "");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            // Seconds since the epoch, rounded: 1500 ms becomes 1.5 and rounds to 2.
            connection.setRequestProperty("x-upload-time", Long.toString(Math.round(System.currentTimeMillis() / 1000.0D)));
            connection.setRequestProperty("x-install-id", installId);
            connection.setRequestProperty("x-app-id", appKey);
            connection.setRequestProperty("x-client-version", Constants.CLIENT_VERSION);
            connection.setRequestProperty("x-app-version", AdvertisingIdLookup.getAppVersion(((LocalyticsManager) this.manager).getContext()));
            // The fixed length must equal the number of bytes written next, or the connection
            // rejects the write.
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = null;
            try {
                out = connection.getOutputStream();
                out.write(data);
            } finally {
                AttributeBundles.flushQuietly(out, this.logger);
                AttributeBundles.closeQuietly(out, this.logger);
            }

            final var statusCode = connection.getResponseCode();
            // Example: 429 and 5xx notify the callback and fall through to return 0; 403 and other
            // 4xx codes except 400 return the batch id; 400 returns 0.
            if (statusCode == 429) {
                this.callback.onResult(new LiveLogUploadThread.LiveLogResponse(statusCode, null, this.batchId));
            } else if (statusCode == 403) {
                this.callback.onResult(new LiveLogUploadThread.LiveLogResponse(statusCode, null, this.batchId));
                return this.batchId;
            } else if (statusCode == 400) {
                this.callback.onResult(new LiveLogUploadThread.LiveLogResponse(statusCode, null, this.batchId));
                return 0;
            } else if (statusCode >= 400 && statusCode <= 499) {
                this.callback.onResult(new LiveLogUploadThread.LiveLogResponse(statusCode, null, this.batchId));
                return this.batchId;
            } else if (statusCode >= 500 && statusCode <= 599) {
                this.callback.onResult(new LiveLogUploadThread.LiveLogResponse(statusCode, null, this.batchId));
            } else {
                // Any status outside 400 to 599, 2xx and 3xx included, reaches here and reads the
                // body.
                final var inputStream = connection.getInputStream();
                final String contentEncoding;
                // A gzip-encoded reply is unwrapped before readResponse fills the inherited
                // responseBody that the callback receives.
                if ("gzip".equals(contentEncoding = connection.getHeaderField("Content-Encoding"))
                    || "x-gzip".equals(contentEncoding)) {
                    GZIPInputStream input = new GZIPInputStream(inputStream);
                    this.readResponse(input);
                } else {
                    this.readResponse(inputStream);
                }

                this.callback.onResult(new LiveLogUploadThread.LiveLogResponse(statusCode, this.responseBody, this.batchId));
                // uploaded is an inherited flag, set only on this path.
                uploaded = true;
                return this.batchId;
            }
        } catch (EOFException eofException) {
            this.logger.log(Logger.LogLevel.ERROR, "Failed to upload live logs", eofException);
        } catch (HttpRetryException huttpException) {
            this.logger.log(Logger.LogLevel.ERROR, "Failed to upload live logs", huttpException);
        } catch (MalformedURLException exception) {
            this.logger.log(Logger.LogLevel.ERROR, "Failed to upload live logs", exception);
        } catch (IOException ioException) {
            // The three catches above are IOException subclasses handled the same way. Other
            // runtime exceptions propagate after the finally block disconnects.
            this.logger.log(Logger.LogLevel.ERROR, "Failed to upload live logs", ioException);
        } finally {
            // The connection is always released. Network exceptions are logged and return 0
            // without notifying the callback.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return 0;
    }

    /**
     * sessionBatch.first is the batch id returned on success, and sessionBatch.second is the text
     * that is gzipped and posted.
     */
    LiveLogUploadThread(final UploadContext context, final String sessionId, final Pair<Integer, String> sessionBatch, final UploadSession session, final Logger defaultLogger, final ResultCallback2<LiveLogResponse> callback) {
        super(null, context, session, defaultLogger);
        this.batchId = sessionBatch.first;
        this.payload = sessionBatch.second;
        this.sessionId = sessionId;
        this.callback = callback;
    }
}
