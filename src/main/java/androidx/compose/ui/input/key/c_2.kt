package androidx.compose.ui.input.key

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator

/**
 * Names disk-cache files after the hash code of the image uri; also used as a dependency module
 * instance, and merged with two layout helpers.
 */
open class c_2 : FileNameGenerator {

    /** The cache file name for the image uri: the decimal hash code of the uri. */
    override fun generate(imageUri: String): String = imageUri.hashCode().toString()

    companion object {

        /** The dimension resource as a text size in sp, read from the context of the composition. */
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun g(@DimenRes id: Int, composer: Composer): TextUnit {
            val context = composer.consume(LocalContext)
            val density = composer.consume(LocalDensity)
            return (context.resources.getDimension(id) / (density.density * density.fontScale)).sp
        }

        /** Position of the layout's top-left corner in the root of the composition. */
        @JvmStatic
        fun n(coordinates: LayoutCoordinates): Offset = coordinates.positionInRoot()
    }
}
