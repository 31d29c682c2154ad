package com.minonia.android.features.appfeedback

import android.content.Context
import com.minonia.android.network.NetworkManager

/**
 * Each setter supplies one feedback field, and sending needs a context and a token.
 */
interface AppFeedbackHandler {
    fun setMessage(message: String)
    fun setRating(rating: Int)
    fun setNetworkClient(networkManager: NetworkManager)
    fun setRecipient(recipient: String)
    fun getFeedbackCategory(): String
    fun sendFeedback(context: Context, token: String)

    /** Told of a finished activity request (edit, share, print flows) so the prompt can count it. */
    fun handleRequestResult(requestCode: Int)
}
