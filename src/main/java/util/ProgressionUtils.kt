/*
 * Computes the last value an arithmetic progression reaches by pulling end back onto the grid
 * start + k*step, using a modulo that is never negative.
 */
package util

fun progressionLastInt(start: Int, end: Int, step: Int): Int = when {
        // For example, start 1, end 9, step 3: mod(9,3)=0 and mod(1,3)=1, so the difference is
        // mod(-1,3)=2 and the result is 9-2=7.
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
}

fun progressionLastLong(start: Long, end: Long): Long = when {
    start >= end -> end
    else -> end - modLong(modLong(end, 1L) - modLong(start, 1L), 1L)
}

/**
 * Reducing each operand first keeps ac - bc inside (-c, c), so the subtraction cannot overflow
 * even when a - b would.
 */
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    val ac = mod(a, c)
    val bc = mod(b, c)
    return mod(ac - bc, c)
}

private fun modLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod < 0L) mod + b else mod
}

private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
