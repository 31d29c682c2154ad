package com.bridato.syncdrive.android.model;

/**
 * A failure of the model layer, identified by a code: an error key such as "err_io" or
 * "err_filenotfound", or an HTTP status code as text ("404").
 */
public class ModelException extends Exception {

    private static final long serialVersionUID = 1L;

    private String code;

    public ModelException(String code) {
        super(code);
        this.code = code;
    }

    public ModelException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ModelException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** A status code, kept as its decimal text. */
    public ModelException(int code) {
        this(String.valueOf(code));
    }

    public ModelException(int code, String message) {
        this(String.valueOf(code), message);
    }

    /** Wraps a cause; the code is "err_generic" unless the cause is itself a ModelException. */
    public ModelException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = cause instanceof ModelException ? ((ModelException) cause).getCode() : "err_generic";
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ModelException{code=" + code + ", message=" + getMessage() + "}";
    }
}
