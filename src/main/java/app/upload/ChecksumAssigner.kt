/*
 * Fills in a CloudItem's checksum and attaches its FileNode before indexing, mutating and
 * returning the same item. The checksum comes from the node when present, otherwise it is computed
 * from the media-store file, otherwise it is left unchanged.
 */
package app.upload

import android.net.Uri
import app.cloud.items.CloudItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher
import com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker
import javax.inject.Inject

class ChecksumAssigner @Inject constructor(
    private val log: Logger,
    private val security: ContentHasher,
    private val folderItemUtils: MediaStoreFileChecker
) {

    internal fun assignChecksum(folderItem: CloudItem, node: FileNode?): CloudItem {
        val checksum = node?.checksum
        // Both null and empty count as missing, falling through to computing the checksum locally.
        if (!checksum.isNullOrEmpty()) {
            folderItem.checksum = checksum
        } else {
            // Without a uri or a media-store entry nothing can be hashed, so the item keeps its
            // previous checksum and only a warning is logged.
            if (folderItem.uri == null || !folderItemUtils.isFileInMediaStore(folderItem)) {
                log.w(TAG, "can't find checksum won't index")
            } else {
                val idPath = folderItemUtils.getIdPathFile(folderItem)
                // Hashes from the item's uri string plus the id path that MediaStoreFileChecker
                // resolves for it.
                folderItem.checksum = security.computeHash(folderItem.uri.toString(), Uri.parse(idPath))
            }
        }

        if (node != null) {
            val itemAttributes = folderItem.attributes
            // The node is appended as a "fileNode" attribute only when attributes is an ArrayList;
            // any other list type leaves the item without it.
            if (itemAttributes is ArrayList<*>) {
                (itemAttributes as ArrayList<Attribute>)
                    .add(Attribute().apply { name = "fileNode"; value = node })
            }
        }

        return folderItem
    }

    companion object {
        private val TAG = ChecksumAssigner::class.java.simpleName
    }
}
