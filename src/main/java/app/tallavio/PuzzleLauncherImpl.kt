/*
 * Runs a puzzle launch. start() records the activity, listener, origin and request code, then
 * passes the content to thumbnailManaging with this object as its progress callback. A later
 * onMessage opens PuzzleViewActivity for the returned image path, and onError forwards failures to
 * the listener; the state queries also read the listener.
 */
package app.tallavio

import android.app.Activity
import android.content.Intent
import app.callbacks2.PermissionCallback
import app.callbacks2.ProgressCallback
import com.minonia.android.tallavio.view.PuzzleViewActivity
import com.minonia.android.util.Logger
import puzzle2.ContentItem
import puzzle2.ResultCallback2

class PuzzleLauncherImpl(
    private val thumbnailManaging: ResultCallback2,
    private val log: Logger
) : PuzzleController, ProgressCallback {
    private var origin: String? = null
    private var requestCode: Int = -1
    private var hostActivity: Activity? = null
    private var listener: PermissionCallback? = null
    private val logTag: String = this::class.java.simpleName

    override fun start(
        puzzleContent: ContentItem?,
        activity: Activity,
        listener: PermissionCallback?,
        origin: String?,
        requestCode: Int
    ) {
        hostActivity = activity
        this.listener = listener
        this.origin = origin
        this.requestCode = requestCode
        // The fields are set before this, so a null puzzleContent throws NullPointerException only
        // after the earlier state has been replaced.
        thumbnailManaging.onResult(puzzleContent!!, this)
    }

    /**
     * Reports the listener's denied state; with no listener it is false.
     */
    override fun isTablet(): Boolean =
        (listener?.isDenied() == true).also {
            log.d(logTag, "isTabletDevice $it")
        }

    override fun isAvailable(): Boolean =
        listener?.isGranted() == true

    override fun isReady(): Boolean =
        listener?.shouldShowRationale() == true

    /**
     * Origin and request code survive a reset; a later onMessage returns without launching.
     */
    override fun reset() {
        hostActivity = null
        listener = null
    }

    override fun forwardActivityResult(activity: Activity, requestCode: Int) {
        listener?.requestPermission(activity, requestCode)
    }

    override fun onMessage(message: String) {
        val activity = hostActivity ?: return
        val intent = Intent(activity, PuzzleViewActivity::class.java)
        intent.putExtra("puzzle_image_path", message)
        // A null origin throws here, before any launch or onComplete.
        intent.putExtra("Origin", origin ?: throw UninitializedPropertyAccessException("lateinit property origin has not been initialized"))
        hostActivity?.startActivityForResult(intent, requestCode)
        listener?.onComplete()
    }

    override fun onError(e: java.lang.Exception) {
        listener?.onFailure(e)
    }
}
