package app.singleton

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity2.ActivityIntentHandler

/**
 * Reports the feature as neither available nor supported. launch does nothing and createIntent
 * returns an empty Intent.
 */
class NoOpFeatureHook : ActivityIntentHandler {

    override fun launch(activity: Activity) {}

    override val isAvailable: Boolean
        get() {
            return false
        }

    override val isSupported: Boolean
        get() {
            return false
        }

    override fun createIntent(context: Context?): Intent {
        return Intent()
    }
}
