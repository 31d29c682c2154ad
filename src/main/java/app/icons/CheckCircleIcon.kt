package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Lazily built icon that is reused after the first access.
 */
object CheckCircleIcon {
    /**
     * Filled on first read; later reads of checkCircle return this same instance instead of
     * rebuilding the path.
     */
    private var cachedIcon: ImageVector? = null

    val checkCircle: ImageVector
        get() {
            return cachedIcon ?: ImageVector.Builder("Filled.CheckCircle").apply {
                val fill = SolidColor(Color.a())
                val pathBuilder = PathBuilder().apply {
                    i(12f, 2f)
                    c()
                    k(4.48f, 10f, 10f, 10f)
                    k(10f, -4.48f, 10f, -10f)
                    j()
                    b()
                    i(10f, 17f)
                    h(-5f, -5f)
                    h(1.41f, -1.41f)
                    g(10f, 14.17f)
                    h(7.59f, -7.59f)
                    g(19f, 8f)
                    h(-9f, 9f)
                    b()
                }
                ImageVector.Builder.c(this, pathBuilder.e(), fill)
            }.build().also { cachedIcon = it }
        }
}
