package androidx.compose.foundation

import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import ly.img.android.AppContext

/**
 * Shared helpers merged into one object: coroutine scopes, uri and path checks, upload status
 * lookups, geometry and simple dialogs.
 */
object h {

    private const val ASSET_SEGMENT = "android_asset"

    /** A new scope running on the given context, with its own job. */
    @JvmStatic
    fun d(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** True while the scope has not been cancelled. */
    @JvmStatic
    fun w(scope: CoroutineScope): Boolean = scope.isActive

    /** True for a file uri that points into the app's bundled assets (file:///android_asset/...). */
    @JvmStatic
    fun x(uri: Uri): Boolean {
        if (uri.scheme?.lowercase() != "file") {
            return false
        }
        val segments = uri.pathSegments
        return segments.isNotEmpty() && segments[0] == ASSET_SEGMENT
    }

    /** Opens a bundled asset uri; null when it is no asset uri or the asset cannot be opened. */
    @JvmStatic
    fun t(uri: Uri): AssetFileDescriptor? {
        if (!x(uri)) {
            return null
        }
        val assetPath = uri.pathSegments.drop(1).joinToString("/")
        return try {
            AppContext.getContext().assets.openFd(assetPath)
        } catch (e: IOException) {
            null
        }
    }

    /** Integer value of a query parameter of the uri, or null when it is absent or no number. */
    @JvmStatic
    fun B(uri: Uri, name: String): Int? = uri.getQueryParameter(name)?.trim()?.toIntOrNull()

    /** Distance between the points (x1, y1) and (x2, y2). */
    @JvmStatic
    fun p(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)

    /** Moves the rect's top and bottom edges to the given positions. */
    @JvmStatic
    fun n(rect: Rect, top: Float, bottom: Float) {
        rect.top = top.roundToInt()
        rect.bottom = bottom.roundToInt()
    }

    /** Adds the element to the pool and returns whether it was added. */
    @JvmStatic
    fun <T> g(element: T, pool: MutableCollection<in T>): Boolean = pool.add(element)

    /** A border of the given width in dp and color. */
    @JvmStatic
    fun c(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /**
     * The key of a local path: a file uri is reduced to its path, any other text is kept as it is;
     * null or empty gives null.
     */
    @JvmStatic
    fun Q(path: String?): String? {
        if (path.isNullOrEmpty()) {
            return null
        }
        if (path.startsWith("file:", ignoreCase = true)) {
            return Uri.parse(path).path
        }
        return path
    }

    /**
     * Tells the user that the app is offline: a one-button dialog owned by the activity, shown on
     * its UI thread.
     */
    @JvmStatic
    fun O(dialogFactory: DialogFactory, activity: Activity) {
        val dialog = dialogFactory.createDialog(
            activity,
            activity.getString(R.string.no_internet_connectivity_title),
            activity.getString(R.string.no_internet_connectivity_message),
            activity.getString(R.string.ok),
            null
        )
        dialog.setOwnerActivity(activity)
        dialogFactory.showOnUiThread(activity, dialog)
    }
}
