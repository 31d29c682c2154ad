/*
 * Builds an OkHttp request body from the xml string a subclass supplies, tagged with the media
 * type parsed from the configuration's Dv accept-header value. A new body is created on each get
 * call.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.ixvavio.helpers.OkHttpInstantiator
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import okhttp3.RequestBody

/**
 * xml body class
 * @param [args] -> [XmlBodyArguments] to create the xml body
 */

public abstract class XmlBody(args: XmlBodyArguments) : Body {

    private val configuration: DvConfigurable = args.configuration
    private val okHttpInstantiator: OkHttpInstantiator = args.okHttpInstantiator

    public abstract val xml: String

    /**
     * returns the new [RequestBody]
     */
    override fun get(): RequestBody {
        // The header value is read and parsed on every call rather than cached.
        val mediaType = okHttpInstantiator.parseMediaType(configuration.headerAcceptValueDv)
        return okHttpInstantiator.createRequestBody(mediaType, xml)
    }

}
