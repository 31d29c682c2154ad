/*
 * Exception that carries an int error code, an optional message and an optional extra payload.
 * Each constructor fills a different subset of these, and toString reports all three, showing null
 * for any left unset.
 */
package com.bridato.syncdrive.android.model.nab.Exceptions;

import android.util.AndroidException;

/**
 * This is a generic exception occurred in NAB
 *
 */
public class NabException extends AndroidException {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    private String errorMessage;

    private Object extraData;

    /**
     * Sets only the code, so getErrorMessage returns null and the exception has no detail message.
     */
    public NabException(int errorCode) {
        this.errorCode = errorCode;
    }

    public NabException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public NabException(String errorMessage, int errorCode, Object extraData) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extraData = extraData;
    }

    /**
     * The error code stays 0 here, the same value the wrapping constructor leaves.
     */
    public NabException(String str) {
        super(str);
        this.errorMessage = str;
    }

    /**
     * The cause's message is not copied, so getErrorMessage returns null and the code is 0.
     */
    public NabException(Exception ex) {
        super(ex);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NabException{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", extraData=").append(extraData);
        sb.append('}');
        return sb.toString();
    }
}
