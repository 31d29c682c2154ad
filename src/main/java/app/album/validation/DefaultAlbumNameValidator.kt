/*
 * Accepts an empty name as a PlainItem when a non-empty defaultName exists; every other name goes
 * through the base length and character checks.
 */
package app.album.validation

import app.nameditem.NamedItem
import com.minonia.pcloud.android.syncdrive.R

class DefaultAlbumNameValidator(
    private val defaultName: String
) : AlbumNameValidator(R.string.warning_not_valid_album_name) {

    override fun createItem(albumName: String): NamedItem {
        return if (albumName.isEmpty() && defaultName.isNotEmpty()) {

            NamedItem.PlainItem(albumName)
        } else {

            super.createItem(albumName)
        }
    }
}
