/*
 * Forwards each request method unchanged to a wrapped Id3Authenticator, passing the same four
 * arguments in the same order and adding no logic of its own. All flow state, such as the stored
 * callback, therefore lives in the wrapped object.
 */
package app.id3auth

import android.content.Context

/**
 * Delegates calls to authenticator implementation.
 */
class Id3AuthenticatorDelegate(private val authenticator: Id3Authenticator) : Id3AuthenticatorApi {

    /**
     * The redirect that ends a flow cannot be routed through this class; whoever receives it must
     * call handleAuthorizationResponse on the wrapped authenticator directly.
     */
    override fun resetPin(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        authenticator.resetPin(id3Configurable, id3User, context, callback)
    }

    override fun registerUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        authenticator.registerUser(id3Configurable, id3User, context, callback)
    }

    override fun changeEmail(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        authenticator.changeEmail(id3Configurable, id3User, context, callback)
    }

    override fun authorizeUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        authenticator.authorizeUser(id3Configurable, id3User, context, callback)
    }
}
