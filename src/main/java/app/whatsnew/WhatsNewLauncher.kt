/*
 * Builds and starts the intent for the What's New activity through IntentFactory. Availability
 * follows WhatsNewController.isEnabled, while isSupported always reports false.
 */
package app.whatsnew

import android.app.Activity
import android.content.Context
import com.minonia.android.whatsnew.WhatsNewActivity
import app.activity2.ActivityIntentHandler
import app.producers.IntentFactory
import javax.inject.Inject
import whatsnew.WhatsNewController

/**
 * [WhatsNewLauncher] launches the Whats New screen.
 */
class WhatsNewLauncher @Inject constructor(
    private val whatsNewConfig: WhatsNewController,
    private val intentFactory: IntentFactory
) : ActivityIntentHandler {

    override fun isSupported(): Boolean = false

    override fun createIntent(context: Context) =
        intentFactory.newIntent(context, WhatsNewActivity::class.java)

    override fun launch(activity: Activity) {
        // The activity serves both as the Context for building the intent and as the component
        // that starts it.
        activity.startActivity(createIntent(activity))
    }

    override fun isAvailable(): Boolean = whatsNewConfig.isEnabled
}
