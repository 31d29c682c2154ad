package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body

import okhttp3.RequestBody

/**
 * Body of a request
 */
public interface Body {

    /**
     * returns the new [RequestBody]
     */
    public fun get(): RequestBody
}
