package printpresenter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.auth5.ActivityActions
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import selvetro.EmptyStateView

/**
 * Presenter of the empty print folder screen. Created once the view is inflated, it sets up the
 * view and opens the gallery picker when "select photos" is tapped.
 */
class SelveTroEmptyStatePresenter(
    private val view: EmptyStateView,
    private val log: Logger,
    private val galleryPicker: ActivityActions
) {

    init {
        view.initView()
    }

    /**
     * Only the select-photos button is handled; the picker is opened from the activity the
     * button belongs to.
     */
    fun onClick(v: View?) {
        if (v?.id == R.id.selectPhotos) {
            val activity = findActivity(v.context)
            log.d(TAG, "onClick: select photos, activity = %s", activity)
            if (activity != null) {
                galleryPicker.onActivityResumed(activity)
            }
        }
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    private companion object {
        const val TAG = "SelveTroEmptyStatePresenter"
    }
}
