/*
 * Defines the opt-in contract: three status queries, showing the opt-in popup with a completion
 * callback, and building the settings screen intent.
 */
package app.factory

import android.content.Context
import android.content.Intent
import kotlin.jvm.functions.Function0
import kotlin.Unit

interface TaggingOptIn {
    fun isEligible(): Boolean
    fun isEnrolled(): Boolean
    fun hasDeclined(): Boolean
    fun showOptInPopup(context: Context, callback: Function0<Unit>)
    fun createSettingsIntent(context: Context): Intent
}
