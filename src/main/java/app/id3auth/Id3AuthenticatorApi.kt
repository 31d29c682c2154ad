/*
 * Exposes only the four request methods, without the response-handling and cancel entry points, so
 * code holding this type can start a flow but can neither complete nor abort it.
 */
package app.id3auth

import android.content.Context

/**
 * Duplicates the request methods of Id3Authenticator, basically an interface
 * for Id3AuthenticatorDelegate.
 */
interface Id3AuthenticatorApi {

    /**
     * None of these methods returns a value; each result arrives only through the callback passed
     * in.
     */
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
}
