package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Lazily built icon that is reused after the first access.
 */
object PersonIcon {
    /**
     * Filled on first read; later reads of person return this same instance instead of rebuilding
     * the path.
     */
    private var cachedIcon: ImageVector? = null

    val person: ImageVector
        get() {
            return cachedIcon ?: ImageVector.Builder("Filled.Person").apply {
                val fill = SolidColor(Color.a())
                val pathBuilder = PathBuilder().apply {
                    i(12f, 12f)
                    d(2.21f, 0f, 4f, -1.79f, 4f, -4f)
                    k(-1.79f, -4f, -4f, -4f)
                    k(-4f, 1.79f, -4f, 4f)
                    k(1.79f, 4f, 4f, 4f)
                    b()
                    i(12f, 14f)
                    d(-2.67f, 0f, -8f, 1.34f, -8f, 4f)
                    l(2f)
                    f()
                    l(-2f)
                    d(0.0f, -2.66f, -5.33f, -4f, -8f, -4f)
                    b()
                }
                ImageVector.Builder.c(this, pathBuilder.e(), fill)
            }.build().also { cachedIcon = it }
        }
}
