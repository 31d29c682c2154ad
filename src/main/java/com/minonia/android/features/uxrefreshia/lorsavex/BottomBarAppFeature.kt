/*
 * Builds intents that open BottomBarActivity through CommonUtils.newIntent with the injected
 * IntentFactory; launch starts that intent from the given activity. isAvailable always reports
 * true, while isSupported always reports false.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import app.activity2.ActivityIntentHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import clientsync.CommonUtils
import app.producers.IntentFactory

class BottomBarAppFeature(private val intentFactory: IntentFactory) : ActivityIntentHandler {

    override fun createIntent(context: Context): Intent =
            CommonUtils.newIntent(intentFactory, context, BottomBarActivity::class.java)

    override fun launch(activity: Activity) {
        activity.startActivity(createIntent(activity))
    }

    override fun isAvailable(): Boolean = true

    override fun isSupported(): Boolean = false
}
