/*
 * Describes a stroke drawing style as a value object: width, miter limit, and integer cap and join
 * codes. Equality and hashing cover every field, and toString turns the codes into readable names.
 */
package app.canvas

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

class Stroke(
    val width: Float = 0.0f,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
) : DrawStyle() {
    /**
     * No constructor parameter sets this, so it holds null on every instance, yet equals and
     * hashCode still compare it.
     */
    val pathEffect: PathEffect? = null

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
     * Mixes the fields in the same order as equals, using the usual multiplier of 31, so equal
     * strokes produce equal hashes.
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
        // cap and join are rendered by their StrokeCap and StrokeJoin names rather than as raw Ints.
        return "Stroke(width=$width, miter=$miter, cap=${capName(cap)}, join=${
            joinName(
                join
            )
        }, pathEffect=$pathEffect)"
    }

    /**
     * Maps codes 0, 1 and 2 to Butt, Round and Square by list index; getOrNull turns a negative or
     * larger code into Unknown.
     */
    private fun capName(cap: Int): String =
        listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).getOrNull(cap)?.toString() ?: "Unknown"

    /**
     * Uses the same index scheme for Miter, Round and Bevel, so a join code of 3 prints as
     * Unknown.
     */
    private fun joinName(join: Int): String =
        listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).getOrNull(join)?.toString() ?: "Unknown"
}
