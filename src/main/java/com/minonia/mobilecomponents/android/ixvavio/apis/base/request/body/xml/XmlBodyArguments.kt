package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml

import com.minonia.mobilecomponents.android.ixvavio.helpers.OkHttpInstantiator
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable

/**
 * Parameters to create an [XmlBody]
 * @param [configuration] -> the [DvConfigurable] used for the request
 * @param [okHttpInstantiator] -> [OkHttpInstantiator]
 */
public data class XmlBodyArguments(
    val configuration: DvConfigurable,
    val okHttpInstantiator: OkHttpInstantiator
)
