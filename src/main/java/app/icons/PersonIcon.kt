/*
 * Provides a filled person silhouette vector icon on a 24 by 24 viewport, built on first access
 * and cached for later reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object PersonIcon {
    /**
     * Null until the getter first runs; after that, every read returns this instance.
     */
    private var cachedIcon: ImageVector? = null

    val person: ImageVector
        get() {
            return cachedIcon ?: ImageVector.Builder(
                "Filled.Person",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                val fill = SolidColor(Color.Black)
                val pathBuilder = PathBuilder().apply {
                    // Head: a circle of radius 4 centred at (12,8), traced from (12,12) through
                    // (16,8), (12,4) and (8,8) back to (12,12).
                    moveTo(12f, 12f)
                    curveToRelative(2.21f, 0f, 4f, -1.79f, 4f, -4f)
                    reflectiveCurveToRelative(-1.79f, -4f, -4f, -4f)
                    reflectiveCurveToRelative(-4f, 1.79f, -4f, 4f)
                    reflectiveCurveToRelative(1.79f, 4f, 4f, 4f)
                    close()
                    // Shoulders: a curve from (12,14) to (4,18), straight edges to (4,20), (20,20)
                    // and (20,18), then a curve back to (12,14).
                    moveTo(12f, 14f)
                    curveToRelative(-2.67f, 0f, -8f, 1.34f, -8f, 4f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(16f)
                    verticalLineToRelative(-2f)
                    curveToRelative(0.0f, -2.66f, -5.33f, -4f, -8f, -4f)
                    close()
                }
                addPath(pathBuilder.nodes, fill = fill)
            }.build().also { cachedIcon = it }
        }
}
