/*
 * Sends an app-error analytics event, built from localized SSL title and message strings, for any
 * SncException whose code is the string 55.
 */
package com.minonia.android.snc

import android.content.res.Resources
import app.analytics5.AnalyticsService
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider

class SncErrorReporter(
    private val analyticsServiceProvider: Provider<AnalyticsService>,
    private val resources: Resources
) {
    fun reportSslError(sncException: SncException) {
        // Any other code, including null, sends nothing. The number 55 is also passed as the
        // numeric code in the event map.
        if ("55" == sncException.code) {
            val analyticsService = analyticsServiceProvider.get()!!
            val addtlInfo1 = analyticsService.buildAppErrorMap(
                resources.getString(R.string.ssl_error_title),
                resources.getString(R.string.ssl_error_msg),
                55
            )
            analyticsServiceProvider.get()!!.sendEvent(R.string.event_app_error, addtlInfo1)
        }
    }
}
