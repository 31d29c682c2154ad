/*
 * Defines the authentication contract: four request methods each take configuration, user, context
 * and a callback that later receives the outcome, while handleAuthorizationResponse and onCancel
 * finish or abort a flow that one of those requests started.
 */
package app.id3auth

import android.content.Context
import android.content.Intent

interface Id3Authenticator {
    fun resetPin(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    )
    fun registerUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    )
    fun changeEmail(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    )
    fun authorizeUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    )
    fun handleAuthorizationResponse(intent: Intent, context: Context)
    fun onCancel()
}
