package com.torsavio.calnezo.sdk;

/**
 * The F1Exception class is intended to be the parent class for all exceptions.
 * <p/>
 * This exception class provides support for chaining exceptions. It is
 * important that when re-throwing exception the previous exception is
 * encapsulated inside the new exception. This allows developers allow
 * developers to get a view through layers of API
 */
public abstract class F1Exception extends Exception {

    /**
     * Set when there is no network coverage.
     */
    public static final int NO_NETWORK_COVERAGE = 1;

    /**
     * The cause is kept in its own field and never passed to super, so getCause is overridden to
     * return it.
     */
    private final Throwable cause;
    /**
     * 0 for every constructor that takes no detail.
     */
    private final int exceptionDetail;

    /**
     * Creates a new instance of F1Exception.
     */
    public F1Exception() {
        super();
        this.cause = null;
        this.exceptionDetail = 0;
    }

    /**
     * Convert the exception to a string format.
     *
     * @return The exception string.
     */
    @Override
    public String toString() {
        // The format is "Name:message", with "(CauseName:causeMessage) ExceptionDetail: n"
        // appended only when there is a cause. For example, "Net:timeout(IOException:reset)
        // ExceptionDetail: 1". A null message prints as "null".
        String ex = getName() + ":" + getMessage();


        if (cause != null) {
            final String causingExceptionName;
            if (cause instanceof F1Exception) {
                causingExceptionName = ((F1Exception) cause).getName();
            } else {
                String fullCausingExceptionClassName = cause.getClass()
                        .getName();
                int exceptionNameIndex = fullCausingExceptionClassName
                        .lastIndexOf('.');
                // For a class without a package, lastIndexOf gives -1 and substring(0) keeps the
                // whole name.
                causingExceptionName = fullCausingExceptionClassName
                        .substring(exceptionNameIndex + 1);
            }

            ex += "(" + causingExceptionName + ":" + cause.getMessage() + ")";
            // The detail is printed only when there is a cause, so a detail given without a cause
            // never shows here.
            ex += " ExceptionDetail: " + exceptionDetail;
        }

        return ex;
    }

    /**
     * Creates a new instance of F1Exception.
     */
    public F1Exception(String message) {
        super(message);
        this.cause = null;
        this.exceptionDetail = 0;
    }

    /**
     * Creates a new instance of F1Exception with a causing exception.
     *
     * @param message the message to display with this exception
     * @param cause   the cause that generated this exception
     */
    public F1Exception(String message, Throwable cause) {
        super(message);
        this.cause = cause;
        this.exceptionDetail = 0;
    }

    /**
     * Creates a new instance of F1Exception with a causing exception.
     *
     * @param message     The message to display with this exception
     * @param cause       The cause that generated this exception
     * @param exceptionDetail Extended information regarding this exception. Good
     *                    for debugging
     */
    public F1Exception(String message, Throwable cause, int exceptionDetail) {
        super(message);
        this.cause = cause;
        this.exceptionDetail = exceptionDetail;
    }

    /**
     * Gets the exception which caused this exception to occur
     *
     * @return The exception that caused this exception. Null if not available.
     */
    @Override
    public Throwable getCause() {
        return this.cause;
    }

    /**
     * Returns the extended exception detail.
     *
     * @return The extended exception detail.
     */
    public int getExceptionDetail() {
        return exceptionDetail;
    }

    /**
     * Returns the name of the exception. To be overridden in subclasses.
     *
     * @return the name of the exception
     */
    protected abstract String getName();
}
