package androidx.compose.animation.core

import java.util.TreeMap

/**
 * The value stored under the greatest key that is less than or equal to [key], or null when every
 * key is greater.
 */
fun <K, V> TreeMap<K, V>.m0(key: K): V? = floorEntry(key)?.value
