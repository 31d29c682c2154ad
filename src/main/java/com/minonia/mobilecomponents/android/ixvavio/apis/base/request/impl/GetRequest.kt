package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.impl

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.Request
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.Body

/**
 * A request sent with GET. It carries no body, so subclasses give only the path and the
 * conversion of the response.
 */
public abstract class GetRequest<T> : Request<T>() {

    override val type: Type = Type.GET

    override fun getBody(): Body? = null
}
