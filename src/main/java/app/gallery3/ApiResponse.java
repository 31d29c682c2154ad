package app.gallery3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outcome of a request handed back to the web page: either a plain success/failure with a message,
 * or a failed response with its status code, raw error body and field errors.
 */
public final class ApiResponse {
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILURE = "failure";

    private final boolean successful;
    private final String message;
    private final int statusCode;
    private final String errorResponse;
    private final List<ErrorDetail> errors;

    public ApiResponse(boolean successful, String message) {
        this.successful = successful;
        this.message = message;
        this.statusCode = 0;
        this.errorResponse = null;
        this.errors = new ArrayList<>();
    }

    public ApiResponse(String message, int statusCode, String errorResponse, List<ErrorDetail> errors) {
        this.successful = false;
        this.message = message;
        this.statusCode = statusCode;
        this.errorResponse = errorResponse;
        this.errors = errors != null ? errors : new ArrayList<ErrorDetail>();
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getStatus() {
        return successful ? STATUS_SUCCESS : STATUS_FAILURE;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public List<ErrorDetail> getErrors() {
        return Collections.unmodifiableList(errors);
    }
}
