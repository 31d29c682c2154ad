/*
 * Turns an exception caught during a sync into a numeric error code kept together with the
 * exception, with one record method per exception type, and also tracks a free-text detail and a
 * finished flag. Most record methods overwrite the previous code and error, so only the latest
 * failure remains; recordHttpError changes them only for status 403 or 503.
 */
package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.F1Exception;
import com.torsavio.calnezo.sdk.OperationCancelledException;
import com.torsavio.calnezo.sdk.configurator.ConfigurationException;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.http.HttpException;
import com.torsavio.calnezo.sdk.transport.TransportException;

public final class SyncError {
    /**
     * 0 until a record method stores a code; getError stays null in that case.
     */
    private int errorCode = 0;
    private F1Exception error;
    private boolean finished;
    private String detail;

    public final void recordCancellation(OperationCancelledException e) {
        errorCode = 1;
        error = e;
    }

    public final void recordConfigError(ConfigurationException e) {
        errorCode = 5;
        error = e;
    }

    public final void recordSyncError(SynchronizationException e) {
        // Synchronization errors supply their own reason as the code rather than a fixed number.
        errorCode = e.getReason();
        error = e;
    }

    public final void recordDatabaseError(DatabaseException e) {
        errorCode = 7;
        error = e;
    }

    public final void recordHttpError(HttpException e) {
        // Only 403 maps to 18 and 503 to 19; any other HTTP status leaves the earlier code and
        // error unchanged.
        if (403 == e.getStatusCode()) {
            errorCode = 18;
            error = e;
        } else if (503 == e.getStatusCode()) {
            errorCode = 19;
            error = e;
        }
    }

    public final void recordTransportError(TransportException e) {
        errorCode = 3;
        error = e;
    }

    public final void recordSecurityError(SecurityException e) {
        // The SecurityException is wrapped in a SynchronizationException so it can be held in the
        // F1Exception field and returned by getError.
        SynchronizationException exception = new SynchronizationException("security", e);
        errorCode = 9;
        error = exception;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final F1Exception getError() {
        return error;
    }

    public final String getDetail() {
        return detail;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setDetail(String string) {
        detail = string;
    }

    public final void markFinished() {
        finished = true;
    }

}
