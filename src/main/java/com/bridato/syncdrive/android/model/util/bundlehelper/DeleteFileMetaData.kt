/*
 * Serializable holder for a deleted item's path, item type and thumbnail URL, each nullable and
 * mutable.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper

import java.io.Serializable

class DeleteFileMetaData(
    var path: String?,
    var typeOfItem: String?,
    var thumbnailUrl: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -5683764868570847693L
    }
}
