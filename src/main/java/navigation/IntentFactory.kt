/*
 * Builds Intents from an action, optionally with a SearchParams source, or a default.
 */
package navigation

import android.content.Intent
import search.params.SearchParams

interface IntentFactory {
    fun newIntent(action: String): Intent
    fun newIntentWithSource(action: String, source: SearchParams?): Intent
    val defaultIntent: Intent

}
