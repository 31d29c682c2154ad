/*
 * Read-only set whose add and remove return a PersistentHashSet instead of a Boolean.
 */
package app.persistent

interface PersistentHashSet<out E> : PersistentSet<E>, kotlin.collections.Collection<E> {


    fun add(element: @UnsafeVariance E): PersistentHashSet<E>


    fun remove(element: @UnsafeVariance E): PersistentHashSet<E>

}
