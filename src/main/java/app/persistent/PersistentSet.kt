/*
 * Read-only set contract that PersistentHashSet extends.
 */
package app.persistent

interface PersistentSet<out E> : kotlin.collections.Set<E>, kotlin.collections.Collection<E>
