package androidx.compose.foundation.text

import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

/**
 * Dependency module instance merged with shared helpers: resource fonts, dimension resources read
 * through a composer, and a two-value hash.
 */
open class l_2 {

    companion object {

        /** Bit of the defaults mask that leaves the weight at its default. */
        private const val DEFAULT_WEIGHT = 2

        /**
         * A font from the font resource. When [defaults] has the weight bit (2) set, or no weight is
         * given, the font has the normal weight.
         */
        @JvmStatic
        fun a(@FontRes resId: Int, weight: FontWeight?, defaults: Int): Font {
            val fontWeight = if (defaults and DEFAULT_WEIGHT != 0 || weight == null) FontWeight.Normal else weight
            return Font(resId, fontWeight)
        }

        /** The dimension resource as a [Dp] value, read from the context of the composition. */
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun h(@DimenRes id: Int, composer: Composer): Dp {
            val context = composer.consume(LocalContext)
            val density = composer.consume(LocalDensity)
            return Dp(context.resources.getDimension(id) / density.density)
        }

        /** Hash of two values, as a data class with these two fields computes it. */
        @JvmStatic
        fun e(first: Int, second: Int): Int = first * 31 + second
    }
}
