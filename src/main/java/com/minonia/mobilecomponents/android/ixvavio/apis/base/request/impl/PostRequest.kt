package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.impl

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.Request

/**
 * A request sent with POST. Subclasses give the path, the body and the conversion of the
 * response.
 */
public abstract class PostRequest<T> : Request<T>() {

    override val type: Type = Type.POST
}
