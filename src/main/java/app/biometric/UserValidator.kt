/*
 * Checks biometric support and runs a validation that ends through complete, fail or cancel.
 */
package app.biometric

import android.content.Context

interface UserValidator {
    fun isAvailable(context: Context): Boolean
    fun isEnrolled(context: Context): Boolean
    fun validate(context: Context, listener: UserValidationListener, autoFallback: Boolean)
    fun complete()
    fun fail()
    fun cancel()
}
