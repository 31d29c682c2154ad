/*
 * Receives the result of one item's existence check on the server: a query response or an error.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import app.cloud.items.CloudItem

interface ExistenceListener {
    fun onError(error: Exception?): Boolean
    fun onExistenceChecked(folderItem: CloudItem, response: ContentQueryResponse)
}
