/*
 * Sends a batch of analytics log entries, keyed by integer id, to the analytics uploads endpoint
 * as one body with one entry per line. uploadLogs returns the highest id sent so far, or 0 when
 * nothing was sent or an error was logged.
 */
package com.localytics.androidx;

import java.util.TreeMap;

final class AnalyticsUploadThread extends UploadThread {
    /**
     * TreeMap iterates in ascending key order, so entries are joined by id and lastKey is the end
     * of the batch.
     */
    final TreeMap<Integer, Object> logsById;

    AnalyticsUploadThread(final TreeMap<Integer, Object> logsById, final String str, final UploadContext context, final UploadSession session, final Logger defaultLogger) {
        super(str, context, session, defaultLogger);
        this.logsById = logsById;
    }

    @Override
    final int uploadLogs() {
        String host;
        try {
            if (!this.logsById.isEmpty()) {
                var max = 0;
                final var e = this.logsById.entrySet().iterator();
                final var sb2 = new StringBuilder();
                final var appKey = getAppKey();
                while (e.hasNext()) {
                    final var entry = e.next();
                    sb2.append(entry.getValue());
                    sb2.append('\n');
                }
                final var config = LocalyticsConfiguration.getInstance();
                host = config.getAnalyticsHost();
                final var uploadUrl = Constants.getProtocol() + String.format("%s/api/v4/applications/%s/uploads", host, appKey);
                // Example: keys 3, 5 and 9 with values a, b and c give the body "a\nb\nc\n" and
                // return 9 on success; if performUpload returns false, max stays 0.
                if (performUpload(UploadThread.UploadType.ANALYTICS, uploadUrl, sb2.toString())) {
                    max = this.logsById.lastKey();
                }
                return max;
            }
        } catch (Exception exception) {
            this.logger.log(Logger.LogLevel.ERROR, "Exception while uploading data", exception);
        }
        // Reached for an empty map or after any exception.
        return 0;
    }
}
