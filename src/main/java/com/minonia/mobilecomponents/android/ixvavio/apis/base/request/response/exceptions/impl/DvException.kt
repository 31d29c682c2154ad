package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.impl

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.NetworkException

/**
 * DV exception that depends on the status code received from the remote service.
 *
 * @property dvErrorCode the status code received from DV.
 * @param errorMessage the error message.
 * @param cause possible initial exception caught.
 */
class DvException(
    val dvErrorCode: Int,
    errorMessage: String,
    cause: Exception? = null
) : NetworkException(errorMessage, cause)
