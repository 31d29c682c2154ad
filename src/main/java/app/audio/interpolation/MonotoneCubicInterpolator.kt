/*
 * Interpolates a strided run of 16-bit samples at fractional positions with a cubic Hermite curve
 * whose tangents are limited so it stays monotone between samples. Tangents are computed once at
 * construction into a reused or new float array, and valueAt reads them together with the samples.
 */
package app.audio.interpolation

import kotlin.math.hypot
import kotlin.math.round

class MonotoneCubicInterpolator(
    private var samples: ShortArray,
    private var offset: Int,
    private var stride: Int,
    monotonicBuffer: FloatArray,
) {

    private val length = samples.size / stride
    /**
     * Reused only when its size equals the sample count; otherwise a new array is allocated.
     */
    private var tangents = if (monotonicBuffer.size == length) monotonicBuffer else FloatArray(length)

    private fun sampleDelta(index: Int): Float {
        // Short minus Short yields Int, so the difference cannot wrap.
        return (samples[offset + stride * (index + 1)] - samples[offset + stride * index]).toFloat()
    }

    init {
        computeTangents()
    }

    fun valueAt(index: Float): Short {

        if (length < 2) {
            return samples.getOrNull(0) ?: 0
        }

        if (index <= 0) {
            return samples[offset]
        }
        if (index >= length - 1) {
            return samples[offset + (length - 1) * stride]
        }

        val i = index.toInt()
        if (index == i.toFloat()) {
            return samples[offset + i * stride]
        }

        // cubic Hermite segment between sample i and sample i + 1
        val iFract = index - i
        val iBefore = samples[offset + i * stride].toFloat()
        val iAfter = samples[offset + (i + 1) * stride].toFloat()

        // start and end fold the four Hermite basis terms: fraction 0.5, samples 0 and 100,
        // tangents 0 give start 0, end 200, result 200*0.25 = 50.
        val start = tangents[i] * iFract + (2 * iFract + 1) * iBefore
        val end = (iFract - 1) * tangents[i + 1] + (3 - 2 * iFract) * iAfter

        val t1 = 1 - iFract
        return round(end * iFract * iFract + start * t1 * t1).toInt().toShort()
    }

    fun computeTangents() {
        if (length < 2) {
            return
        }
        val degree = length - 1

        // initial tangents from the neighbouring sample deltas
        tangents[0] = sampleDelta(0)
        for (i in 1 until degree) {
            tangents[i] = 0.5f * (sampleDelta(i) + sampleDelta(i - 1))
        }
        tangents[degree] = sampleDelta(degree - 1)

        // limit the tangents so that the curve stays monotone
        for (i in 0 until degree) {
            val d = sampleDelta(i)
            // A flat segment zeroes both tangents so the curve stays flat there.
            if (d == 0f) {
                tangents[i] = 0f
                tangents[i + 1] = 0f
            } else {
                val a = tangents[i] / d
                val b = tangents[i + 1] / d
                val length = hypot(a, b)
                // E.g. delta 10, tangents 40 and 0: a=4, b=0, length 4, scale 0.75, so the first
                // tangent becomes 30.
                if (length > 3) { // clamp to a circle of radius 3
                    val scale = 3 / length
                    tangents[i] = scale * a * d
                    tangents[i + 1] = scale * b * d
                }
            }
        }
    }
}
