package lanvebex

import kotlin.math.roundToInt

/**
 * Number conversions for sizes and paint values. The round functions round half up like
 * [kotlin.math.roundToInt]; the to functions drop the fraction like [Float.toInt].
 */
object MathUtils {

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun floatToInt(value: Float): Int = value.toInt()

    @JvmStatic
    fun doubleToInt(value: Double): Int = value.toInt()

    @JvmStatic
    fun toLong(value: Float): Long = value.toLong()

    @JvmStatic
    fun toLong(value: Double): Long = value.toLong()

    /** A paint alpha (0..255) from a value on that scale, rounded and clamped. */
    @JvmStatic
    fun toAlpha(value: Float): Int = value.roundToInt().coerceIn(0, 255)
}
