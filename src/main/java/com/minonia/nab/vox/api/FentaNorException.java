/*
 * Checked exception that carries an integer error type, an optional message, an optional cause and
 * a Logger. getMessage() first prefers the message Throwable derives from the cause, then the
 * explicit message. Failing both, it fills in text chosen by the error type and keeps it in the
 * message field.
 */
package com.minonia.nab.vox.api;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.util.Locale;

public class FentaNorException extends Exception {

    private static final long serialVersionUID = 8718971529133505489L;

    /**
     * Codes stored in id; the Throwable-only constructor stores 0, which has no constant.
     */
    public static final int CONNECTION_OR_SERVER_ERROR = 1;
    public static final int AUTHENTICATION_ERROR = 2;
    public static final int MISSING_PERMISSION = 3;
    public static final int ALREADY_EXIST = 4;
    public static final int BAD_VALUE_RETURN = 5;
    public static final int BAD_ENCODING_ISSUE = 6;
    public static final int NOT_INITILIAZED = 7;
    public static final int SERVER_ERROR = 8;
    public static final int INVALID_RESPONSE = 9;
    public static final int NOT_FOUND = 10;

    /* Logger */
    protected Logger log;

    protected int id;
    protected String message;

    public FentaNorException(Logger log, int errorType, Throwable throwable){
        this(log, null, errorType, throwable);
    }

    public FentaNorException(Logger log, int errorType, String message){
        this(log, message, errorType, null);
    }

    public FentaNorException(Logger log, int errorType){
        this(log, null, errorType, null);
    }

    /**
     * Every other constructor delegates here. Passing the cause to super makes Throwable's own
     * message equal cause.toString() whenever a cause is given.
     */
    public FentaNorException(Logger log, String message,  int errorType, Throwable throwable){
        super(throwable);
        this.log = log;
        this.id = errorType;
        this.message = message;
    }

    public FentaNorException(Logger log, Throwable throwable){
        this(log, null, 0, throwable);
    }

    @Override
    public String getMessage() {
        CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
        // Logs on every call, so log must be non-null whenever getMessage() runs.
        log.d("NabCoreServices", "FentaNorException"
            + "getMessage");
        // With a cause, this returns cause.toString(), so an explicit message passed together with
        // a cause is never returned.
        if (super.getMessage() != null && super.getMessage().length() != 0) {
            return super.getMessage();
        }

        // The chosen text is written back into message, so later calls return it directly.
        // SERVER_ERROR, INVALID_RESPONSE and NOT_FOUND have no case and use the default. For
        // example, id 10 yields the unknown-error text ending in "errorType = 10".
        if (message == null || message.length() == 0) {
            switch (id) {
                case MISSING_PERMISSION: {
                    message = "Missing permission";
                    break;
                }
                case ALREADY_EXIST: {
                    message = "Device agent already exist";
                    break;
                }
                case AUTHENTICATION_ERROR: {
                    message = "Authentication issue";
                    break;
                }
                case CONNECTION_OR_SERVER_ERROR: {
                    message = "Connection issue";
                    break;
                }
                case BAD_VALUE_RETURN: {
                    message = "Bad value return";
                    break;
                }
                case BAD_ENCODING_ISSUE: {
                    message = "Bad encoding";
                    break;
                }
                case NOT_INITILIAZED: {
                    message = "Not initialized";
                    break;
                }
                default: {
                    message = String.format(
                        Locale.ROOT,
                        "An unknown error occured! Please check error logs for more information - errorType = %d",
                        id);
                    break;
                }
            }
        }
        return message;
    }

    /**
     * Returns the raw code, which is 0 for an exception built from a Throwable alone.
     */
    public int getErrorType() {
        return this.id;
    }

}
