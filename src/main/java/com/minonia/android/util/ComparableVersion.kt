package com.minonia.android.util

/**
 * A dotted version string such as "1.23" that compares numerically part by part: "1.9" is lower
 * than "1.23", and a missing part counts as 0, so "1.2" equals "1.2.0". A part that is not a
 * number is compared as text.
 */
class ComparableVersion(private val version: String) : Comparable<ComparableVersion> {

    private val parts: List<String> = version.trim().split('.')

    override fun compareTo(other: ComparableVersion): Int {
        val count = maxOf(parts.size, other.parts.size)
        for (i in 0 until count) {
            val part = parts.getOrElse(i) { "0" }
            val otherPart = other.parts.getOrElse(i) { "0" }
            val number = part.toLongOrNull()
            val otherNumber = otherPart.toLongOrNull()
            val result = if (number != null && otherNumber != null) {
                number.compareTo(otherNumber)
            } else {
                part.compareTo(otherPart)
            }
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is ComparableVersion && compareTo(other) == 0

    override fun hashCode(): Int = parts.map { it.toLongOrNull() ?: it.hashCode().toLong() }
        .dropLastWhile { it == 0L }.hashCode()

    override fun toString(): String = version
}
