package com.torsavio.calnezo.sdk.core;

/**
 * Item Status is encapsulated object representing the result of executing an Item command for a specific Item.
 */
public final class ItemStatus {
    /**
     * Integer status code of the result.
     */
    private int status;
    /**
     * Message of the status, such as the id of the processed record.
     */
    private String message;

    /**
     * Return the status code
     * 
     * @return status code
     */
    public final int getStatusCode() {
        // Returns 0 until setStatusCode is called.
        return status;
    }

    /**
     * Return the status message
     * 
     * @return string message
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Checks the status for success
     * 
     * @return true if successful
     */
    public final boolean isSuccess() {
        // Only 200 and 201 count as success. Any other code, including the default 0, is a
        // failure.
        return (200 == status || 201 == status);
    }

    /**
     * Set the status code
     * 
     * @param pStatus status code
     */
    public final void setStatusCode(int pStatus) {
        status = pStatus;
    }

    /**
     * Set the status message
     * 
     * @param pMessage message
     */
    public final void setMessage(String pMessage) {
        message = pMessage;
    }
}
