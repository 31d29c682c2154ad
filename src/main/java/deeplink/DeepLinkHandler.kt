/*
 * Base for deep-link handlers. Subclasses get a path through getPathFromUri and launch screens
 * with startActivityOf, which builds an explicit intent and starts it from the held Context with
 * the new-task flag.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.producers.IntentFactory
import app.deeplink3.DeepLinkRouter
import singleton.DeepLinkPolicy

abstract class DeepLinkHandler constructor(
    val intentFactory: IntentFactory,
    val context: Context,
    val uriHelper: DeepLinkRouter
) : DeepLinkPolicy {

    fun startIntent(intent: Intent?) {
        // Assigning flags replaces any flags already set on the intent rather than adding to them.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun startActivityOf(javaClass: Class<*>) {
        startIntent(Intent(context, javaClass))
    }

    fun getPathFromUri(uri: Uri?): String =
        uriHelper.extractPath(uri.toString())
}
