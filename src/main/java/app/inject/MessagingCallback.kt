package app.inject

import android.content.Intent

/**
 * Implementations may throw: the dispatcher logs the exception and moves on to the next callback.
 */
interface MessagingCallback {

  /**
   * Callback when a new token has been created or has been refreshed.
   */
  fun onNewToken(token: String)

  /**
   * Callback when a message is received.
   * Returning true means this callback already handled the message,
   * and it should not be forwarded to the other callbacks.
   */
  fun handleMessage(message: Intent): Boolean

}
