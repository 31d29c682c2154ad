/*
 * Array helpers that treat a flat Array<Any?> as key/value slots and insert or remove a pair, or a
 * single slot, by copying into a new array. The file also checks a LayoutNode's owner and clamps a
 * Long to the Int range. The suppression lets this file reach Compose's internal LayoutNode and
 * Owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compat

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner

inline fun Array<Any?>.insertPair(index: Int, key: Any?, value: Any?): Array<Any?> {
    val newStorage = arrayOfNulls<Any>(this.size + 2)

    this.copyInto(newStorage, endIndex = index)
    // The tail starting at index shifts right by two to make room for the pair. For example, size
    // 4 with index 2 gives size 6, with old slots 2..3 moved to 4..5.
    this.copyInto(newStorage, index + 2, index, this.size)
    newStorage[index] = key
    newStorage[index + 1] = value

    return newStorage
}

fun Array<Any?>.removePair(index: Int): Array<Any?> {
    val newStorage = arrayOfNulls<Any>(this.size - 2)

    this.copyInto(newStorage, endIndex = index)
    // Slots after the removed pair shift left by two, closing the gap.
    this.copyInto(newStorage, index, index + 2, this.size)

    return newStorage
}

fun Array<Any?>.removeAt(index: Int): Array<Any?> {
    val newStorage = arrayOfNulls<Any>(this.size - 1)

    this.copyInto(newStorage, endIndex = index)
    this.copyInto(newStorage, index, index + 1, this.size)

    return newStorage
}

internal fun LayoutNode.requireOwner(): Owner {
    return owner ?: error("LayoutNode should be attached to an owner")
}

inline fun isSameClass(a: Any, b: Any) = a.javaClass == b.javaClass

/**
 * Clamps a Long to the Int range.
 */
inline fun Long.clampToInt(): Int {
    return when {
        // For example, 3_000_000_000L returns Int.MAX_VALUE.
        this > Int.Companion.MAX_VALUE -> Int.Companion.MAX_VALUE
        this < Int.Companion.MIN_VALUE -> Int.Companion.MIN_VALUE
        else -> this.toInt()
    }
}
