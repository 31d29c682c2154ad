package com.torsavio.android.exceptions;

import com.torsavio.calnezo.sdk.F1Exception;

/**
 * Carries a platform error code alongside the message, cause and sub error code handed to
 * F1Exception.
 */
public class SyncPlatformServiceException extends F1Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * BaseSyncHandler.handleEvent reports this value as the result code.
	 */
	private int fErrorCode;

	@Override
	protected String getName() {
		
		return "SyncplatformServiceException";
	}


    /**
     * @param errorCode
     *            the Exception error code.
     */
    public SyncPlatformServiceException(int errorCode) {

        // Only the error code is kept; the superclass gets no message, cause or sub error code.
        fErrorCode = errorCode;
    }

    /**
     * @param errorCode
     *            the Exception error code.
     * @param params
     *            the Exception parameters.
     */
    public SyncPlatformServiceException(int errorCode, String params) {

        // The sub error code defaults to 0.
        this(errorCode, params, 0);
    }

    /**
     * @param errorCode
     *            the Exception error code.
     * @param params
     *            the Exception parameters.
     * @param subErrorCode the sub Exception error code.
     */
    public SyncPlatformServiceException(int errorCode, String params, int subErrorCode) {

        this(errorCode, params, subErrorCode, null);
    }

    /**
     * @param errorCode
     *            the Exception error code.
     * @param params
     *            the Exception parameters.
     * @param subErrorCode the sub Exception error code.
     * @param cause
     *            the Exception cause.
     */
    public SyncPlatformServiceException(int errorCode, String params, int subErrorCode, Throwable cause) {

        super(params, cause, subErrorCode);
        fErrorCode = errorCode;
    }

	public int getErrorCode() {
		
		return fErrorCode;
	}
}
