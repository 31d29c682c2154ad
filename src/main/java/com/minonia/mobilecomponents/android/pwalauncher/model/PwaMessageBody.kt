/*
 * Body of a NotifyPwa message; JSON keys match the field names, and each may be null.
 */
package com.minonia.mobilecomponents.android.pwalauncher.model

import com.google.gson.annotations.Expose

data class PwaMessageBody(
    @Expose
    val host:String?,
    @Expose
    val accessToken:String?,
    @Expose
    val lcid:String?,
    @Expose
    val analytics:PwaAnalytics?
)
