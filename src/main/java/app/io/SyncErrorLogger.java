package app.io;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Error reporting of the sync: keeps the error code and detail of the current sync and logs
 * exceptions together with them. One instance serves the whole process.
 */
public final class SyncErrorLogger {

    private static final String LOG_TAG = "SyncErrorLogger";
    private static SyncErrorLogger instance;

    private Logger log;
    private int errorCode;
    private String errorDetail;

    private SyncErrorLogger(Logger log) {
        this.log = log;
    }

    /** The shared instance (the context is not needed); a logger given later replaces a missing one. */
    public static synchronized SyncErrorLogger getInstance(Context context, Logger log) {
        if (instance == null) {
            instance = new SyncErrorLogger(log);
        } else if (instance.log == null) {
            instance.log = log;
        }
        return instance;
    }

    public synchronized void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public synchronized void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    /** Forgets the code and detail of the previous sync. */
    public synchronized void reset() {
        errorCode = 0;
        errorDetail = null;
    }

    /** Logs the exception with the current error code and detail; a null exception is ignored. */
    public synchronized void logException(Throwable exception) {
        if (exception == null || log == null) {
            return;
        }
        log.e(LOG_TAG, "sync error code=%d detail=%s", exception, errorCode, errorDetail);
    }
}
