package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Contract that starts the given intent as-is and returns the result code with the result data.
 */
public class PassThroughContract : ResultContract<Any?, Any?>() {
    override fun createIntent(
        context: Context,
        input: Any?
    ): Intent {
        // The input must be an Intent. Null or any other type throws ClassCastException here.
        return input as Intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Any? {
        // The code and data are wrapped unchanged.
        return ActivityResult(resultCode, intent)
    }
}
