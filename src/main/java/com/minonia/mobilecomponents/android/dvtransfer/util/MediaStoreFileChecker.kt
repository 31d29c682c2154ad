/*
 * Checks whether a cloud item's file is known to the media store, using the item's idPathFile
 * attribute and the path of its uri.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import android.net.Uri
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import app.files2.MediaFileAccess

class MediaStoreFileChecker(private val mediaStoreHelper: MediaFileAccess) {

  /**
   * An item without a uri returns false without querying. Otherwise the result is whatever
   * fileExists reports for the parsed idPathFile value and the uri's path.
   */
  fun isFileInMediaStore(folderItem: CloudItem): Boolean {
    val idPathStr = getIdPathFile(folderItem)
    val uri = folderItem.uri
    var isInMediaStore = false
    if (uri != null) {
      isInMediaStore = mediaStoreHelper.fileExists(Uri.parse(idPathStr), Path(uri.toString()).path)
    }
    return isInMediaStore
  }

  /**
   * Scans attributes in order, skipping null entries, and uses only the first one named
   * idPathFile, returning its value if that is a String. A null item, a null attribute list, no
   * match or a non-String value each give an empty string.
   */
  fun getIdPathFile(cloudItem: CloudItem?): String {
    if (cloudItem == null) {
      return ""
    }
    val iterator = cloudItem.attributes.orEmpty().iterator()

    while (iterator.hasNext()) {
      val attr = iterator.next() ?: continue
      if ("idPathFile" == attr.name) {
        return if (attr.value is String) attr.value as String else ""
      }
    }
    return ""
  }
}
