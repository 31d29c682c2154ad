/*
 * Converts between a Rect and a "left,top,right,bottom" string, and toString output parses back to
 * an equal Rect.
 */
package com.minonia.android.tagging.api.utils

import android.graphics.Rect

object RectUtils {

    fun parseCoordinates(coordinates: String): Rect {
        val coords = coordinates.split(",")
        // Any other number of parts gives an empty Rect, and a part that is not an integer throws
        // NumberFormatException from toInt.
        return if (coords.size == 4) {
            Rect(
                coords[0].toInt(),
                coords[1].toInt(),
                coords[2].toInt(),
                coords[3].toInt()
            )
        } else {
            Rect()
        }
    }

    fun toString(coordinates: Rect): String {
        return "${coordinates.left},${coordinates.top},${coordinates.right},${coordinates.bottom}"
    }
}
