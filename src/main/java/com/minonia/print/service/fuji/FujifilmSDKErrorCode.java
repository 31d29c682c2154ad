package com.minonia.print.service.fuji;

import com.elsadex.libs.spa.FFSDKStatusCode;

/**
 * Status with which the app closes the print SDK's session; it reaches the store screen as the
 * SDK's own status code.
 */
public enum FujifilmSDKErrorCode {
    USER_CANCELED(FFSDKStatusCode.USER_CANCELED);

    private final FFSDKStatusCode sdkStatus;

    FujifilmSDKErrorCode(FFSDKStatusCode sdkStatus) {
        this.sdkStatus = sdkStatus;
    }

    /** The "STATUS_CODE" value the store screen reads. */
    public int getValue() {
        return sdkStatus.getValue();
    }
}
