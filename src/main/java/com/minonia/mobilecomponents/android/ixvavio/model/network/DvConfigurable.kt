/*
 * Extends DvRequestConfig with a token, a user id, an accept header value and a feature code, and
 * restates the base URL and client fields that DvRequestConfig declares.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.network

import ixvavio.config.DvRequestConfig

interface DvConfigurable : DvRequestConfig {
    override val baseUrl: String
    val shortLivedToken: String
    val userUid: String
    val headerAcceptValueDv: String
    override val clientPlatform: String
    override val accept: String
    override val clientIdentifier: String
    override val userAgent: String
    override val applicationIdentifier: String
    val featureCode: String
}
