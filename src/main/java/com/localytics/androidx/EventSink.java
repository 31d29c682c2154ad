/*
 * Package-private contract for tracking an event from event data and attributes, with an
 * upload-blob flag, and for flushing.
 */
package com.localytics.androidx;

import java.util.Map;

interface EventSink {
    void flush();

    void trackEvent(Map<String, Object> eventData, Map<String, Object> attributes, boolean createUploadBlob);
}
