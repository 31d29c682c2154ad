package com.elsadex.libs.spa.models;

/**
 * Where the upload of the order's images stands: not started, a batch in progress, a batch done
 * with more queued, or all done.
 */
public enum FFUploadPhase {
    NOT_STARTED,
    IN_PROGRESS,
    READY_FOR_NEXT_BATCH,
    COMPLETE
}
