/*
 * Checks a rename: a name equal to oldName gives a CodedItem with the same-name warning, before
 * the base length and character checks run.
 */
package app.album.validation

import app.nameditem.NamedItem
import com.minonia.pcloud.android.syncdrive.R

class RenameAlbumNameValidator(
    private val oldName: String
) : AlbumNameValidator(R.string.warning_not_valid_album_name) {

    override fun createItem(albumName: String): NamedItem {

        return if (oldName == albumName) {

            NamedItem.CodedItem(albumName, R.string.warning_same_album_name)
        } else {

            super.createItem(albumName)
        }
    }
}
