/*
 * Reports to Firebase user actions that an action, identified by its token, ended as failed or
 * completed. Both public methods go through reportStatus, which wraps the token and the status
 * string in a built action and passes it to the client's end call.
 */
package app.inject

import android.content.Context
import app.action.ActionBuilder
import com.google.firebase.appindexing.FirebaseUserActions

class ActionStatusReporter(context: Context) {

  private val client: FirebaseUserActions = FirebaseUserActions.getInstance(context)

  fun reportFailedAction(actionToken: String?) {
    reportStatus(actionToken, "http://schema.org/FailedActionStatus")
  }

  fun reportCompletedAction(actionToken: String?) {
    reportStatus(actionToken, "http://schema.org/CompletedActionStatus")
  }

  /**
   * The client is fetched once at construction and reused for every report, and a null token is
   * handed to the builder unchanged.
   */
  private fun reportStatus(actionToken: String?, status: String) {
    val builder = ActionBuilder()
    builder.setActionToken(actionToken)
    builder.setActionStatus(status)
    val action = builder.build()
    client.end(action)
  }
}
