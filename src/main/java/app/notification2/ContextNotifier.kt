/*
 * Builds a DefaultActionService from a Context and adds nothing of its own.
 */
package app.notification2

import android.content.Context
import app.notification.DefaultActionService

class ContextNotifier(context: Context) : DefaultActionService(context) {

}
