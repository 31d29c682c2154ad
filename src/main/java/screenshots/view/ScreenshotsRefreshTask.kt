/*
 * Runnable that calls refreshViews(true) on the given activity when it runs.
 */
package screenshots.view

import com.minonia.android.screenshots.view.LorneTroActivity

class ScreenshotsRefreshTask(val activity: LorneTroActivity) :
    Runnable {
    override fun run() {
        activity.refreshViews(true)
    }
}
