/*
 * Read-only map that exposes a builder, a MutableMap whose build returns a PersistentMap.
 */
package app.persistent

interface PersistentMap<K, out V> : kotlin.collections.Map<K, V> {


    fun builder(): app.persistent.PersistentMap.Builder<K, @UnsafeVariance V>


    interface Builder<K, V> : MutableMap<K, V> {

        fun build(): app.persistent.PersistentMap<K, V>
    }

}
