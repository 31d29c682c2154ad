/*
 * Typed key-value holder read through get2; the Empty object returns null for every key.
 */
package app.viewmodel2

abstract class Extras {
  internal val data = mutableMapOf<Key2<*>, Any?>()

  interface Key2<T>

  object Empty : Extras() {
    override fun <T> get2(key: Key2<T>) = null
  }

  abstract fun <T> get2(key: Key2<T>): T?
}
