/*
 * Gson-mapped error code and message, held in the error field of ImportResult.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

public final class ErrorInfo {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
}
