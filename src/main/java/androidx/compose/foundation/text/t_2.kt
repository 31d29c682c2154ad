package androidx.compose.foundation.text

import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import java.util.concurrent.TimeUnit

/**
 * Shared helpers: time-unit conversions, text sizes from dimension resources and string resources
 * read through a composer.
 */
object t_2 {

    /** [value] in [from] units, converted to [to] units. */
    @JvmStatic
    fun f(value: Long, from: TimeUnit, to: TimeUnit): Long = to.convert(value, from)

    /** [value] in [from] units, converted to [to] units. */
    @JvmStatic
    fun e(value: Int, from: TimeUnit, to: TimeUnit): Long = to.convert(value.toLong(), from)

    /** The dimension resource as a text size in sp, so the user's font scale still applies. */
    @JvmStatic
    fun i(resources: Resources, @DimenRes id: Int): TextUnit {
        val metrics = resources.displayMetrics
        val pixels = resources.getDimension(id)
        @Suppress("DEPRECATION")
        val scaledDensity = if (metrics.scaledDensity > 0f) metrics.scaledDensity else 1f
        return (pixels / scaledDensity).sp
    }

    /** The string resource, read from the context of the composition. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun l(@StringRes id: Int, composer: Composer): String =
        composer.consume(LocalContext).resources.getString(id)
}
