/*
 * Abstracts a host screen: title and string lookup, intent handling, an optional message, and
 * finishing or dismissing it.
 */
package app.permissions

import android.content.Intent

interface ActivityHost {
    fun getTitle(): String
    fun getStringRes(resId: Int): String
    fun resolveText(resId: String): String
    fun handleIntent(intent:Intent)
    fun setMessage(value: String?)
    fun finish()
    fun dismiss()
}
