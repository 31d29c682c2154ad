/*
 * Given a Context, returns an Intent whose target and extras the implementer chooses.
 */
package app.auth5

import android.content.Context
import android.content.Intent

/**
 * Creates an Intent
 */
interface IntentFactory {
    fun createIntent(context: Context): Intent
}
