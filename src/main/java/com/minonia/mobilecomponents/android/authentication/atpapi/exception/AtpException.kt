/*
 * Exception carrying an optional numeric code and an optional list of API errors.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.exception

import app.error.ApiError

public class AtpException(
    public var code: Int?,
    public var listOfError: List<ApiError>?
) : Exception()
