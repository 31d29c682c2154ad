package app.inject

import app.concurrency.DispatcherProvider
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.util.Logger
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutionException

class MessagingDispatcher(
  private val log: Logger, contextPool: DispatcherProvider
) : CoroutineScope {

  /**
   * The list order is the dispatch order. Every access locks this list, so a new registration
   * cannot interleave with a running dispatch.
   */
  private val callbacks: ArrayList<MessagingCallback> = arrayListOf()
  override val coroutineContext = contextPool.defaultDispatcher

  /**
   * Blocks the current thread to get the push messaging token.
   */
  @Throws(InterruptedException::class, ExecutionException::class)
  fun fetchToken(): String {
    val task = FirebaseMessaging.getInstance().token
    // Blocks until the task ends. Throws ExecutionException if fetching the token failed, so the
    // result is read only after success.
    Tasks.await(task)
    return task.result
  }

  /**
   * Dispatches push message to callbacks and stops after the first one that returns true.
   * @param message Push message.
   */
  fun dispatch(message: RemoteMessage) = synchronized(callbacks) {
    callbacks.forEach {
      try {
        val clone = RemoteMessage(message.toIntent().extras)
        if (it.handleMessage(message.toIntent())) {
          return@synchronized
        }
      } catch (ex: Exception) {
        // A throwing callback counts as not having handled the message, so the next callback still
        // gets it.
        log.e("d", "Exception at: %s", ex, it.javaClass.name)
      }
    }
  }

  /**
   * Sends new token to callbacks.
   * @param token New token.
   */
  fun onTokenRefreshed(token: String) = synchronized(callbacks) {
    callbacks.forEach {
      try {
        it.onNewToken(token)
      } catch (ex: Exception) {
        log.e("d", "Exception at: %s", ex, it.javaClass.name)
      }
    }
  }

  /**
   * Adds callback only if not already there.
   * @param firebaseMessagingCallback the callback.
   */
  fun addCallback(firebaseMessagingCallback: MessagingCallback) {
    synchronized(callbacks) {
      // Duplicates are ignored, so no callback receives the same event twice.
      if (!callbacks.contains(firebaseMessagingCallback)) {
        callbacks.add(firebaseMessagingCallback)
      }
    }
  }
}
