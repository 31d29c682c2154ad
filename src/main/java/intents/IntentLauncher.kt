/*
 * Contract for starting an Intent from a given Context; how it is started is left to
 * implementations.
 */
package intents

import android.content.Context
import android.content.Intent

interface IntentLauncher {
    fun launch(context: Context, intent: Intent)
}
