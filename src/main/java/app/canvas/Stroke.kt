package app.canvas

import androidx.compose.ui.graphics.i_2
import androidx.compose.ui.graphics.r0_2
import androidx.compose.ui.graphics.s0_2

/**
 * Defaults give a zero width and a miter limit of 4; cap and join are plain Ints.
 */
class Stroke(
    val width: Float = 0.0f,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
) : DrawStyle() {
    /**
     * pathEffect is not a constructor parameter, so it is null on every instance.
     */
    val pathEffect: i_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * Combines exactly the fields compared in equals, so equal strokes hash equally.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // cap and join are rendered through r0_2.b and s0_2.b rather than as raw Ints.
        return "Stroke(width=$width, miter=$miter, cap=${r0_2.b(cap)}, join=${
            s0_2.b(
                join
            )
        }, pathEffect=$pathEffect)"
    }
}
