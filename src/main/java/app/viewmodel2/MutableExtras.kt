/*
 * Extras that copies another Extras' entries at construction and casts each lookup to the key's
 * type.
 */
package app.viewmodel2

class MutableExtras(initialExtras: Extras = Extras.Empty) :
  Extras() {

  init {
    data.putAll(initialExtras.data)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get2(key: Key2<T>) = data[key] as T?
}
