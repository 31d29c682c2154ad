/*
 * Adds and removes items in a shared list while holding a lock on that list, skipping duplicates
 * on add and ignoring null in both.
 */
package com.bridato.syncdrive.android.model.util

interface ThreadSafeListHelper<Item> {
    val items: ArrayList<Item?>

    fun addItem(item: Item?) {
        item?.let {
            synchronized(items) {
                if (!items.contains(element = it)) {
                    items.add(it)
                }
            }
        }
    }

    fun removeItem(item: Item?) {
        item?.let {
            synchronized(items) {
                if (items.contains(element = it)) {
                    items.remove(it)
                }
            }
        }
    }
}
