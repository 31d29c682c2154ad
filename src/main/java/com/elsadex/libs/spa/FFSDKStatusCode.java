package com.elsadex.libs.spa;

import android.content.Context;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * Status with which the print SDK's session ends or reports an error. The page sends the code as
 * an int (its position here), and the closing result and broadcast carry it as "STATUS_CODE".
 */
public enum FFSDKStatusCode {
    ORDER_COMPLETE("The order was completed"),
    USER_CANCELED("The user canceled"),
    NO_INTERNET("No internet connection"),
    SERVER_UNAVAILABLE("The server is unavailable"),
    INVALID_API_KEY("The API key is invalid"),
    NO_VALID_IMAGES("None of the images is valid"),
    USERID_INVALID_FORMAT("The user id has an invalid format"),
    PROMOCODE_INVALID_FORMAT("The promo code has an invalid format"),
    FATAL_ERROR("A fatal error occurred");

    private final String defaultMessage;

    FFSDKStatusCode(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    /** The int code of this status. */
    public int getValue() {
        return ordinal();
    }

    /** The status of the given code; an unknown code is a FATAL_ERROR. */
    public static FFSDKStatusCode getErrorFromInt(int value) {
        FFSDKStatusCode[] codes = values();
        return value >= 0 && value < codes.length ? codes[value] : FATAL_ERROR;
    }

    /**
     * The message reported with the status: the given message when there is one, else the
     * status's own text (the app's strings for the network and server failures).
     */
    public static String GetMessage(FFSDKStatusCode status, Context context, String message) {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        if (context != null) {
            if (status == NO_INTERNET) {
                return context.getString(R.string.no_internet_error_msg);
            }
            if (status == SERVER_UNAVAILABLE) {
                return context.getString(R.string.server_failed);
            }
        }
        return status.defaultMessage;
    }
}
