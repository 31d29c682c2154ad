/*
 * Models a dotted version built from integers, reading a missing major, minor or patch as -1.
 * equals (same runtime class only) and hashCode use major, minor, patch and the numbers after the
 * third. toString prints the numbers before the first -1, or "unknown" when there are none.
 */
package metadata.version

abstract class BinaryVersion(vararg numbers: Int) {
    val numbers: IntArray = numbers

    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    private val patch: Int = numbers.getOrElse(2) { -1 }

    /**
     * Version numbers after the first three.
     */
    private val extraNumbers: List<Int> = when {
        numbers.isNotEmpty() && numbers.size > 3 -> {
            val extra = numbers.toList()
            val start = 3
            val end = extra.size
            // More than 1024 numbers throws IllegalArgumentException.
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            } else {
                extra.subList(start, end).toList()
            }
        }
        else -> {
            emptyList()
        }
    }

    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // With major 0 the minors must match exactly, so 0.3 suits only 0.3. Otherwise the majors
        // must match and our minor may be higher, so 1.2 suits ours 1.5 but not 1.1.
        return if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && javaClass == other.javaClass) {
            val that = other as BinaryVersion
            return major == that.major && minor == that.minor && patch == that.patch && extraNumbers == that.extraNumbers
        }
        return false
    }

    override fun hashCode(): Int {
        var result = major
        var i = 31 * result + minor + result
        i = 31 * i + patch + i
        i = 31 * i + extraNumbers.hashCode() + i
        result = i
        return result
    }

    override fun toString(): String =
            numbers.takeWhile { it != -1 }
                    .ifEmpty { listOf("unknown") }
                    .joinToString(".")
}
