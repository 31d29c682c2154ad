/*
 * Sends all queued profile changes in one upload and returns the map's highest key, or 0 when the
 * map is empty, the upload reports failure or anything throws. Each value is an Object array of
 * customer id, database name and a JSON change fragment. The fragments are joined in ascending key
 * order into one JSON object, whose customer id and database come from the first entry.
 */
package com.localytics.androidx;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

final class ProfilesUploadThread extends UploadThread {
    final TreeMap<Integer, Object> pendingChanges;

    ProfilesUploadThread(TreeMap<Integer, Object> pendingChanges, String apiKey, UploadContext uploadContext, DebugSink debugSink, Logger logger) {
        super(apiKey, uploadContext, debugSink, logger);
        this.pendingChanges = pendingChanges;
    }

    @Override
    final int uploadProfiles() {
        int lastUploadedDataKey = 0;
        try {
            if (!this.pendingChanges.isEmpty()) {

                final Iterator iteratorAttributes = pendingChanges.entrySet().iterator();
                StringBuilder body = new StringBuilder();
                String customerId = null;
                final String appKey = this.getApiKey();
                while (iteratorAttributes.hasNext()) {
                    Object[] item = ((Map.Entry<Integer, Object[]>) iteratorAttributes.next()).getValue();
                    // An empty builder marks the first entry, so the customer id and database of
                    // later entries are never read.
                    if (body.length() == 0) {
                        customerId = (String) item[0];
                        body.append('{').append('"').append("customer_id").append('"').append(':').append('"').append(customerId).append('"').append(',').append('"').append("database").append('"').append(':').append('"').append((String) item[1]).append('"').append(',').append('"').append("changes").append('"').append(':').append('[');
                    }
                    body.append((String) item[2]);
                    // Commas go only between fragments, so keys 3 and 7 give "changes":[f3,f7].
                    if (iteratorAttributes.hasNext()) {
                        body.append(',');
                    }
                }
                final StringBuilder bodyJsonArray = body.append("]}");
                boolean useHttps = LocalyticsConfiguration.getInstance()
                        .isHttpsEnabled();
                String url = new Uri.Builder().scheme(useHttps ? "https" : "http").encodedAuthority((String)LocalyticsConfiguration.Arg.PROFILES_HOST.getValue()).encodedPath(String.format("v1/apps/%s/profiles", appKey)).appendPath(customerId).build().toString();
                if (this.upload(UploadType.PROFILES, url, bodyJsonArray.toString())) {
                    // Every entry went into this body, so lastKey, the largest key, covers all of
                    // the changes that were sent.
                    lastUploadedDataKey = this.pendingChanges.lastKey();
                }
            }
        } catch (Exception ex) {
            this.logger.log(Logger.LogLevel.ERROR, "Exception while uploading data", ex);
        }
        return lastUploadedDataKey;
    }
}
