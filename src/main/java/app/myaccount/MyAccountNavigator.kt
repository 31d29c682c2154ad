package app.myaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity2.ActivityIntentHandler
import apiconfig.FeatureChecker
import com.minonia.android.myaccount.view.MyAccountActivity
import javax.inject.Provider

/**
 * Intent launcher for my account activity
 */
class MyAccountNavigator(
    private val featureManagerProvider: Provider<FeatureChecker>
) : ActivityIntentHandler {
    /**
     * Always false, whatever the feature flag says.
     */
    override fun isAvailable(): Boolean =
        false

    override fun isSupported(): Boolean {
        // Gets a FeatureChecker from the provider on every call, so the flag is read fresh each
        // time.
        return featureManagerProvider.get().isFeatureEnabled("manageAccountEnabled")
    }

    /**
     * Starts the same intent that createIntent builds.
     */
    override fun launch(activity: Activity) = activity.startActivity(createIntent(activity))

    override fun createIntent(context: Context): Intent = Intent(context, MyAccountActivity::class.java)
}
