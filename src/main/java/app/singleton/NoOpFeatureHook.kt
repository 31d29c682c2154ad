/*
 * ActivityIntentHandler that reports itself as neither available nor supported. Its launch does
 * nothing, and createIntent returns a new empty Intent while ignoring the context.
 */
package app.singleton

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity2.ActivityIntentHandler

class NoOpFeatureHook : ActivityIntentHandler {

    override fun launch(activity: Activity) {}

    override fun isAvailable(): Boolean {
        return false
    }

    override fun isSupported(): Boolean {
        return false
    }

    override fun createIntent(context: Context?): Intent {
        return Intent()
    }
}
