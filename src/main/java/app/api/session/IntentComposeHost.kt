/*
 * Declares a Compose UI body together with a way to build an Intent from a Context.
 */
package app.api.session

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable

interface IntentComposeHost {

    @Composable
    fun Content()

    fun createIntent(context: Context): Intent
}
