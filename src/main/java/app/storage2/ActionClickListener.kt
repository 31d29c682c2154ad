/*
 * Routes a click to one of three actions by actionId, casting target to the type that id expects:
 * the storage fragment's manage action, cancelling a share sheet, or starting a slideshow.
 */
package app.storage2

import android.app.Activity
import android.view.View
import app.provider5.SlideShowFragment
import com.minonia.android.share.ux.ShareSheetActivity

class ActionClickListener(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as StorageInfoFragment).onManageStorageClick2()
            1 -> {
                (target as ShareSheetActivity).let {
                    it.setResult(Activity.RESULT_CANCELED)
                    it.finish()
                    // Zero animations after finish close the share sheet without a transition.
                    it.overridePendingTransition(0, 0)
                }
            }
            else -> { (target as SlideShowFragment).startSlideShow() }
        }
    }
}
