/*
 * List contract in which add, remove, removeAt, set, addAll, removeAll and filter all return a
 * PersistentVector, and builder gives a MutableList whose build turns it back into a vector. The
 * @UnsafeVariance marks let the covariant element type appear as a parameter.
 */
package app.persistent

interface PersistentVector<out E> : app.persistent.PersistentList<E>, kotlin.collections.Collection<E> {


    fun filter(predicate: (E) -> kotlin.Boolean): app.persistent.PersistentVector<E>

    fun add(element: @UnsafeVariance E): app.persistent.PersistentVector<E>
    fun add(index: Int, element: @UnsafeVariance E): app.persistent.PersistentVector<E>
    fun addAll(elements: kotlin.collections.Collection<@UnsafeVariance E>): app.persistent.PersistentVector<E>
    fun builder(): app.persistent.PersistentVector.Builder<@UnsafeVariance E>
    fun remove(element: @UnsafeVariance E): app.persistent.PersistentVector<E>
    fun removeAll(elements: kotlin.collections.Collection<@UnsafeVariance E>): app.persistent.PersistentVector<E>
    fun removeAt(index: Int): app.persistent.PersistentVector<E>
    operator fun set(index: Int, element: @UnsafeVariance E): app.persistent.PersistentVector<E>


    interface Builder<E> : MutableList<E>, kotlin.collections.Collection<E> {

        fun build(): app.persistent.PersistentVector<E>

    }
}
