/*
 * Deletes cloud items and delivers a Long or a failure through the callback.
 */
package com.minonia.android.seltevex.tasks

import app.cloud.items.CloudItem

interface ItemDeleter {
    fun deleteItems(items: List<CloudItem>, callback: (Result<Long>) -> Unit)
}
