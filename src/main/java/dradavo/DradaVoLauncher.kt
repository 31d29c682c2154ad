/*
 * Opens the Space Saver screen from a given activity after recording analytics for it.
 */
package dradavo

import android.app.Activity
import android.content.Intent
import com.minonia.android.dradavo.ui.DradaVoActivity
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.analytics5.AnalyticsService
import app.producers.IntentFactory

internal class DradaVoLauncher(
    private val intentFactory: IntentFactory,
    private val log: Logger,
    private val analyticsService: AnalyticsService,
) {
    fun launch(activity: Activity) {
        log.d("a", "Launching Space Saver")
        // Analytics are tagged before startActivity, so they are recorded even if the launch
        // itself throws.
        analyticsService.tagDimensionDirect(7, "True")

        with(analyticsService) {
            tagScreen(R.string.screen_space_saver_overview)
            tagEvent(R.string.event_space_saver_overview, emptyMap<String, String>())
        }

        // The intent targets DradaVoActivity directly and carries no extras.
        Intent(activity, DradaVoActivity::class.java).run {
            // Starting from the passed Activity keeps the new screen in that activity's task
            // without extra flags.
            activity.startActivity(this)
        }
    }
}
