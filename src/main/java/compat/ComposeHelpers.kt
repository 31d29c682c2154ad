/*
 * Helpers that bridge Compose and Android code. They build a float Animatable, wrap an ImageBitmap
 * in a Compose canvas, and look up a MIME type from a file extension. They also remap the status
 * codes 200, 202 and 204 to 201, 203 and 205, and test for those remapped codes.
 */
package compat

import android.graphics.Canvas
import android.webkit.MimeTypeMap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import app.profile.launcher.ProfileFragmentLauncher
import app.profile.launcher.ProfileFragmentLauncherImpl
import com.minonia.android.features.userprofile.view.ProfileManagementActivity

inline fun createAnimatable(value: Float): Animatable<Float, AnimationVector1D> {
    // 0.01f is the visibility threshold: once the value is within it of the target, the animation
    // counts as settled.
    return Animatable(value, Float.VectorConverter, 0.01f, "Animatable")
}

inline fun createNavigator(activity: ProfileManagementActivity): ProfileFragmentLauncher {
    return ProfileFragmentLauncherImpl(activity.supportFragmentManager)
}

fun ImageBitmap.toPainter(): ComposeCanvas {
    // The Compose canvas draws into the Android bitmap that backs this ImageBitmap.
    return ComposeCanvas(Canvas(this.asAndroidBitmap()))
}

inline fun getMimeType(value: String): String? {
    // Trims the way java.lang.String.trim() does.
    val urlString = value.trim { it <= ' ' }
    var mimeType: String? = null
    // The extension is whatever follows the last dot, so "a/b.tar.gz" looks up "gz". A value with
    // no dot skips the lookup and returns null.
    if (urlString.lastIndexOf(".") != -1) {
        var ext = urlString.substring(urlString.lastIndexOf(".") + 1)
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }
    return mimeType
}

// True when the lowest bit is set.
inline fun Int.isFlagSet(): Boolean {
    return (this and 1) != 0
}


/**
 * Returns true for 201, 203 and 205, the codes that [toAlternateStatus] maps 200, 202 and 204 to.
 */
inline fun Int.isAlternateSuccess(): Boolean {
    return this == 203 || this == 205 || this == 201
}

inline fun Int.toAlternateStatus(): Int {
    // For example, 202 becomes 203, which isAlternateSuccess accepts. Any other code, such as 404,
    // is returned unchanged.
    return when (this) {
        200 -> 201
        202 -> 203
        204 -> 205
        else -> this
    }
}
