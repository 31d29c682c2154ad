/*
 * Filter step: receives a folder's items and reports the survivors through a listener.
 */
package app.highlights

import app.cloud.items.CloudItem

interface FolderFilter {
  fun filter(folderItemList: List<CloudItem>, listener: FilteredItemsListener)
}
