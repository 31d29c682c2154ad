package com.elsadex.libs.spa.models;

/**
 * How far the upload of an order's image has come.
 */
public enum FFImageUploadStatus {
    NOT_STARTED,
    IN_PROGRESS,
    FINISHED,
    FAILED,
    SKIPPED
}
