package com.minonia.android.features.sharedstorage.network

/**
 * Error of the shared storage web view while loading its page. The code is the web view's error
 * code, so the message reads "Code: <errorCode>".
 */
class WebViewErrorThrowable(errorCode: Int, cause: Throwable? = null) : ErrorThrowable(errorCode, cause)
