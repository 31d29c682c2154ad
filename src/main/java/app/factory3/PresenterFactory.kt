/*
 * Builds an InitialRatingDialog for a given activity, supplying the logger, analytics service and
 * label replacer it holds, so callers pass only the activity. Each call creates a new dialog.
 */
package app.factory3

import android.app.Activity
import app.analytics5.AnalyticsService
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.util.Logger

class PresenterFactory(private val log: Logger,
                       private val analytics: AnalyticsService,
                       private val placeholderHelper: AppLabelReplacer) {

    fun createPresenter(activity: Activity) : InitialRatingDialog {
        return InitialRatingDialog(activity, log, analytics, placeholderHelper)
    }

}
